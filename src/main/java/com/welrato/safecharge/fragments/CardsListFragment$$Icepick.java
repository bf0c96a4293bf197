/*
 * Saves three CardsListFragment fields into a state Bundle and restores them from it. Each field
 * name maps to a ParcelerIcePickBundler in a shared map, which the helper uses together with its
 * prefix string. save writes the superclass state first and then the fields, while restore reads
 * the fields first and then calls the superclass.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.misc.ParcelerIcePickBundler;
import com.welrato.safecharge.view.adapters.data.AllCardsChargesData;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;

public class CardsListFragment$$Icepick<T extends CardsListFragment> extends Injector.Object<T> {
    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H;
    static {
        BUNDLERS.put("mAllCardsChargesData", new ParcelerIcePickBundler());
        BUNDLERS.put("mSelectedMonthYear", new ParcelerIcePickBundler());
        // The Boolean also goes through the Parceler bundler, like the two model objects.
        BUNDLERS.put("mShowInclusiveSum", new ParcelerIcePickBundler());
        H = new Injector.Helper("com.welrato.safecharge.fragments.CardsListFragment$$Icepick.", BUNDLERS);
    }

    @Override public void restore(T target, Bundle state) {
        // With no saved state, the fields keep their current values and the superclass restore is
        // skipped.
        if (state == null) return;
        target.mAllCardsChargesData = H.getWithBundler(state, "mAllCardsChargesData");
        target.mSelectedMonthYear = H.getWithBundler(state, "mSelectedMonthYear");
        target.mShowInclusiveSum = H.getWithBundler(state, "mShowInclusiveSum");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putWithBundler(state, "mAllCardsChargesData", target.mAllCardsChargesData);
        H.putWithBundler(state, "mSelectedMonthYear", target.mSelectedMonthYear);
        H.putWithBundler(state, "mShowInclusiveSum", target.mShowInclusiveSum);
    }

}
