/*
 * Connects a ReservationListPresenter to ReservationListFragment through Moxy. getPresenterFields
 * returns the single binding. Moxy calls providePresenter to let the fragment build the presenter,
 * and bind then writes it into the fragment's package-visible presenter field.
 */
package com.welravia.mainapp.amenity.view.viewcontrollers.fragments;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.welravia.mainapp.amenity.presenter.ReservationListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReservationListFragmentBinder extends com.arellomobile.mvp.PresenterBinder<ReservationListFragment> {

    @Override
    public List<PresenterField<ReservationListFragment>> getPresenterFields() {

        List<PresenterField<ReservationListFragment>> presenterBindList = new ArrayList<>(
                1);
        presenterBindList.add(new ReservationListPresenterBinding());

        return presenterBindList;
    }

    public class ReservationListPresenterBinding
            extends PresenterField<ReservationListFragment> {

        public ReservationListPresenterBinding() {
            // Tag "presenter", LOCAL scope and a null id give each fragment its own presenter
            // instead of a globally shared one.
            super("presenter", PresenterType.LOCAL, null, ReservationListPresenter.class);
        }

        @Override
        public void bind(ReservationListFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if the supplied presenter is not a
            // ReservationListPresenter.
            target.presenter = (ReservationListPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(ReservationListFragment delegate) {
            return delegate.providePresenter();
        }
    }
}
