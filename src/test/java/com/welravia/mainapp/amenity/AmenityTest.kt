/*
 * Runs the amenity screens end to end in Robolectric against a fresh StubServer per test: list,
 * detail, reservation form, My Reservations, and the dialogs for server errors and lost
 * connectivity. Every step waits on the fragment in R.id.container and its data instead of
 * sleeping, because screens and spinner options fill in asynchronously. The last test binds list
 * rows directly to check what a reused row shows.
 */
package com.welravia.mainapp.amenity

import android.view.View
import android.widget.*
import androidx.core.view.*
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.welravia.mainapp.*
import com.welravia.mainapp.amenity.model.*
import com.welravia.mainapp.amenity.view.adapters.reservations.*
import com.welravia.mainapp.amenity.view.viewcontrollers.fragments.*
import com.welravia.mainapp.core.utils.*
import com.welravia.mainapp.reservations.analytics.AmenityReservationsAnalytics
import com.welravia.mainapp.session.SessionManager
import com.welravia.premiertower.R
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog
import java.util.*

@RunWith(RobolectricTestRunner::class)
class AmenityTest {
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity

    @After fun tearDown() { if (::server.isInitialized) server.stop(0) }

    private fun start(user: String = "resident") {
        server = startServer()
        activity = signedIn(user).get()
        activity.openAmenities()
    }
    private val top get() = activity.supportFragmentManager.findFragmentById(R.id.container)
    // Waits until the container's fragment is an F with a view, then returns it; a different
    // screen still on top keeps it waiting.
    private inline fun <reified F : Fragment> await(): F = waitFor { (top as? F)?.view != null }.let { top as F }
    private fun <V : View> Fragment.find(id: Int) = requireView().findViewById<V>(id)
    private fun Fragment.text(id: Int) = find<TextView>(id).text.toString()
    private fun Fragment.clickRow(name: String) = waitFor {
        // True once a row with that name exists and has been clicked, so a list still loading is
        // retried.
        find<RecyclerView>(R.id.list).children.firstOrNull { it.findViewById<TextView>(R.id.reservationName).text == name }?.performClick() != null
    }
    private fun Fragment.options(id: Int) = find<Spinner>(id).tag as? List<*> ?: emptyList<Any>()
    private fun Fragment.pick(id: Int, value: Any?) {
        // Waits until the value is offered, since selecting earlier would pass an index of -1.
        waitFor { value in options(id) }
        find<Spinner>(id).setSelection(options(id).indexOf(value))
    }
    private fun openForm(name: String): AmenityReservationCreateFragment {
        await<AmenityListFragment>().clickRow(name)
        val detail = await<AmenityDetailFragment>()
        waitFor { detail.text(R.id.amenityName) == name }
        detail.find<View>(R.id.reserve).performClick()
        return await()
    }
    private inline fun <reified F : Fragment> openMyReservation(name: String) {
        await<AmenityListFragment>().find<View>(R.id.myReservations).performClick()
        await<F>().clickRow(name)
        val details = await<ReservationDetailFragment>()
        waitFor { details.text(R.id.reservationStatus) == "Confirmed" && details.text(R.id.amenityName) == name }
    }
    private fun awaitDialog(message: String) =
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }

    private fun inNewYork(date: Date?) = formatTime("yyyy-MM-dd HH:mm", date!!, TimeZone.getTimeZone("America/New_York"))

    @Test fun reserveInBuildingTimeThenMyReservationsOnLiveAndStaging() {
        start()
        val form = openForm("Pool")
        form.pick(R.id.startTimes, "21:30:00")
        // Availability only offers durations that end by closing time, so a 21:30 start is
        // expected to offer just 30 minutes after the leading null entry.
        waitFor { form.options(R.id.durations) == listOf(null, 30) }
        form.pick(R.id.startTimes, "10:00:00")
        val day = form.options(R.id.days).last()
        form.pick(R.id.days, day)
        form.pick(R.id.durations, 120)
        waitFor { form.find<View>(R.id.submit).isEnabled }
        form.find<EditText>(R.id.notes).setText("Lap swim")
        form.find<View>(R.id.submit).performClick()
        await<AmenityDetailFragment>()
        // single() also asserts that no other reservation of this user ends from now on, which
        // holds because every test reads the data file afresh.
        val stored = AmenityRepository(SessionManager.getWebservice()!!).getFilteredReservations(Date()).blockingGet().single()
        // The day is formatted in UTC to get its calendar date; 10:00 plus 120 minutes then gives
        // an expected end of 12:00 that day.
        val date = formatTime("yyyy-MM-dd ", day as Date, TimeZone.getTimeZone("UTC"))
        assertEquals(listOf(date + "10:00", date + "12:00", "Lap swim"), listOf(inNewYork(stored.start), inNewYork(stored.end), stored.notes))
        assertEquals("reservation_created", AmenityReservationsAnalytics.events.last())
        activity.onBackPressed()
        openMyReservation<ReservationListFragment>("Pool")
        // signedIn builds a new activity that reads the changed environment, and the same
        // reservation must then appear through AmenityReservationListFragment.
        System.setProperty("environment", "STAGING")
        activity = signedIn().get()
        activity.openAmenities()
        openMyReservation<AmenityReservationListFragment>("Pool")
    }

    @Test fun limitedAccessServerMessageConnectivityAndCancel() {
        start("staff")
        val form = openForm("Pool")
        waitFor { form.text(R.id.accessError) == getStringResource(R.string.error_message_staff_access) }
        // Drives the presenter directly, which still reaches the server while the form shows the
        // staff-access error.
        form.presenter.run { setDate(form.options(R.id.days).last() as Date); setStartTime("10:00:00"); setDuration(60); submitReservation() }
        // StubServer refuses reservations from limited-access occupants with this 403 message, and
        // the dialog shows it unchanged.
        awaitDialog("Your account can't reserve amenities.")
        // With the server stopped, the app shows its own connectivity message instead.
        server.stop(0)
        form.presenter.submitReservation()
        awaitDialog(getStringResource(R.string.no_connectivity_text))
        form.find<View>(R.id.cancel).performClick()
        await<AmenityDetailFragment>()
        assertEquals("reservation_cancelled", AmenityReservationsAnalytics.events.last())
    }

    @Test fun recycledRowsShowStatusAndThumbnailAgain() {
        val row = LinearLayout(RuntimeEnvironment.getApplication()).inflate(R.layout.list_item_amenity_reservation)
        fun shown() = listOf(R.id.reservationStatus, R.id.reservationThumbnail).map { row.findViewById<View>(it).isVisible }
        ReservationV2ViewHolder(row).run {
            // The first bind has no status or image; the second must show both views again on the
            // same reused row.
            bind(ReservationV2(null, null, null, null, 0, null, null)) {}
            bind(ReservationV2(null, null, null, null, 0, ReservationStatus(null, null), "file:none")) {}
        }
        assertEquals(listOf(true, true), shown())
        val legacy = { json: String -> Gson().fromJson(json, LegacyReservation::class.java) }
        // Gson's lenient parsing accepts the unquoted key; the legacy holder must show the status
        // but keep the thumbnail hidden.
        LegacyReservationViewHolder(row).run { bind(legacy("{}")) {}; bind(legacy("{status:{}}")) {} }
        assertEquals(listOf(true, false), shown())
    }
}
