package com.welravia.mainapp.amenity.view.viewcontrollers.fragments;

import com.welravia.mainapp.network.Environment;

// Ordinal lookup table for switching over Environment.
public final class EnvironmentSwitchMap {
    /**
     * Sized by Environment.values(), so every ordinal is a valid index. Entries default to 0.
     */
    public static final int[] BRANCH_BY_ORDINAL = new int[Environment.values().length];

    static {
        // Only LIVE maps to 1. Every other environment stays 0.
        BRANCH_BY_ORDINAL[Environment.LIVE.ordinal()] = 1;
    }
}
