/*
 * Pairs a subscription state with, for trials, the number of days left, and turns that pair into
 * display text, an icon resource and two access flags. The three subscription tiers always grant
 * access and never read daysLeft. TRIAL grants access only while daysLeft is above zero. Because
 * daysLeft is unboxed in the trial branches, a TRIAL status needs a non-null day count.
 */
package com.welrato.safecharge.data.managers.subscription;

import android.content.Context;

import com.welrato.safecharge.R;

public class SubscriptionStatus {
    private Status status;
    private Integer daysLeft;

    public SubscriptionStatus(Status status, Integer days) {
        this.status = status;
        this.daysLeft = days;
    }

    public Status getStatus() {
        return status;
    }

    public String getStatusText(Context context) {
        switch (status) {
            case TRIAL:
                // Example: daysLeft 3 formats the time-left string with 3. Any value of 0 or below
                // gives the expired string.
                return daysLeft > 0 ?
                        context.getString(R.string.subscription_time_left, daysLeft) :
                        context.getString(R.string.subscription_expired);
            case SUBSCRIPTION_REGULAR:
                return context.getString(R.string.subscription_status_regular_text);
            case SUBSCRIPTION_GOLD:
                return context.getString(R.string.subscription_status_gold_text);
            case SUBSCRIPTION_PLATINUM:
                return context.getString(R.string.subscription_status_platinum_text);
            default:
                return "";
        }
    }

    public int getIconResId() {
        switch (status) {
            case SUBSCRIPTION_REGULAR:
                return R.drawable.ic_subscription_regular;
            case SUBSCRIPTION_GOLD:
                return R.drawable.ic_subscription_gold;
            case SUBSCRIPTION_PLATINUM:
                return R.drawable.ic_subscription_platinum;
            default:
                // Only TRIAL reaches this branch: the info icon while days remain, the error icon
                // once they reach zero.
                return daysLeft > 0 ? R.drawable.ic_info_white_36dp : R.drawable.ic_error_white_36dp;
        }
    }

    public boolean hasAccess() {
        switch (status) {
            case SUBSCRIPTION_REGULAR:
            case SUBSCRIPTION_GOLD:
            case SUBSCRIPTION_PLATINUM:
                return true;
            default:
                // Uses the same positive-days test as getStatusText and getIconResId, so text,
                // icon and access agree.
                return daysLeft > 0;
        }
    }

    /**
     * Unlike hasAccess, an active trial does not count here; only a paid tier does.
     */
    public boolean isSubscribed() {
        switch (status) {
            case SUBSCRIPTION_REGULAR:
            case SUBSCRIPTION_GOLD:
            case SUBSCRIPTION_PLATINUM:
                return true;
            default:
                return false;
        }
    }

    public enum Status {
        TRIAL, SUBSCRIPTION_REGULAR, SUBSCRIPTION_GOLD, SUBSCRIPTION_PLATINUM
    }

}
