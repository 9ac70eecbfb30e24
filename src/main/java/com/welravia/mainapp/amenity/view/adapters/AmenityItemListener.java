/*
 * Single callback that receives the AmenityItem reported as clicked.
 */
package com.welravia.mainapp.amenity.view.adapters;

public interface AmenityItemListener {
    void onAmenityClicked(AmenityItem amenityItem);
}
