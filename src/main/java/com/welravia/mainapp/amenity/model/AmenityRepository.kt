package com.welravia.mainapp.amenity.model

import com.welravia.mainapp.network.ODataResponse
import com.welravia.mainapp.network.Webservice
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date

/** The amenity calls; each runs on an io thread. */
@Suppress("UNCHECKED_CAST")
class AmenityRepository(webservice: Webservice) {
    private val service = webservice.create(AmenityService::class.java)

    fun getAmenities() = (AmenityService.DefaultImpls.`getAmenities$default`(service, null, 1, null) as Single<List<AmenityInfo>>)
        .subscribeOn(Schedulers.io())

    fun getAmenity(id: String): Single<AmenityInfo> = getAmenities().map { list -> list.first { it.id == id } }

    fun getAvailabilities(id: String, start: Date, end: Date) = service.getAmenityAvailability(id, start, end).subscribeOn(Schedulers.io())

    fun submitReservation(reservation: Reservation) = service.createReservation(reservation).subscribeOn(Schedulers.io())

    fun getFilteredReservations(from: Date) = service.getFilteredReservations(from).subscribeOn(Schedulers.io())

    fun getReservationsV2() = (AmenityService.DefaultImpls.`getReservationsV2$default`(service, null, 1, null) as Single<ODataResponse>)
        .map { it.items(ReservationV2::class.java) }.subscribeOn(Schedulers.io())
}
