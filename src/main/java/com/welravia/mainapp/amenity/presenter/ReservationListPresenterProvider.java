/*
 * Gives Moxy a fresh ReservationListViewState on each getViewState call for the reservation list
 * presenter.
 */
package com.welravia.mainapp.amenity.presenter;

import com.welravia.mainapp.common.viewstate.ReservationListViewState;

import com.arellomobile.mvp.ViewStateProvider;

public class ReservationListPresenterProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new ReservationListViewState();
    }
}
