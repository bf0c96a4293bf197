// Stand-in for FragmentArgs' Parceler bundler (com.hannesdorfmann.fragmentargs:bundler-parceler 3.0.2,
// not served here): stores a @Parcel object in the fragment arguments by wrapping it with Parcels.
package com.hannesdorfmann.fragmentargs.bundler;

import android.os.Bundle;

import org.parceler.Parcels;

public class ParcelerArgsBundler implements ArgsBundler<Object> {

    @Override
    public void put(String key, Object value, Bundle bundle) {
        bundle.putParcelable(key, Parcels.wrap(value));
    }

    @Override
    public <V> V get(String key, Bundle bundle) {
        return Parcels.unwrap(bundle.getParcelable(key));
    }
}
