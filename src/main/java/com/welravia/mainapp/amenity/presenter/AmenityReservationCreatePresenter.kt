/*
 * Runs the amenity reservation form. loadAmenity fetches the amenity, shows its header, then
 * fetches day availabilities on the io scheduler and stores them. The date, start time and
 * duration setters act only when the value changes. Each change recomputes the days, start times
 * and durations on offer from the stored availabilities and refreshes whether the form and submit
 * button are enabled. submitReservation turns the three selections into start and end instants,
 * sends a LegacyReservation and closes the view on success, while errors from either request go
 * through showError.
 */
package com.welravia.mainapp.amenity.presenter

import com.welravia.core.network.RetrofitException
import com.welravia.mainapp.amenity.model.Amenity
import com.welravia.mainapp.amenity.model.AmenityHeader
import com.welravia.mainapp.amenity.model.AmenityRepository
import com.welravia.mainapp.amenity.model.DayAvailability
import com.welravia.mainapp.amenity.model.LegacyReservation
import com.welravia.mainapp.calendar.utils.BuildingTimeProvider
import com.welravia.mainapp.calendar.utils.CalendarUtils
import com.welravia.mainapp.core.utils.getStringResource
import com.welravia.mainapp.core.utils.isSameDate
import com.welravia.mainapp.core.utils.parseDate
import com.welravia.mainapp.core.utils.parseDateString
import com.welravia.mainapp.network.errors.BLApiError
import com.welravia.mainapp.reservations.analytics.AmenityReservationsAnalytics
import com.welravia.mainapp.reservations.view.AmenityReservationCreateView
import com.welravia.mainapp.unitlookup.model.UnitLookupRepository
import com.welravia.premiertower.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date

/**
 * amenityRepository and buildingTimeProvider are passed to BaseAmenityPresenter and reached
 * through it in this class.
 */
class AmenityReservationCreatePresenter(
  amenityRepository: AmenityRepository,
  buildingTimeProvider: BuildingTimeProvider,
  private val amenityId: String,
  private val unitLookupRepository: UnitLookupRepository,
  private val amenityReservationsAnalytics: AmenityReservationsAnalytics
) : BaseAmenityPresenter(amenityRepository, buildingTimeProvider) {

  /**
   * Set inside the getAmenity flatMap, so it stays null until the first load emits.
   */
  private var amenity: Amenity? = null

  /**
   * Empty until loadAmenity succeeds, so updateAvailabilitySlots shows empty lists before then.
   */
  private var availabilities: List<DayAvailability> = emptyList()

  private var startTime: String? = null

  override fun getStartTime(): String? = startTime

  override fun setStartTime(startTime: String?) {
    // Repeating the current value does nothing, so the slots and access state are not recomputed
    // or re-rendered.
    if (startTime != this.startTime) {
      this.startTime = startTime

      updateAvailabilitySlots()
      updateAccessState()
    }
  }

  private var duration: Int? = null

  override fun getDuration(): Int? = duration

  override fun setDuration(duration: Int?) {
    if (duration != this.duration) {
      this.duration = duration

      updateAvailabilitySlots()
      updateAccessState()
    }
  }

  private var date: Date? = null

  override fun setDate(date: Date?) {
    // isSameDate decides whether the new date counts as a change; only then are the slots and
    // access state refreshed.
    if (!isSameDate(date, this.date)) {

      this.date = date

      updateAvailabilitySlots()
      updateAccessState()
    }
  }

  private var notes: String? = null

  /**
   * Notes affect neither the slots nor submit enablement, so nothing is refreshed.
   */
  override fun setNotes(notes: String?) {
    this.notes = notes
  }

  override fun loadAmenity() {
    super.loadAmenity()

    val d = amenityRepository.getAmenity(amenityId)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap { amenity ->

          this@AmenityReservationCreatePresenter.amenity = amenity

          // The header date is UTC midnight today, unlike the availability window below, which
          // uses building time.
          val now = CalendarUtils.calendarUtcMidnightToday.time

          val header = AmenityHeader(amenity.name, amenity.description, now, null)

          view.showHeader(header)

          val start = buildingTimeProvider.currentCalendar()
              .time

          // Availability is requested for the next 10 days
          val end = buildingTimeProvider.currentCalendar().apply { add(Calendar.DATE, 10) }
              .time

          // This request's result replaces the amenity in the chain, so the outer subscriber
          // receives the availabilities list.
          amenityRepository.getAvailabilities(amenityId, start, end)
              .subscribeOn(Schedulers.io())
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { view.setFormEnabled(false)
          view.resetContent()
          view.showLoading(true)

        }
        .doFinally { view.showLoading(false) }
        .subscribe({ availabilities ->

          this@AmenityReservationCreatePresenter.availabilities = availabilities

          updateAvailabilitySlots()
          updateAccessState()
        }, { error ->
          showError(error)
        })

    addDisposable(d)
  }

  fun cancel() {
    amenityReservationsAnalytics.trackReservationCancelled()

    view.close()
  }

  // Narrows the offered days, start times and durations down to those matching the current selection
  private fun updateAvailabilitySlots() {

    // The start time and duration checks run independently. With start time 10:00:00 and duration
    // 60, a day qualifies if any slot starts at 10:00:00 and any slot, possibly a different one,
    // offers 60. Dates that fail to parse are dropped.
    val days = availabilities.asSequence()
        .filter { availability -> startTime == null || availability.slots.any { it.startTime == startTime } }
        .filter { availability -> duration == null || availability.slots.any { it.durations.contains(duration) } }
        .mapNotNull { av -> parseDateString("yyyy-MM-dd'T'HH:mm:ss", av.date, CalendarUtils.utcTimeZone) }
        .toList()

    // The selected date is matched by comparing formatDate's string with availability.date. The
    // resulting start times are sorted as strings.
    val startTimes = availabilities.asSequence()
        .filter { availability -> date?.let { formatDate(it) == availability.date } ?: true }
        .flatMap { it.slots.asSequence() }
        .filter { it.durations.contains(duration) || duration == null }
        .map { it.startTime }
        .distinct()
        .toList()
        .sorted()

    // Only slots on the selected day that also start at the selected time contribute durations,
    // which are sorted numerically.
    val durations = availabilities.asSequence()
        .filter { availability -> date?.let { formatDate(it) == availability.date } ?: true }
        .flatMap { it.slots.asSequence() }
        .filter { it.startTime == startTime || startTime == null }
        .flatMap { it.durations.asSequence() }
        .distinct()
        .toList()
        .sorted()

    (view as AmenityReservationCreateView).showAvailabilitySlots(days, startTimes, durations)
  }

  private fun updateAccessState() {

    val occupant = unitLookupRepository.currentOccupant

    // In this branch submit enablement is left untouched; the message depends on isReadOnly.
    if (occupant != null && occupant.isLimitedAccess) {
      view.setFormEnabled(false)

      val error = getStringResource(if (!occupant.isReadOnly)
        R.string.error_message_staff_access
      else
        R.string.error_message_read_only_access)
      view.showAccessError(error)
    } else {
      view.setFormEnabled(true)

      // Submit is enabled only when all three selections are set.
      val canSubmit = date != null && startTime != null && duration != null
      view.setSubmitEnabled(canSubmit)
    }
  }

  override fun submitReservation() {

    // Nothing happens if the date is null, the start time is null or fails to parse, or the
    // duration is null. The Unit from the assignment keeps the chain going, and the next step
    // swaps it for duration.
    date?.let { date ->
      val t = Calendar.getInstance()

      parseDate("HH:mm:ss", startTime)
          ?.let { time -> t.time = time }
          ?.let { duration }
          ?.let { duration ->

        // The selected day is shifted into the building's time zone before the start time is applied
        val start = Calendar.getInstance(buildingTimeProvider.timeZone)
        // For a building at UTC-5, rawOffset is -18,000,000 ms, so a UTC midnight moves forward
        // five hours to midnight in the building's zone.
        start.timeInMillis = date.time - buildingTimeProvider.timeZone.rawOffset

        // t was parsed in the default zone, so its hour and minute give back the clock digits the
        // user picked.
        start.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY))
        start.set(Calendar.MINUTE, t.get(Calendar.MINUTE))
        start.set(Calendar.SECOND, 0)
        val startDate = start.time

        // The end is the start plus the duration in minutes, so 10:00 with 90 gives 11:30.
        start.add(Calendar.MINUTE, duration)
        val endDate = start.time

        val body = LegacyReservation(
            amenity = amenity,
            start = startDate,
            end = endDate,

            notes = notes)

        val d = amenityRepository.submitReservation(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {

              // Submit is disabled while the request runs, which blocks a second submission;
              // doFinally re-enables it on both outcomes.
              view.setSubmitEnabled(false)
              view.showSubmitProgress(true)
            }
            .doFinally {

              view.setSubmitEnabled(true)
              view.showSubmitProgress(false)
            }
            .subscribe { reservation, error ->

              if (reservation != null) {
                amenityReservationsAnalytics.trackReservationCreated()
                view.close()
              }
              else
                showError(error)
            }

        addDisposable(d)
      }
    }
  }

  private fun showError(e: Throwable) {

    if (e is RetrofitException) {

      // A BLApiError message from the server wins. Otherwise a network failure shows the
      // connectivity text and any other kind shows the generic error.
      val error = e.cause as? BLApiError

      val message = error?.errorMessage
          ?: if (e.kind == RetrofitException.Kind.NETWORK)
            getStringResource(R.string.no_connectivity_text)
          else
            getStringResource(R.string.error_unknown)

      view.showErrorDialog(null, message)
    } else {
      // Non-Retrofit errors always get the generic message.
      view.showErrorDialog(null, getStringResource(R.string.error_unknown))
    }
  }

  override fun getDate(): Date? = date

  override fun getNotes(): String? = notes
}
