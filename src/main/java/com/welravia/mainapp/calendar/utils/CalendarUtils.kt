/*
 * Supplies time zones and calendars: the selected building's zone, with UTC when no building or
 * zone is set, and the current UTC day cut to midnight.
 */
package com.welravia.mainapp.calendar.utils

import com.welravia.mainapp.buildings.model.BuildingRepository
import java.util.Calendar
import java.util.TimeZone

/** The selected building's clock. */
class BuildingTimeProvider {
    /**
     * Read on every access, so a change of building takes effect at once. An unrecognised zone id
     * gives GMT, as TimeZone.getTimeZone does.
     */
    val timeZone: TimeZone get() = TimeZone.getTimeZone(BuildingRepository.getSelectedBuilding()?.timeZone ?: "UTC")

    fun currentCalendar(): Calendar = Calendar.getInstance(timeZone)
}

object CalendarUtils {
    val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")

    /** Today (by UTC) at 00:00 UTC. */
    val calendarUtcMidnightToday: Calendar
        get() = Calendar.getInstance(utcTimeZone).apply { timeInMillis -= timeInMillis % 86400000 }
}
