/*
 * Checks the overlay menu on the home screen: tapping outside closes it, its buttons open screens
 * or show the staff-access message, and access points report server errors or open. The menu is
 * the fragment in R.id.overlay, so null means it is closed. Each click is followed by a one-second
 * tick so that delayed work has run before the asserts.
 */
package com.welravia.mainapp.home

import android.os.Looper
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.welravia.mainapp.*
import com.welravia.mainapp.amenity.view.viewcontrollers.fragments.AmenityListFragment
import com.welravia.premiertower.R
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BottomNavigationMenuTest {
    /**
     * A new server per test, since JUnit builds the class once for each test method.
     */
    private val server = startServer()
    private lateinit var activity: MainActivity

    @After fun tearDown() = server.stop(0)

    /**
     * Advances the main looper's clock by a second, running work posted with delays up to then.
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    private fun menu() = activity.supportFragmentManager.findFragmentById(R.id.overlay)
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { tick() }
    /**
     * Kotlin turns a missing dialog into the text "null", which simply never matches.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test fun tapOutsideDismissesAndReserveOpensAmenities() {
        activity = signedIn().get()
        click(R.id.menuButton)
        click(R.id.content)
        assertNull(menu())
        click(R.id.menuButton)
        click(R.id.reserveAnAmenity)
        assertNull(menu())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is AmenityListFragment)
    }

    @Test fun doorShowsServerErrorOrOpensAndClosesMenu() {
        activity = signedIn().get()
        click(R.id.menuButton)
        val list = activity.findViewById<RecyclerView>(R.id.accessPointsList)
        waitFor { list.adapter?.itemCount == 2 }
        click(R.id.accessControl)
        assertTrue(list.isShown)
        list.getChildAt(1).performClick()
        // StubServer answers 503 with this text for an access point marked out of order.
        waitFor { dialogText() == "Garage Gate is out of order." }
        ShadowDialog.getLatestDialog().dismiss()
        list.getChildAt(0).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "The door is open." }
        assertTrue((list.getChildAt(0) as CheckedTextView).isChecked)
        // The menu is expected to close only after one more second has passed.
        tick()
        assertNull(menu())
    }

    @Test fun staffGetsMessageThenButtonsWorkAgain() {
        activity = signedIn("staff").get()
        click(R.id.menuButton)
        val button = activity.findViewById<View>(R.id.reserveAnAmenity)
        button.performClick()
        waitFor { dialogText() == activity.getString(R.string.error_message_staff_access) }
        assertFalse(button.isClickable)
        ShadowDialog.getLatestDialog().dismiss()
        tick()
        assertTrue(button.isClickable)
    }
}
