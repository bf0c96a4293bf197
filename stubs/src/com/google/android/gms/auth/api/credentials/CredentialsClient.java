// Stand-in for Play services auth / Smart Lock (com.google.android.gms:play-services-auth, outside
// service SDK): Google's password store is not reachable here. Every call returns a task that has
// already failed with an ApiException: request() with SIGN_IN_REQUIRED (no saved credential found),
// disableAutoSignIn() and save() with API_NOT_CONNECTED (17). Nothing is stored.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class CredentialsClient {

    private static final int API_NOT_CONNECTED = 17;

    CredentialsClient() {
    }

    public Task<Void> disableAutoSignIn() {
        return new FailedTask<>(API_NOT_CONNECTED);
    }

    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        return new FailedTask<>(CommonStatusCodes.SIGN_IN_REQUIRED);
    }

    public Task<Void> save(Credential credential) {
        return new FailedTask<>(API_NOT_CONNECTED);
    }

    private static final class FailedTask<T> extends Task<T> {
        private final ApiException exception;

        FailedTask(int statusCode) {
            this.exception = new ApiException(new Status(statusCode));
        }

        @Override
        public boolean isSuccessful() {
            return false;
        }

        @Override
        public T getResult() {
            throw new IllegalStateException("Task failed", exception);
        }

        @Override
        public Exception getException() {
            return exception;
        }
    }
}
