package com.welravia.mainapp.amenity

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.welravia.mainapp.*
import com.welravia.mainapp.amenity.model.*
import com.welravia.mainapp.amenity.presenter.AmenityReservationCreatePresenter
import com.welravia.mainapp.amenity.view.viewcontrollers.fragments.*
import com.welravia.mainapp.calendar.utils.BuildingTimeProvider
import com.welravia.mainapp.core.utils.getStringResource
import com.welravia.mainapp.reservations.analytics.AmenityReservationsAnalytics
import com.welravia.mainapp.reservations.view.AmenityReservationCreateView
import com.welravia.mainapp.session.SessionManager
import com.welravia.mainapp.unitlookup.model.UnitLookupRepository
import com.welravia.premiertower.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.*

@RunWith(RobolectricTestRunner::class)
class AmenityTest {
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val views = mutableListOf<Any>()

    @After fun tearDown() = server.stop(0)

    private fun start(env: String = "LIVE", user: String = "resident") {
        server = startServer(env)
        activity = signedIn(user).get()
    }
    private fun repo() = AmenityRepository(SessionManager.getWebservice()!!)
    private fun top() = activity.supportFragmentManager.findFragmentById(R.id.container)
    private inline fun <reified F : Fragment> await(): F { waitFor { (top() as? F)?.view != null }; return top() as F }
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    private fun Fragment.rows(id: Int) = requireView().findViewById<RecyclerView>(id).children.toList()
    private fun Fragment.clickRow(name: String) {
        val row = { rows(R.id.list).firstOrNull { it.findViewById<TextView>(R.id.reservationName).text.toString() == name } }
        waitFor { row() != null }
        row()!!.performClick()
    }
    private fun Fragment.pick(id: Int, choose: (List<*>) -> Any?) {
        val s = requireView().findViewById<Spinner>(id)
        waitFor { (s.tag as? List<*>)?.size ?: 0 > 1 }
        s.setSelection((s.tag as List<*>).indexOf(choose(s.tag as List<*>)))
    }

    /** Opens a reservation's details from "my reservations" (job 9). */
    private fun openMyReservation(name: String) {
        await<AmenityListFragment>().click(R.id.myReservations)
        (if (SessionManager.getWebservice()!!.environment == com.welravia.mainapp.network.Environment.LIVE)
            await<ReservationListFragment>() else await<AmenityReservationListFragment>()).clickRow(name)
        val details = await<ReservationDetailFragment>()
        waitFor { details.rows(R.id.sections).any { (it as TextView).text == "Confirmed" } }
        assertEquals(name, details.text(R.id.amenityName))
    }

    @Test fun listDetailsReserveThenMyReservationsOnLive() {
        start()
        activity.openAmenities()
        await<AmenityListFragment>().clickRow("Pool")
        val detail = await<AmenityDetailFragment>()
        waitFor { detail.text(R.id.amenityName) == "Pool" }
        assertEquals(repo().getAmenity("a1").blockingGet().description, detail.text(R.id.amenityDescription))
        detail.click(R.id.reserve)
        val create = await<AmenityReservationCreateFragment>()
        create.pick(R.id.days) { it.last() }
        waitFor { create.presenter.getDate() != null }
        create.pick(R.id.startTimes) { "10:00:00" }
        waitFor { create.presenter.getStartTime() != null }
        create.pick(R.id.durations) { 60 }
        waitFor { create.requireView().findViewById<View>(R.id.submit).isEnabled }
        create.requireView().findViewById<EditText>(R.id.notes).setText("Lap swim")
        create.click(R.id.submit)
        await<AmenityDetailFragment>()
        val stored = repo().getFilteredReservations(Date()).blockingGet().single()
        assertEquals(listOf("Pool", "Lap swim", 3600000L), listOf(stored.name, stored.notes, stored.end!!.time - stored.start!!.time))
        assertEquals("reservation_created", AmenityReservationsAnalytics.events.last())
        activity.onBackPressed()
        openMyReservation("Pool")
    }

    @Test fun myReservationsOnStagingUseV2() {
        start("STAGING")
        val begin = BuildingTimeProvider().currentCalendar().apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }.time
        repo().submitReservation(Reservation(repo().getAmenity("a2").blockingGet(), begin, Date(begin.time + 3600000), null)).blockingGet()
        activity.openAmenities()
        openMyReservation("Party Room")
    }

    private fun presenter(id: String = "a1") = AmenityReservationCreatePresenter(repo(), BuildingTimeProvider(), id,
        UnitLookupRepository, AmenityReservationsAnalytics).also { p ->
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AmenityReservationCreateView::class.java)) { v, m, a ->
            when (m.name) { "hashCode" -> 0; "equals" -> v === a[0]; else -> { calls += m.name to (a?.toList() ?: emptyList()); null } }
        } as AmenityReservationCreateView
        views += view
        p.attachView(view)
    }
    private fun last(name: String) = calls.last { it.first == name }.second
    private fun await(name: String) = waitFor { calls.any { it.first == name } }
    @Suppress("UNCHECKED_CAST") private fun slots(i: Int) = last("showAvailabilitySlots")[i] as List<Any>

    @Test fun narrowsSlotsSubmitsInBuildingTimeAndShowsErrors() {
        start()
        val p = presenter()
        waitFor { last("showLoading") == listOf(false) }
        assertEquals(10, slots(0).size)
        assertEquals(listOf(30, 60, 90, 120), slots(2))
        p.setStartTime("21:30:00")
        assertEquals(listOf(30), slots(2))
        p.setStartTime(null); p.setDuration(120)
        assertEquals("20:00:00", slots(1).last())
        val day = slots(0).last() as Date
        p.setDate(day); p.setStartTime("10:00:00")
        assertEquals(listOf(true), last("setSubmitEnabled"))
        p.submitReservation()
        await("close")
        // The chosen day at 10:00-12:00 in the building's zone (New York)
        val ny = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("America/New_York") }
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(day)
        val stored = repo().getFilteredReservations(Date()).blockingGet().single()
        assertEquals(listOf(ny.parse("$date 10:00"), ny.parse("$date 12:00")), listOf(stored.start, stored.end))

        val p2 = presenter()
        waitFor { calls.count { it.first == "showLoading" && it.second == listOf(false) } == 2 }
        p2.setStartTime("10:00:00")
        assertFalse(day in slots(0))
        p2.setStartTime("09:00:00"); p2.setDate(day)
        assertEquals(listOf(30, 60), slots(2))
        p2.setDuration(120)
        p2.submitReservation()
        await("showErrorDialog")
        assertEquals("That time is already reserved.", last("showErrorDialog")[1])
        calls.clear()
        server.stop(0)
        p2.submitReservation()
        await("showErrorDialog")
        assertEquals(getStringResource(R.string.no_connectivity_text), last("showErrorDialog")[1])
    }

    @Test fun limitedAccessDisablesFormAndOtherErrorsAreUnknown() {
        start(user = "staff")
        presenter()
        await("showAccessError")
        assertEquals(listOf(getStringResource(R.string.error_message_staff_access)), last("showAccessError"))
        assertEquals(listOf(false), last("setFormEnabled"))
        assertTrue(calls.none { it.first == "setSubmitEnabled" })
        calls.clear()
        presenter("missing")
        await("showErrorDialog")
        assertEquals(getStringResource(R.string.error_unknown), last("showErrorDialog")[1])
    }
}
