// Stand-in for Play services base (com.google.android.gms:play-services-base, outside service SDK):
// the exception a failed Play services task carries.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private final Status status;

    public ApiException(Status status) {
        // The message is fixed here, unlike Play services, which appends the status message.
        super(status.getStatusCode() + ": Google Play services are not available");
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
