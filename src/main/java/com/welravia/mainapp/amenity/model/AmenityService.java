package com.welravia.mainapp.amenity.model;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.collections.z;

import com.welravia.mainapp.network.ODataResponse;

import retrofit2.y.r;
import retrofit2.y.s;

/**
 * The v1 endpoints return plain lists or single objects. The V2 endpoints end in "()" and come
 * back wrapped in ODataResponse.
 */
public interface AmenityService {
    @retrofit2.y.f_2("AmenitiesService/Resident/v1/amenities")
    io.reactivex.p<List<AmenityInfo>> getAmenities(@s Map<String, String> queryMap);

    @retrofit2.y.f_2("AmenityReservation/Resident/v1/GetAmenities()")
    io.reactivex.p<ODataResponse> getAmenitiesV2(@s Map<String, String> queryMap);

    @retrofit2.y.f_2("AmenityReservation/Resident/v1/GetReservations()")
    io.reactivex.p<ODataResponse> getReservationsV2(@s Map<String, String> queryMap);

    /**
     * The "amenityId" name on the first parameter must match the {amenityId} placeholder in the
     * path.
     */
    @retrofit2.y.f_2("AmenitiesService/Resident/v1/amenities/{amenityId}/availability")
    io.reactivex.p<List<AmenityAvailability>> getAmenityAvailability(@retrofit2.y.q("amenityId") String amenityId,
            @r("fromDateTime") Date fromDateTime, @r("toDateTime") Date toDateTime);

    @retrofit2.y.f_2("AmenitiesService/Resident/v1/reservations/resident/filtered")
    io.reactivex.p<List<Reservation>> getFilteredReservations(@r("fromDateTime") Date fromDateTime);

    @retrofit2.y.m("AmenitiesService/Resident/v1/reservations/resident/")
    io.reactivex.p<Reservation> createReservation(@retrofit2.y.a Reservation reservation);

    // Default-argument helpers: an empty query map is used when none is passed.
    final class DefaultImpls {
        /**
         * When bit 1 of mask is set, the queryMap argument is ignored. Mask 1 substitutes the
         * default, and mask 0 passes queryMap as given, even if null. A non-null superCall always
         * throws.
         */
        public static io.reactivex.p getAmenities$default(AmenityService service, Map queryMap, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAmenities");
            }
            return service.getAmenities((mask & 1) != 0 ? z.d() : queryMap);
        }

        public static io.reactivex.p getAmenitiesV2$default(AmenityService service, Map queryMap, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAmenitiesV2");
            }
            return service.getAmenitiesV2((mask & 1) != 0 ? z.d() : queryMap);
        }

        public static io.reactivex.p getReservationsV2$default(AmenityService service, Map queryMap, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReservationsV2");
            }
            return service.getReservationsV2((mask & 1) != 0 ? z.d() : queryMap);
        }
    }
}
