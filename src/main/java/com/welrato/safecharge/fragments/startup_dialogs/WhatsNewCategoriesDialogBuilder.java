package com.welrato.safecharge.fragments.startup_dialogs;

import android.os.Bundle;

public final class WhatsNewCategoriesDialogBuilder {

    private final Bundle mArguments;

    public WhatsNewCategoriesDialogBuilder() {
        mArguments = new Bundle();
    }

    /**
     * Create the Fragment
     */
    public WhatsNewCategoriesDialog build() {
        WhatsNewCategoriesDialog fragment = new WhatsNewCategoriesDialog(  );
        fragment.setArguments( mArguments );
        return fragment;
    }



    /**
     * Injects the arguments into the fragment; this dialog has none.
     */
    public static final void injectArgs(WhatsNewCategoriesDialog fragment) {
    }
}
