/*
 * Adapter entry that holds only an integer view type, set in the constructor and read back through
 * getViewType.
 */
package com.welravia.mainapp.amenity.view.adapters.reservations;

import com.welravia.mainapp.amenity.view.adapters.AdapterItem;

final public class ViewTypeItem implements AdapterItem {
    public ViewTypeItem(int viewType) {
        this.viewType = viewType;
    }
    public final int getViewType() {
        return viewType;
    }
    private int viewType;
}
