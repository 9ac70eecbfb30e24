/*
 * Wraps the AmenityService created from the session's Webservice. The list reads subscribe on the
 * io scheduler; availability lookup and reservation submission add no scheduler of their own.
 */
package com.welravia.mainapp.amenity.model

import com.welravia.mainapp.network.*
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date

/** The amenity calls; the reads run on an io thread. */
class AmenityRepository(webservice: Webservice) {
    private val service = webservice.create(AmenityService::class.java)

    @Suppress("UNCHECKED_CAST")
    fun getAmenities() = (AmenityService.DefaultImpls.`getAmenities$default`(service, null, 1, null) as Single<List<AmenityInfo>>)
        .subscribeOn(Schedulers.io())

    /**
     * Re-fetches the whole list and picks the matching id; no match makes first throw, which
     * surfaces as the Single's error.
     */
    fun getAmenity(id: String) = getAmenities().map { list -> list.first { it.id == id } }

    fun getAvailabilities(id: String, start: Date, end: Date) = service.getAmenityAvailability(id, start, end)

    fun submitReservation(reservation: Reservation) = service.createReservation(reservation)

    fun getFilteredReservations(from: Date) = service.getFilteredReservations(from).subscribeOn(Schedulers.io())

    @Suppress("UNCHECKED_CAST")
    fun getReservationsV2() = (AmenityService.DefaultImpls.`getReservationsV2$default`(service, null, 1, null) as Single<ODataResponse>).map { it.items(ReservationV2::class.java) }.subscribeOn(Schedulers.io())
}
