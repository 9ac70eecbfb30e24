/*
 * Declares the HTTP endpoints for amenities and their reservations, which Retrofit turns into a
 * working client. Each method maps to one request described by its annotation and returns an
 * RxJava Single that carries the parsed body. Two families of endpoints sit side by side. The
 * AmenitiesService paths return typed lists or a single Reservation. The AmenityReservation paths
 * return a generic ODataResponse and take all their filters through a free-form query map. The
 * nested helpers let callers leave that map out.
 */
package com.welravia.mainapp.amenity.model;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import com.welravia.mainapp.network.ODataResponse;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AmenityService {
    @GET("AmenitiesService/Resident/v1/amenities")
    Single<List<AmenityInfo>> getAmenities(@QueryMap Map<String, String> queryMap);

    /**
     * Unlike getAmenities, this returns the raw ODataResponse, so the caller must pull the amenity
     * records out itself; any filtering is carried only by the query map.
     */
    @GET("AmenityReservation/Resident/v1/GetAmenities()")
    Single<ODataResponse> getAmenitiesV2(@QueryMap Map<String, String> queryMap);

    @GET("AmenityReservation/Resident/v1/GetReservations()")
    Single<ODataResponse> getReservationsV2(@QueryMap Map<String, String> queryMap);

    /**
     * The amenityId fills the {amenityId} path segment, and the two dates are sent as the
     * fromDateTime and toDateTime query parameters.
     */
    @GET("AmenitiesService/Resident/v1/amenities/{amenityId}/availability")
    Single<List<AmenityAvailability>> getAmenityAvailability(@Path("amenityId") String amenityId,
            @Query("fromDateTime") Date fromDateTime, @Query("toDateTime") Date toDateTime);

    @GET("AmenitiesService/Resident/v1/reservations/resident/filtered")
    Single<List<Reservation>> getFilteredReservations(@Query("fromDateTime") Date fromDateTime);

    @POST("AmenitiesService/Resident/v1/reservations/resident/")
    Single<Reservation> createReservation(@Body Reservation reservation);

    // Default-argument helpers: an empty query map is used when none is passed.
    final class DefaultImpls {
        /**
         * Bit 0 of mask marks the map as omitted: mask 1 sends an empty map and mask 0 sends
         * queryMap unchanged. A non-null superCall is rejected with UnsupportedOperationException.
         */
        public static Single getAmenities$default(AmenityService service, Map queryMap, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAmenities");
            }
            return service.getAmenities((mask & 1) != 0 ? MapsKt.emptyMap() : queryMap);
        }

        public static Single getAmenitiesV2$default(AmenityService service, Map queryMap, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAmenitiesV2");
            }
            return service.getAmenitiesV2((mask & 1) != 0 ? MapsKt.emptyMap() : queryMap);
        }

        public static Single getReservationsV2$default(AmenityService service, Map queryMap, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReservationsV2");
            }
            return service.getReservationsV2((mask & 1) != 0 ? MapsKt.emptyMap() : queryMap);
        }
    }
}
