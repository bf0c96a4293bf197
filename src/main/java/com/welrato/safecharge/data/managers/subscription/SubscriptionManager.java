/*
 * Turns each premium-status event from the purchases manager into a SubscriptionStatus and
 * delivers it on the Android main thread. Each event goes through buildStatus. An active in-app
 * tier maps straight to a subscribed status. With no active tier, the code falls back to the
 * server trial check. That trial response is kept in a field after its first emission, so later
 * events without a purchase reuse it and do not call the API again.
 */
package com.welrato.safecharge.data.managers.subscription;

import com.welrato.safecharge.data.billing.IAPSubscription;
import com.welrato.safecharge.data.billing.PurchasesManager;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.rest.responses.SCCheckTrial;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SubscriptionManager {
    /**
     * Null until the first trial response is emitted. Only setCachedTrial writes it, so one result
     * serves every later status for the life of this instance.
     */
    private SCCheckTrial cachedTrial;
    private final PurchasesManager purchasesManager;
    private final SCApiService apiService;

    public SubscriptionManager(PurchasesManager purchasesManager, SCApiService apiService) {
        this.purchasesManager = purchasesManager;
        this.apiService = apiService;
    }

    // The trial check is requested once and then served from the cache.
    private Observable<SCCheckTrial> fetchTrial() {
        if (cachedTrial != null) {
            return Observable.just(cachedTrial);
        } else {
            // The cache is filled only when the request emits a value. An error leaves it null, so
            // the next status event asks the server again.
            return apiService.checkTrial().doOnNext(this::setCachedTrial);
        }
    }

    private Observable<SubscriptionStatus> buildStatus(Boolean purchasesDidInitialize) {
        IAPSubscription activeSubscription = purchasesManager.getActiveSubscription();
        if (activeSubscription != null) {
            SubscriptionStatus.Status status = null;
            // Each of the three purchasable tiers maps to its matching subscribed status.
            switch (activeSubscription) {
                case REGULAR:
                    status = SubscriptionStatus.Status.SUBSCRIPTION_REGULAR;
                    break;
                case GOLD:
                    status = SubscriptionStatus.Status.SUBSCRIPTION_GOLD;
                    break;
                case PLATINUM:
                    status = SubscriptionStatus.Status.SUBSCRIPTION_PLATINUM;
                    break;
            }
            // daysLeft stays null for subscribed states, because SubscriptionStatus reads it only
            // for TRIAL.
            return Observable.just(new SubscriptionStatus(status, null));
        } else {
            return fetchTrial().map(trial -> {
                // Boolean.TRUE.equals treats a null privileged flag as false. A privileged account
                // is shown as platinum even without a purchase.
                if (Boolean.TRUE.equals(trial.getPrivileged())) {
                    return new SubscriptionStatus(SubscriptionStatus.Status.SUBSCRIPTION_PLATINUM, null);
                } else {
                    // Example: 0 remaining days gives TRIAL with daysLeft 0, which
                    // SubscriptionStatus shows as expired and without access.
                    return new SubscriptionStatus(SubscriptionStatus.Status.TRIAL, trial.getTrialRemainingDays());
                }
            });
        }
    }

    private void setCachedTrial(SCCheckTrial trial) {
        this.cachedTrial = trial;
    }

    public Observable<SubscriptionStatus> observeStatus() {
        // Every premium-status emission rebuilds the status. observeOn moves delivery to the main
        // thread whether the value came from the cache or from the network.
        return purchasesManager.observePremiumStatus()
                .flatMap(this::buildStatus)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
