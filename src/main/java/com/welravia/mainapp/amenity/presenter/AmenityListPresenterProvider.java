package com.welravia.mainapp.amenity.presenter;

import com.welravia.mainapp.common.viewstate.AmenityListViewState;

import e.a.a.k_2;

public class AmenityListPresenterProvider extends k_2 {

    /**
     * Returns a new AmenityListViewState on every call, never a shared one.
     */
    @Override
    public e.a.a.l.a<? extends e.a.a.g_2> a() {
        return new AmenityListViewState();
    }
}
