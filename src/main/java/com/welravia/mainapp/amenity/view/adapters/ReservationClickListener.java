/*
 * Single callback that receives the ReservationItem reported as clicked.
 */
package com.welravia.mainapp.amenity.view.adapters;

import com.welravia.mainapp.amenity.model.ReservationItem;

public interface ReservationClickListener {
    void onReservationClicked(ReservationItem reservationItem);
}
