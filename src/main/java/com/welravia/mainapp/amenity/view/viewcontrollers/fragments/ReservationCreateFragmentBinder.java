/*
 * Attaches a presenter to AmenityReservationCreateFragment for Moxy. The returned list holds one
 * binding that declares BaseAmenityPresenter as the presenter class. Creation is delegated to the
 * fragment's providePresenter, and bind stores the result in the fragment's presenter field.
 */
package com.welravia.mainapp.amenity.view.viewcontrollers.fragments;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.welravia.mainapp.amenity.presenter.BaseAmenityPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReservationCreateFragmentBinder
        extends com.arellomobile.mvp.PresenterBinder<AmenityReservationCreateFragment> {

    @Override
    public List<PresenterField<AmenityReservationCreateFragment>> getPresenterFields() {
        List<PresenterField<AmenityReservationCreateFragment>> presenterBindList
                = new ArrayList<>(1);
        presenterBindList.add(new ReservationCreatePresenterBinding());

        return presenterBindList;
    }

    public class ReservationCreatePresenterBinding
            extends PresenterField<AmenityReservationCreateFragment> {

        public ReservationCreatePresenterBinding() {
            // Because the declared class is BaseAmenityPresenter, the fragment may supply any
            // subclass. LOCAL scope with a null id keeps it per fragment.
            super("presenter", PresenterType.LOCAL, null, BaseAmenityPresenter.class);
        }

        @Override
        public void bind(AmenityReservationCreateFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast accepts any BaseAmenityPresenter subclass and throws ClassCastException for
            // other presenter types.
            target.presenter = (BaseAmenityPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(AmenityReservationCreateFragment delegate) {
            return delegate.providePresenter();
        }
    }
}
