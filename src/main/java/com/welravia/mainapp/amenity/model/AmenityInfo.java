package com.welravia.mainapp.amenity.model;

import com.welravia.mainapp.amenity.view.adapters.AmenityItem;

/** An amenity of the building, as the server lists it. */
public class AmenityInfo implements AmenityItem {
    private String id, name, description, imageUrl;

    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
