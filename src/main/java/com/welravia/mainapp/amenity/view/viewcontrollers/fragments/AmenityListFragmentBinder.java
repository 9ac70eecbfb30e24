/*
 * Wires an AmenityListPresenter into AmenityListFragment for Moxy. The single PresenterField in
 * the returned list names the presenter class and scope. providePresenter defers creation to the
 * fragment, and bind writes the result into the fragment's non-private presenter field.
 */
package com.welravia.mainapp.amenity.view.viewcontrollers.fragments;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.welravia.mainapp.amenity.presenter.AmenityListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AmenityListFragmentBinder extends com.arellomobile.mvp.PresenterBinder<AmenityListFragment> {

    @Override
    public List<PresenterField<AmenityListFragment>> getPresenterFields() {

        List<PresenterField<AmenityListFragment>> presenterBindList = new ArrayList<>(
                1);
        presenterBindList.add(new AmenityListPresenterBinding());

        return presenterBindList;
    }

    public class AmenityListPresenterBinding
            extends PresenterField<AmenityListFragment> {

        public AmenityListPresenterBinding() {
            // LOCAL scope with a null id keeps one presenter per fragment under the tag
            // "presenter".
            super("presenter", PresenterType.LOCAL, null, AmenityListPresenter.class);
        }

        @Override
        public void bind(AmenityListFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast fails with ClassCastException unless the fragment's providePresenter
            // returns an AmenityListPresenter.
            target.presenter = (AmenityListPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(AmenityListFragment delegate) {
            return delegate.providePresenter();
        }
    }
}
