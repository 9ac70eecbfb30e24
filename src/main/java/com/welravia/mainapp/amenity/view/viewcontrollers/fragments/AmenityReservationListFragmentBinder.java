/*
 * Binds an AmenityReservationListPresenter to AmenityReservationListFragment. Moxy reads the
 * one-element field list, asks the fragment to build the presenter through providePresenter, and
 * then hands it to bind. bind assigns it to the fragment's presenter field, which must stay
 * visible to this package.
 */
package com.welravia.mainapp.amenity.view.viewcontrollers.fragments;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.welravia.mainapp.amenity.presenter.AmenityReservationListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AmenityReservationListFragmentBinder extends com.arellomobile.mvp.PresenterBinder<AmenityReservationListFragment> {

    @Override
    public List<PresenterField<AmenityReservationListFragment>> getPresenterFields() {

        List<PresenterField<AmenityReservationListFragment>> presenterBindList = new ArrayList<>(1);
        presenterBindList.add(new AmenityReservationListPresenterBinding());

        return presenterBindList;
    }

    public class AmenityReservationListPresenterBinding
            extends PresenterField<AmenityReservationListFragment> {

        public AmenityReservationListPresenterBinding() {
            // Registered as LOCAL with no presenter id, so the presenter lives with this fragment
            // and is not looked up by a global key.
            super("presenter", PresenterType.LOCAL, null, AmenityReservationListPresenter.class);
        }

        @Override
        public void bind(AmenityReservationListFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The fragment's providePresenter must return this exact type or a subclass; anything
            // else makes the cast throw ClassCastException.
            target.presenter = (AmenityReservationListPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(AmenityReservationListFragment delegate) {
            return delegate.providePresenter();
        }
    }
}
