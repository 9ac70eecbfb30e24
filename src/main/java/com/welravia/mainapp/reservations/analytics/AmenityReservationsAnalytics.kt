// A stand-in: this slice has no analytics SDK, so the events are only recorded here.
package com.welravia.mainapp.reservations.analytics

object AmenityReservationsAnalytics {
    /**
     * Events are appended in call order and nothing in this object clears them, so the latest is
     * the last entry.
     */
    val events = mutableListOf<String>()

    fun trackReservationCreated() {
        events += "reservation_created"
    }

    fun trackReservationCancelled() {
        events += "reservation_cancelled"
    }
}
