package com.welravia.mainapp.amenity.model;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import com.welravia.mainapp.network.ODataResponse;

import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The v1 endpoints return plain lists or single objects. The V2 endpoints end in "()" and come
 * back wrapped in ODataResponse.
 */
public interface AmenityService {
    @retrofit2.http.GET("AmenitiesService/Resident/v1/amenities")
    io.reactivex.Single<List<AmenityInfo>> getAmenities(@QueryMap Map<String, String> queryMap);

    @retrofit2.http.GET("AmenityReservation/Resident/v1/GetAmenities()")
    io.reactivex.Single<ODataResponse> getAmenitiesV2(@QueryMap Map<String, String> queryMap);

    @retrofit2.http.GET("AmenityReservation/Resident/v1/GetReservations()")
    io.reactivex.Single<ODataResponse> getReservationsV2(@QueryMap Map<String, String> queryMap);

    /**
     * The "amenityId" name on the first parameter must match the {amenityId} placeholder in the
     * path.
     */
    @retrofit2.http.GET("AmenitiesService/Resident/v1/amenities/{amenityId}/availability")
    io.reactivex.Single<List<AmenityAvailability>> getAmenityAvailability(@retrofit2.http.Path("amenityId") String amenityId,
            @Query("fromDateTime") Date fromDateTime, @Query("toDateTime") Date toDateTime);

    @retrofit2.http.GET("AmenitiesService/Resident/v1/reservations/resident/filtered")
    io.reactivex.Single<List<Reservation>> getFilteredReservations(@Query("fromDateTime") Date fromDateTime);

    @retrofit2.http.POST("AmenitiesService/Resident/v1/reservations/resident/")
    io.reactivex.Single<Reservation> createReservation(@retrofit2.http.Body Reservation reservation);

    // Default-argument helpers: an empty query map is used when none is passed.
    final class DefaultImpls {
        /**
         * When bit 1 of mask is set, the queryMap argument is ignored. Mask 1 substitutes the
         * default, and mask 0 passes queryMap as given, even if null. A non-null superCall always
         * throws.
         */
        public static io.reactivex.Single getAmenities$default(AmenityService service, Map queryMap, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAmenities");
            }
            return service.getAmenities((mask & 1) != 0 ? MapsKt.emptyMap() : queryMap);
        }

        public static io.reactivex.Single getAmenitiesV2$default(AmenityService service, Map queryMap, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAmenitiesV2");
            }
            return service.getAmenitiesV2((mask & 1) != 0 ? MapsKt.emptyMap() : queryMap);
        }

        public static io.reactivex.Single getReservationsV2$default(AmenityService service, Map queryMap, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReservationsV2");
            }
            return service.getReservationsV2((mask & 1) != 0 ? MapsKt.emptyMap() : queryMap);
        }
    }
}
