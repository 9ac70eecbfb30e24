/*
 * Lets Moxy give ReservationDetailFragment its presenter. A one-entry list describes a LOCAL
 * presenter typed as BaseAmenityPresenter. The fragment's providePresenter creates it, and bind
 * copies it into the fragment's presenter field, which must not be private.
 */
package com.welravia.mainapp.amenity.view.viewcontrollers.fragments;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.welravia.mainapp.amenity.presenter.BaseAmenityPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReservationDetailFragmentBinder
        extends com.arellomobile.mvp.PresenterBinder<ReservationDetailFragment> {

    @Override
    public List<PresenterField<ReservationDetailFragment>> getPresenterFields() {

        List<PresenterField<ReservationDetailFragment>> presenterBindList
                = new ArrayList<>(1);
        presenterBindList.add(new ReservationDetailPresenterBinding());

        return presenterBindList;
    }

    public class ReservationDetailPresenterBinding
            extends PresenterField<ReservationDetailFragment> {

        public ReservationDetailPresenterBinding() {
            // Declaring the base class lets the detail fragment return any BaseAmenityPresenter
            // subclass from providePresenter.
            super("presenter", PresenterType.LOCAL, null, BaseAmenityPresenter.class);
        }

        @Override
        public void bind(ReservationDetailFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // Any presenter that is not a BaseAmenityPresenter makes this cast throw
            // ClassCastException.
            target.presenter = (BaseAmenityPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(ReservationDetailFragment delegate) {
            return delegate.providePresenter();
        }
    }
}
