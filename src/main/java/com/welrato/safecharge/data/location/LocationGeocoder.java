package com.welrato.safecharge.data.location;

import com.welrato.safecharge.data.location.api.GoogleGeocodingApiInterface;
import com.welrato.safecharge.data.location.api.data.GeocodingResponse;
import com.welrato.safecharge.data.location.api.data.Result;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Turns a merchant's address into a place on the map through the Google Geocoding API.
 */
public class LocationGeocoder {

    // merchant addresses are Hebrew
    private static final String LANGUAGE = "iw";

    private final GoogleGeocodingApiInterface geocodingApi;

    public LocationGeocoder(GoogleGeocodingApiInterface geocodingApi) {
        this.geocodingApi = geocodingApi;
    }

    /**
     * Emits the best match for the address, or null when the address cannot be found.
     */
    public Observable<Result> geocode(String address) {
        if (StringUtils.isBlank(address)) {
            return Observable.just(null);
        }
        return geocodingApi.geocode(address, LANGUAGE)
                .map(this::firstResult)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Result firstResult(GeocodingResponse response) {
        String status = response.getStatus();
        if (GeocodingResponse.STATUS_ZERO_RESULTS.equals(status)) {
            return null;
        }
        if (!GeocodingResponse.STATUS_OK.equals(status)) {
            throw new GeocodingException(status, response.getErrorMessage());
        }
        if (CollectionUtils.isEmpty(response.getResults())) {
            return null;
        }
        Result result = response.getResults().get(0);
        if (result.getGeometry() == null || result.getGeometry().getLocation() == null) {
            return null;
        }
        return result;
    }

    /**
     * The geocoding service refused the request (status other than OK / ZERO_RESULTS).
     */
    public static class GeocodingException extends RuntimeException {
        private final String status;

        public GeocodingException(String status, String message) {
            super("Geocoding failed: " + status + (message != null ? " - " + message : ""));
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}
