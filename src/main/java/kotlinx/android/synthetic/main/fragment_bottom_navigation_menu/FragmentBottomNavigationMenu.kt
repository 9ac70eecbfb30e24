package kotlinx.android.synthetic.main.fragment_bottom_navigation_menu

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welravia.premiertower.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.content get() = SyntheticViews.find<View>(this, R.id.content)
val Fragment.menuContainer get() = SyntheticViews.find<View>(this, R.id.menuContainer)
val Fragment.reserveAnAmenity get() = SyntheticViews.find<View>(this, R.id.reserveAnAmenity)
val Fragment.submitARepairRequest get() = SyntheticViews.find<View>(this, R.id.submitARepairRequest)
val Fragment.addBulletinBoardItem get() = SyntheticViews.find<View>(this, R.id.addBulletinBoardItem)
val Fragment.submitFdi get() = SyntheticViews.find<View>(this, R.id.submitFdi)
val Fragment.accessControl get() = SyntheticViews.find<TextView>(this, R.id.accessControl)
val Fragment.accessPointsListContainer get() = SyntheticViews.find<View>(this, R.id.accessPointsListContainer)
val Fragment.accessPointsList get() = SyntheticViews.find<RecyclerView>(this, R.id.accessPointsList)
val Fragment.fdiGroup get() = SyntheticViews.find<View>(this, R.id.fdiGroup)
val Fragment.accessControlGroup get() = SyntheticViews.find<View>(this, R.id.accessControlGroup)
val Fragment.addBulletinBoardItemGroup get() = SyntheticViews.find<View>(this, R.id.addBulletinBoardItemGroup)
val Fragment.submitARepairRequestGroup get() = SyntheticViews.find<View>(this, R.id.submitARepairRequestGroup)
val Fragment.reserveAnAmenityGroup get() = SyntheticViews.find<View>(this, R.id.reserveAnAmenityGroup)
