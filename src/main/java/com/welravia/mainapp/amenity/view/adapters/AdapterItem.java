/*
 * Method-free marker type implemented by entries that go into the amenity adapters.
 */
package com.welravia.mainapp.amenity.view.adapters;

public interface AdapterItem {
}
