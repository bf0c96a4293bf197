// Stand-in for Play services auth / Smart Lock (com.google.android.gms:play-services-auth, outside
// service SDK): what kind of saved sign-in to ask for; made with its Builder.
package com.google.android.gms.auth.api.credentials;

public final class CredentialRequest {

    private final CredentialPickerConfig pickerConfig;
    private final boolean passwordLoginSupported;

    private CredentialRequest(Builder builder) {
        this.pickerConfig = builder.pickerConfig;
        this.passwordLoginSupported = builder.passwordLoginSupported;
    }

    public static final class Builder {
        private CredentialPickerConfig pickerConfig;
        private boolean passwordLoginSupported;

        public Builder setCredentialPickerConfig(CredentialPickerConfig config) {
            this.pickerConfig = config;
            return this;
        }

        public Builder setPasswordLoginSupported(boolean supported) {
            this.passwordLoginSupported = supported;
            return this;
        }

        /**
         * Unlike Play services, this never throws when no sign-in method is set.
         */
        public CredentialRequest build() {
            return new CredentialRequest(this);
        }
    }
}
