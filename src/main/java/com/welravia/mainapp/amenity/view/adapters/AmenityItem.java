/*
 * Amenity list entry that joins CoreModel and ListItemModel and adds a name getter.
 */
package com.welravia.mainapp.amenity.view.adapters;

import com.welravia.mainapp.core.model.CoreModel;
import com.welravia.mainapp.core.model.ListItemModel;

public interface AmenityItem extends CoreModel, ListItemModel {
    String getName();
}
