/*
 * Extends AmenityView with one callback that receives bookable days, start times and durations as
 * separate lists.
 */
package com.welravia.mainapp.reservations.view

import com.welravia.mainapp.amenity.view.AmenityView
import java.util.Date

interface AmenityReservationCreateView : AmenityView {
    fun showAvailabilitySlots(days: List<Date>, startTimes: List<String>, durations: List<Int>)
}
