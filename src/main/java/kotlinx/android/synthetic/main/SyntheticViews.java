/*
 * Gives the synthetic-view properties one uncached lookup through the fragment's current view
 * tree.
 */
package kotlinx.android.synthetic.main;

import android.view.View;

import androidx.fragment.app.Fragment;

/** For `kotlinx.android.synthetic.main.*` (a retired plugin): a fragment's view by id, null once gone. */
public final class SyntheticViews {
    private SyntheticViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        // A missing id also gives null, and the erased cast cannot fail here.
        return view == null ? null : (T) view.findViewById(id);
    }
}
