/*
 * Packages the offer argument (and an optional back-button flag) into a Bundle that becomes the
 * arguments of a new OfferDialogFragment, and later reads them back onto that fragment's fields.
 * The constructor or newInstance fills the Bundle, build attaches it, and injectArgs must run on
 * the fragment once it has those arguments.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.os.Bundle;

import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class OfferDialogFragmentBuilder {
    private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();
    private final Bundle mArguments;

    public OfferDialogFragmentBuilder(OfferWithMeta offerWithMeta) {
        mArguments = new Bundle();

        // This marker key, not the offer itself, is what injectArgs checks to decide that the
        // required offer argument was supplied.
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.offerWithMeta", true);
        bundler.put("offerWithMeta", offerWithMeta, mArguments);

    }

    /**
     * Fails fast if the fragment has no arguments or lacks the offer marker; allowBackButton is
     * optional and keeps its existing field value when absent.
     */
    public static final void injectArgs(OfferDialogFragment target) {
        Bundle args = target.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.offerWithMeta")) {
            throw new IllegalStateException("required argument offerWithMeta is not set");
        }
        target.offerWithMeta = (OfferWithMeta) bundler.get("offerWithMeta", args);
        if (args != null && args.containsKey("allowBackButton"))
            target.allowBackButton = args.getBoolean("allowBackButton");

    }

    public static OfferDialogFragment newInstance(OfferWithMeta offerWithMeta) {
        return new OfferDialogFragmentBuilder(offerWithMeta).build();
    }

    /**
     * Optional argument; it returns the builder so it can be chained before build.
     */
    public OfferDialogFragmentBuilder setAllowBackButton(boolean allowBackButton) {
        mArguments.putBoolean("allowBackButton", allowBackButton);
        return this;
    }

    public OfferDialogFragment build() {
        OfferDialogFragment fragment = new OfferDialogFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
