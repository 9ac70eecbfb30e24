/*
 * Tells Moxy how to attach an AmenityDetailPresenter to an AmenityDetailFragment.
 * getPresenterFields returns a one-entry list that describes that presenter. Moxy gets an instance
 * through the fragment's own providePresenter and then calls bind to store it in the fragment's
 * presenter field. That field must not be private, because this class writes to it directly.
 */
package com.welravia.mainapp.amenity.view.viewcontrollers.fragments;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.welravia.mainapp.amenity.presenter.AmenityDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class AmenityDetailFragmentBinder
        extends com.arellomobile.mvp.PresenterBinder<AmenityDetailFragment> {

    @Override
    public List<PresenterField<AmenityDetailFragment>> getPresenterFields() {

        List<PresenterField<AmenityDetailFragment>> presenterBindList
                = new ArrayList<>(1);
        presenterBindList.add(new AmenityDetailPresenterBinding());

        return presenterBindList;
    }

    public class AmenityDetailPresenterBinding
            extends PresenterField<AmenityDetailFragment> {

        public AmenityDetailPresenterBinding() {
            // Tag "presenter" and LOCAL scope tie the presenter to this fragment instead of a
            // shared global id, so the id argument is null.
            super("presenter", PresenterType.LOCAL, null, AmenityDetailPresenter.class);
        }

        @Override
        public void bind(AmenityDetailFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not an
            // AmenityDetailPresenter.
            target.presenter = (AmenityDetailPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(AmenityDetailFragment delegate) {
            return delegate.providePresenter();
        }
    }
}
