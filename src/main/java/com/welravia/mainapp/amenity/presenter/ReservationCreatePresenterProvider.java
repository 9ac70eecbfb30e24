package com.welravia.mainapp.amenity.presenter;

import e.a.a.k_2;

public class ReservationCreatePresenterProvider extends k_2 {

    /**
     * Returns a new instance on every call. Nothing is cached between calls.
     */
    @Override
    public e.a.a.l.a<? extends e.a.a.g_2> a() {
        return new e.a.a.f_2();
    }
}
