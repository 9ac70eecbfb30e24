/*
 * Extension properties give any Fragment typed access to the postings screen's views: the category
 * filter, category type list, disclaimer, postings list and empty-list placeholder. Each read
 * searches the current view again, so nothing stale is kept, but every read can be null and costs
 * a lookup.
 */
package kotlinx.android.synthetic.main.fragment_postings

import android.view.View
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welravia.premiertower.R
import kotlinx.android.synthetic.main.SyntheticViews.find

val Fragment.categoryCard get() = find<View>(this, R.id.categoryCard)
val Fragment.categoriesSpinner get() = find<Spinner>(this, R.id.categoriesSpinner)
val Fragment.categoryTypesRecyclerView get() = find<RecyclerView>(this, R.id.categoryTypesRecyclerView)
val Fragment.bulletinBoardDisclaimer get() = find<View>(this, R.id.bulletinBoardDisclaimer)
val Fragment.disclaimerText get() = find<TextView>(this, R.id.disclaimerText)
val Fragment.recyclerView get() = find<RecyclerView>(this, R.id.recyclerView)
val Fragment.emptyListView get() = find<View>(this, R.id.emptyListView)
val Fragment.emptyListTitle get() = find<TextView>(this, R.id.emptyListTitle)
val Fragment.emptyListDescription get() = find<TextView>(this, R.id.emptyListDescription)
val Fragment.emptyListImage get() = find<ImageView>(this, R.id.emptyListImage)
