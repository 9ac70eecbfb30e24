package com.welravia.mainapp.amenity.presenter;

import com.welravia.mainapp.common.viewstate.ReservationListViewState;

import e.a.a.k_2;

public class ReservationListPresenterProvider extends k_2 {

    /**
     * Returns a new ReservationListViewState on every call, never a shared one.
     */
    @Override
    public e.a.a.l.a<? extends e.a.a.g_2> a() {
        return new ReservationListViewState();
    }
}
