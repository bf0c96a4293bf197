package com.welrato.safecharge.fragments.startup_dialogs;

import android.os.Bundle;

public final class WhatsNewExportDialogBuilder {

    private final Bundle mArguments;

    public WhatsNewExportDialogBuilder() {
        mArguments = new Bundle();
    }

    /**
     * Create the Fragment
     */
    public WhatsNewExportDialog build() {
        WhatsNewExportDialog fragment = new WhatsNewExportDialog(  );
        fragment.setArguments( mArguments );
        return fragment;
    }



    /**
     * Injects the arguments into the fragment; this dialog has none.
     */
    public static final void injectArgs(WhatsNewExportDialog fragment) {
    }
}
