/*
 * Amenity and reservation data shown by the amenity screens, with typealiases keeping the older
 * names usable. Reservation and ReservationV2 both implement ReservationItem, so lists and the
 * detail screen treat either version the same way through name, times and status.
 */
package com.welravia.mainapp.amenity.model

import com.welravia.mainapp.amenity.view.adapters.AmenityItem
import com.welravia.mainapp.core.utils.formatTime
import java.util.Date

typealias Amenity = AmenityInfo
typealias DayAvailability = AmenityAvailability
typealias LegacyReservation = Reservation

class AmenityInfo(val id: String?, private val name: String?, val description: String?) : AmenityItem {
    override fun getName() = name
}

class AmenityAvailability(val date: String, val slots: List<AvailabilitySlot>)

class AvailabilitySlot(val startTime: String, val durations: List<Int>)

data class ReservationStatus(val label: String?, val color: String?)

class AmenityHeader(val name: String?, val description: String?, val date: Date?, val status: ReservationStatus?)

/** A reservation from either API version. */
interface ReservationItem : AmenityItem {
    val startTime: Date?
    val endTime: Date?
    val status: ReservationStatus?

    /** The day and times in the building's time zone. */
    val date: String
        get() = listOfNotNull(startTime?.let { formatTime("EEE, MMM d, HH:mm", it) }, endTime?.let { formatTime("HH:mm", it) })
            .joinToString(" - ")
}

class Reservation(val amenity: AmenityInfo?, val start: Date?, val end: Date?, val notes: String?) : ReservationItem {
    /**
     * Always null in this class, as is status.
     */
    val id: String? = null
    override val status: ReservationStatus? = null
    override val startTime get() = start
    override val endTime get() = end
    override fun getName() = amenity?.name
}

class ReservationV2(
    val id: String?, val amenity: String?, override val startTime: Date?, override val endTime: Date?,
    val guestCount: Int, override val status: ReservationStatus?, val imageUrl: String?
) : ReservationItem {
    override fun getName() = amenity
}
