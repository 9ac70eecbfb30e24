/*
 * Extension properties give any Fragment typed access to the bottom navigation menu's views by id.
 * Each read looks the view up again, so a property is null before the fragment's view is created,
 * after it is destroyed, or when the layout lacks that id, and nothing stale survives a view
 * rebuild. A property typed TextView or RecyclerView is only right where that id holds such a
 * view.
 */
package kotlinx.android.synthetic.main.fragment_bottom_navigation_menu

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welravia.premiertower.R
import kotlinx.android.synthetic.main.SyntheticViews.find

val Fragment.content get() = find<View>(this, R.id.content)
val Fragment.menuContainer get() = find<View>(this, R.id.menuContainer)
val Fragment.reserveAnAmenity get() = find<View>(this, R.id.reserveAnAmenity)
val Fragment.submitARepairRequest get() = find<View>(this, R.id.submitARepairRequest)
val Fragment.addBulletinBoardItem get() = find<View>(this, R.id.addBulletinBoardItem)
val Fragment.submitFdi get() = find<View>(this, R.id.submitFdi)
val Fragment.accessControl get() = find<TextView>(this, R.id.accessControl)
val Fragment.accessPointsList get() = find<RecyclerView>(this, R.id.accessPointsList)

// No wrapper views: a button is its own group, the list its own container.
val Fragment.reserveAnAmenityGroup get() = reserveAnAmenity
val Fragment.submitARepairRequestGroup get() = submitARepairRequest
val Fragment.addBulletinBoardItemGroup get() = addBulletinBoardItem
val Fragment.fdiGroup get() = submitFdi
val Fragment.accessControlGroup get() = accessControl
val Fragment.accessPointsListContainer get() = accessPointsList
