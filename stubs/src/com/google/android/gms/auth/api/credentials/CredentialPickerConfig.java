// Stand-in for Play services auth / Smart Lock (com.google.android.gms:play-services-auth, outside
// service SDK): how the credential picker would look; made with its Builder.
package com.google.android.gms.auth.api.credentials;

public final class CredentialPickerConfig {

    public static final class Prompt {
        public static final int SIGN_IN = 2;

        private Prompt() {
        }
    }

    private final int prompt;
    private final boolean showAddAccountButton;
    private final boolean showCancelButton;

    private CredentialPickerConfig(Builder builder) {
        this.prompt = builder.prompt;
        this.showAddAccountButton = builder.showAddAccountButton;
        this.showCancelButton = builder.showCancelButton;
    }

    public static class Builder {
        private int prompt;
        private boolean showAddAccountButton;
        private boolean showCancelButton = true;

        public Builder setPrompt(int prompt) {
            this.prompt = prompt;
            return this;
        }

        public Builder setShowAddAccountButton(boolean show) {
            this.showAddAccountButton = show;
            return this;
        }

        public Builder setShowCancelButton(boolean show) {
            this.showCancelButton = show;
            return this;
        }

        public CredentialPickerConfig build() {
            return new CredentialPickerConfig(this);
        }
    }
}
