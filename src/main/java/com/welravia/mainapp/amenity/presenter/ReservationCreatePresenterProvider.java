/*
 * Supplies Moxy's generic DefaultViewState, not a screen-specific one, as a new instance on each
 * call.
 */
package com.welravia.mainapp.amenity.presenter;

import com.arellomobile.mvp.ViewStateProvider;

public class ReservationCreatePresenterProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new com.arellomobile.mvp.DefaultViewState();
    }
}
