// Stand-in for Play services auth / Smart Lock (com.google.android.gms:play-services-auth, outside
// service SDK): options for the credentials client; made with its Builder.
package com.google.android.gms.auth.api.credentials;

public final class CredentialsOptions {

    private final boolean forceEnableSaveDialog;

    private CredentialsOptions(boolean forceEnableSaveDialog) {
        this.forceEnableSaveDialog = forceEnableSaveDialog;
    }

    public static final class Builder {
        private boolean forceEnableSaveDialog;

        public Builder forceEnableSaveDialog() {
            this.forceEnableSaveDialog = true;
            return this;
        }

        public CredentialsOptions build() {
            return new CredentialsOptions(forceEnableSaveDialog);
        }
    }
}
