/*
 * Hands Moxy a new AmenityListFragmentViewState on every getViewState call, so presenters never
 * share one view state instance.
 */
package com.welravia.mainapp.amenity.presenter;

import com.welravia.mainapp.common.viewstate.AmenityListFragmentViewState;

import com.arellomobile.mvp.ViewStateProvider;

public class AmenityListFragmentPresenterProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new AmenityListFragmentViewState();
    }
}
