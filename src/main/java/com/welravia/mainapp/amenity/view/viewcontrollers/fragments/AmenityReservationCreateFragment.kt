/*
 * The reservation form screen. Each spinner's tag holds its values behind a leading null, so a
 * selection maps back to a value that goes to the presenter's setter; notes changes go the same
 * way. The presenter fills the pickers through showAvailabilitySlots and drives enabling,
 * progress, the access error and closing through the view calls below.
 */
package com.welravia.mainapp.amenity.view.viewcontrollers.fragments

import android.os.Bundle
import android.view.View
import android.widget.*
import androidx.core.widget.doAfterTextChanged
import com.welravia.mainapp.amenity.presenter.*
import com.welravia.mainapp.calendar.utils.*
import com.welravia.mainapp.core.utils.formatTime
import com.welravia.mainapp.reservations.analytics.AmenityReservationsAnalytics
import com.welravia.mainapp.reservations.view.AmenityReservationCreateView
import com.welravia.mainapp.unitlookup.model.UnitLookupRepository
import com.welravia.premiertower.R
import java.util.Date

/** The reservation form: day, start time and duration pickers ("none", null, first; the tag holds the values), notes, submit, cancel. */
class AmenityReservationCreateFragment : AmenityBaseFragment(R.layout.fragment_amenity_reservation_create), AmenityReservationCreateView {
    lateinit var presenter: BaseAmenityPresenter

    /**
     * Supplies the create presenter with this screen's amenityId and the unit lookup and analytics
     * objects.
     */
    fun providePresenter(): BaseAmenityPresenter = AmenityReservationCreatePresenter(repository, BuildingTimeProvider(), amenityId,
        UnitLookupRepository, AmenityReservationsAnalytics)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onSelected(R.id.days) { presenter.setDate(it as Date?) }
        onSelected(R.id.startTimes) { presenter.setStartTime(it as String?) }
        onSelected(R.id.durations) { presenter.setDuration(it as Int?) }
        find<EditText>(R.id.notes).doAfterTextChanged { presenter.setNotes(it?.toString()) }
        find<View>(R.id.submit).setOnClickListener { presenter.submitReservation() }
        // Cancel needs the create presenter type, the one providePresenter builds.
        find<View>(R.id.cancel).setOnClickListener { (presenter as AmenityReservationCreatePresenter).cancel() }
    }

    override fun showAvailabilitySlots(days: List<Date>, startTimes: List<String>, durations: List<Int>) {
        fill(R.id.days, R.string.amenity_day, days, presenter.getDate()) { formatTime("EEE, MMM d", it, CalendarUtils.utcTimeZone) }
        // Start times are cut to five characters, so "14:30:00" shows as "14:30".
        fill(R.id.startTimes, R.string.amenity_start_time, startTimes, presenter.getStartTime()) { it.take(5) }
        fill(R.id.durations, R.string.amenity_duration, durations, presenter.getDuration()) { getString(R.string.amenity_minutes, it) }
    }

    private fun <T> fill(id: Int, none: Int, values: List<T>, current: T?, label: (T) -> String) = find<Spinner>(id).run {
        val items = listOf(null) + values
        tag = items
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items.map { it?.let(label) ?: getString(none) })
        // Index 0 is the "none" entry; a null current value, or one missing from the new list
        // (indexOf gives -1), falls back to it. For example, durations [30, 60] with 60 chosen
        // give items [null, 30, 60] and select 2.
        setSelection(items.indexOf(current).coerceAtLeast(0))
    }

    private fun onSelected(id: Int, select: (Any?) -> Unit) {
        find<Spinner>(id).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Position 0 yields null, clearing that choice in the presenter.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, itemId: Long) = select((parent.tag as List<*>)[position])
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    override fun setFormEnabled(enabled: Boolean) =
        intArrayOf(R.id.days, R.id.startTimes, R.id.durations, R.id.notes, R.id.submit).forEach { find<View>(it).isEnabled = enabled }

    override fun setSubmitEnabled(enabled: Boolean) {
        // Unlike find, this does nothing when the view is gone.
        view?.findViewById<View>(R.id.submit)?.isEnabled = enabled
    }

    override fun resetContent() {
        find<View>(R.id.accessError).visibility = View.GONE
    }

    override fun showAccessError(error: String) = find<TextView>(R.id.accessError).run {
        text = error
        visibility = View.VISIBLE
    }

    override fun showLoading(isLoading: Boolean) = setLoading(isLoading)
    /**
     * Loading and submit progress share the one setLoading indicator.
     */
    override fun showSubmitProgress(inProgress: Boolean) = setLoading(inProgress)

    override fun close() {
        // Pops this screen's back stack entry, returning to the screen that opened it.
        parentFragmentManager.popBackStack()
    }
}
