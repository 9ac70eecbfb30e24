/*
 * Maps view classes to their presenter binders and presenter classes to view-state providers,
 * filled once in a static block when the class first loads. Lookups are plain map reads keyed by
 * the exact class, so a subclass finds nothing unless it is registered itself.
 */
package com.arellomobile.mvp;

import com.welravia.mainapp.amenity.presenter.*;
import com.welravia.mainapp.amenity.view.viewcontrollers.fragments.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What Moxy's annotation processor would have written: binders and view-state providers. */
public final class MoxyReflector {
    /**
     * Each view class maps to an immutable one-element list from List.of, so callers cannot add
     * binders to it.
     */
    private static final Map<Class<?>, List<Object>> BINDERS = new HashMap<>();
    private static final Map<Class<?>, ViewStateProvider> VIEW_STATES = new HashMap<>();

    static {
        BINDERS.put(AmenityListFragment.class, List.of(new AmenityListFragmentBinder()));
        BINDERS.put(AmenityDetailFragment.class, List.of(new AmenityDetailFragmentBinder()));
        BINDERS.put(AmenityReservationCreateFragment.class, List.of(new ReservationCreateFragmentBinder()));
        BINDERS.put(ReservationListFragment.class, List.of(new ReservationListFragmentBinder()));
        BINDERS.put(AmenityReservationListFragment.class, List.of(new AmenityReservationListFragmentBinder()));
        BINDERS.put(ReservationDetailFragment.class, List.of(new ReservationDetailFragmentBinder()));
        VIEW_STATES.put(AmenityListPresenter.class, new AmenityListPresenterProvider());
        VIEW_STATES.put(AmenityDetailPresenter.class, new AmenityDetailPresenterProvider());
        VIEW_STATES.put(BaseAmenityPresenter.class, new ReservationCreatePresenterProvider());
        VIEW_STATES.put(ReservationListPresenter.class, new ReservationListPresenterProvider());
        VIEW_STATES.put(AmenityReservationListPresenter.class, new AmenityListFragmentPresenterProvider());
        VIEW_STATES.put(ReservationDetailPresenter.class, new ReservationDetailPresenterProvider());
    }

    public MoxyReflector() {
    }

    /**
     * Returns null, not an empty list, for a class with no entry.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return BINDERS.get(delegated);
    }

    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = VIEW_STATES.get(presenterClass);
        // Returns null when no provider is registered for the exact class; otherwise each call
        // asks the provider for its view state.
        return provider == null ? null : provider.getViewState();
    }

    /**
     * No strategies are registered, so every class gets null.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return null;
    }
}
