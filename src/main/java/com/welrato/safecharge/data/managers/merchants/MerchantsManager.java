/*
 * Serves the merchant list, fetching it from the API and keeping the first list that arrives in
 * memory for later calls. Until a list has been cached, every call starts a new request, so
 * callers that arrive before the first response each reach the API.
 */
package com.welrato.safecharge.data.managers.merchants;

import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Merchant;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MerchantsManager {

    private final SCApiService apiService;

    private List<Merchant> cachedMerchants;

    public MerchantsManager(SCApiService apiService) {
        this.apiService = apiService;
    }

    private void cacheMerchants(List<Merchant> merchants) {
        cachedMerchants = merchants;
    }

    public Observable<List<Merchant>> getMerchants() {

        // The cached path uses Observable.just without observeOn, so it emits on the subscriber's
        // thread, unlike the network path, which emits on the main thread.
        if (cachedMerchants != null) {
            return Observable.just(cachedMerchants);
        }

        return apiService.getMerchants()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> cacheMerchants(list));
    }
}
