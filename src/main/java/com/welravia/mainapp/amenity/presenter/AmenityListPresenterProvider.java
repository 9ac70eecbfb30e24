/*
 * Returns a freshly built AmenityListViewState each time Moxy requests the view state for the
 * amenity list presenter.
 */
package com.welravia.mainapp.amenity.presenter;

import com.welravia.mainapp.common.viewstate.AmenityListViewState;

import com.arellomobile.mvp.ViewStateProvider;

public class AmenityListPresenterProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new AmenityListViewState();
    }
}
