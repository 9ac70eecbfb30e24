package com.welravia.mainapp.home

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.welravia.mainapp.*
import com.welravia.mainapp.amenity.view.viewcontrollers.fragments.AmenityListFragment
import com.welravia.premiertower.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BottomNavigationMenuTest {
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() = server.stop(0)

    private fun tick(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun menu() = activity.supportFragmentManager.findFragmentById(R.id.overlay)
    private fun <T : View> find(id: Int) = menu()!!.requireView().findViewById<T>(id)
    private fun openMenu(user: String) {
        activity = signedIn(user).get()
        activity.findViewById<View>(R.id.menuButton).performClick()
        tick()
    }
    private fun dialogText() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test fun menuDismissesSubmitsRepairAndOpensAmenities() {
        openMenu("resident")
        assertTrue(find<View>(R.id.fdiGroup).isShown && find<View>(R.id.reserveAnAmenityGroup).isShown)
        find<View>(R.id.content).performClick()
        tick()
        assertNull(menu())
        activity.findViewById<View>(R.id.menuButton).performClick()
        tick()
        find<View>(R.id.submitARepairRequest).performClick()
        tick(0)
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        input.findViewById<EditText>(android.R.id.input)!!.setText("Leaky tap")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { tick(100); menu() == null }
        activity.findViewById<View>(R.id.menuButton).performClick()
        tick()
        find<View>(R.id.reserveAnAmenity).performClick()
        tick()
        assertNull(menu())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is AmenityListFragment)
    }

    @Test fun doorOpensOrShowsServerError() {
        openMenu("resident")
        val list = find<RecyclerView>(R.id.accessPointsList)
        waitFor { list.adapter?.itemCount == 2 }
        find<View>(R.id.accessControl).performClick()
        tick()
        assertTrue(list.isShown)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { dialogText() == "Garage Gate is out of order." }
        ShadowDialog.getLatestDialog().dismiss()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.open_door_success_message) }
        tick(50)
        assertTrue((list.findViewHolderForAdapterPosition(0)!!.itemView as CheckedTextView).isChecked)
        tick()
        assertNull(menu())
    }

    @Test fun staffGetsMessageThenButtonsWorkAgain() {
        openMenu("staff")
        val button = find<View>(R.id.reserveAnAmenity)
        button.performClick()
        assertFalse(button.isClickable)
        waitFor { dialogText() == activity.getString(R.string.error_message_staff_access) }
        ShadowDialog.getLatestDialog().dismiss()
        tick()
        assertTrue(button.isClickable)
        assertNotNull(menu())
    }
}
