package com.welravia.mainapp.amenity.presenter;

import com.welravia.mainapp.common.viewstate.DetailViewState;

import e.a.a.k_2;

public class AmenityDetailPresenterProvider extends k_2 {

    /**
     * Returns a new DetailViewState on every call, the same type the reservation detail provider
     * uses.
     */
    @Override
    public e.a.a.l.a<? extends e.a.a.g_2> a() {
        return new DetailViewState();
    }
}
