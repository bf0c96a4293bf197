// Stand-in for Play services auth / Smart Lock (com.google.android.gms:play-services-auth, outside
// service SDK): the answer to a successful request. The stand-in client never finds a credential,
// so none is ever made here.
package com.google.android.gms.auth.api.credentials;

public class CredentialRequestResponse {

    private final Credential credential;

    CredentialRequestResponse(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}
