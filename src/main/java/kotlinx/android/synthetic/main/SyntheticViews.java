package kotlinx.android.synthetic.main;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * What the retired Kotlin Android Extensions plugin did for `kotlinx.android.synthetic.main.*`: a
 * fragment's view by id, or null once the view is gone (a platform type, as the plugin gave).
 */
public final class SyntheticViews {
    private SyntheticViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : (T) view.findViewById(id);
    }
}
