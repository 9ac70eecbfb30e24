/*
 * Gives Moxy a new DetailViewState on every getViewState call, so each amenity detail view gets
 * its own state object.
 */
package com.welravia.mainapp.amenity.presenter;

import com.welravia.mainapp.common.viewstate.DetailViewState;

import com.arellomobile.mvp.ViewStateProvider;

public class AmenityDetailPresenterProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new DetailViewState();
    }
}
