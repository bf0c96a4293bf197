/*
 * Fans analytics events out to Firebase, Flurry, Facebook and Mixpanel from single calls. logEvent
 * is the central path: it logs through Timber, normalises and truncates names and parameters for
 * Firebase, and passes the raw values to the other three services; several public methods build
 * their event and delegate to it. logEventOnceADay adds throttling with per-event timestamps
 * stored in AnalyticsPrefs. listenOnUserRegisteredAndIdentify ties the Mixpanel identity to the
 * user id, waiting for a registration message when the user is not yet registered.
 */
package com.welrato.safecharge.application.reporting;

import android.content.Context;
import android.os.Bundle;

import com.anjlab.android.iab.v3.SkuDetails;
import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.providers.data.Result;
import com.welrato.safecharge.network.safecharge.ApiMessage;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.utils.StringUtils;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AnalyticsHelper {

    private final AppEventsLogger facebookLogger;
    private final FirebaseAnalytics firebaseAnalytics;
    private final MixpanelAPI mixpanel;
    private final AnalyticsPrefs analyticsPrefs;

    @Inject
    public AnalyticsHelper(Context context, AnalyticsPrefs analyticsPrefs) {
        // The application context is used so the service clients do not hold on to whatever
        // activity or service was passed in.
        Context appContext = context.getApplicationContext();

        facebookLogger = AppEventsLogger.newLogger(appContext);
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        mixpanel = MixpanelAPI.getInstance(appContext, appContext.getString(R.string.mixpanel_token));
        this.analyticsPrefs = analyticsPrefs;
    }

    private void identifyUserOnRegistration(final SCApiService scApiService, ApiMessage apiMessage) {
        Timber.i("Received api message - USER_REGISTERED");
        mixpanel.identify(scApiService.getUser().getUserId());
    }

    /**
     * Null or empty input comes back as is; longer strings keep only their first maxLen
     * characters.
     */
    private String cutToLength(String s, int maxLen) {
        if (StringUtils.isEmpty(s)) {
            return s;
        }

        return s.length() > maxLen ? s.substring(0, maxLen) : s;
    }

    private String replaceSpacesAndLowerCase(String s) {
        if (StringUtils.isEmpty(s)) {
            return "";
        }

        // replaceAll reads " " and "-" as regex patterns, but each matches only itself, so "Offer
        // Confirm - Submit Success" becomes "offer_confirm___submit_success".
        return s.replaceAll(" ", "_")
                .replaceAll("-", "_")
                .toLowerCase();
    }

    public void endTimedEvent(String eventName, Map<String, String> params) {
        if (eventName == null) {
            return;
        }

        // Null or empty params end the Flurry timed event without any parameters.
        if (params != null && !params.isEmpty()) {
            FlurryAgent.endTimedEvent(eventName, params);
        } else {
            FlurryAgent.endTimedEvent(eventName);
        }
    }

    /**
     * A registered user is identified at once; otherwise only the first USER_REGISTERED message
     * triggers identification, and stream errors are only logged.
     */
    public void listenOnUserRegisteredAndIdentify(SCApiService scApiService) {
        if (scApiService.isUserRegistered()) {
            mixpanel.identify(scApiService.getUser().getUserId());
        } else {
            scApiService
                    .observeApiMessages()
                    .filter(scApiMessage -> scApiMessage.equals(ApiMessage.USER_REGISTERED))
                    .first()
                    .subscribe(
                            value -> identifyUserOnRegistration(scApiService, value),
                            error -> Timber.e(error, "Error Occurred!")
                    );
        }
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEventOnceADay(String eventName, Map<String, String> params) {
        Map<String, Long> sentEventDates = analyticsPrefs.getSentEventDateMapping();

        // A missing entry counts as time zero, so the first call for an event is always reported.
        Long timeStamp = sentEventDates.get(eventName);
        if (timeStamp == null) {
            timeStamp = 0L;
        }

        Date now = new Date();
        // The window is a rolling 24 hours from the last send, not a calendar day: an event sent
        // at 10:00 is skipped at 09:59 the next day and sent again from 10:00.
        if (now.getTime() - timeStamp >= TimeUnit.DAYS.toMillis(1)) {
            logEvent(eventName, params);

            // The stored time moves forward only when the event is actually reported, and the
            // whole map is written back each time.
            sentEventDates.put(eventName, now.getTime());
            analyticsPrefs.setSentEventDateMapping(sentEventDates);
        }
    }

    public void logIAPEvent(String eventName, SkuDetails skuDetails) {
        logEvent(eventName);
    }

    public void logOfferSubmitEventSuccess(Map<String, String> params) {
        logEvent("Offer Confirm - Submit Success", params);

        // Besides the named event, Firebase also receives its standard "generate_lead" event with
        // no parameters.
        firebaseAnalytics.logEvent("generate_lead", null);
    }

    public void logShareEvent(String action) {
        String eventName = "Share - " + action + " Clicked";
        Timber.i(eventName);
        // Calls each service directly instead of going through logEvent, so Facebook gets no share
        // event and Firebase gets its standard SHARE event with the action as the method
        // parameter.
        FlurryAgent.logEvent(eventName);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, action);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
        mixpanel.track(eventName);
    }

    public void reportError(String eventName, Result<?> result) {
        Map<String, String> eventParams = new HashMap<>();
        // Expects the result to carry an error with a throwable. A null message stays in Flurry's
        // map, but logEvent's null check leaves it out of the other payloads.
        eventParams.put("ERROR", result.getError().getMessage());
        eventParams.put("ERROR_THROWABLE", result.getError().getThrowable().getMessage());
        logEvent(eventName, eventParams);
    }

    public void logEvent(String eventName, Map<String, String> params) {
        if (eventName == null) {
            return;
        }

        String paramsPrintMessage = "Reporting Analytics Event: " + eventName;
        if (params != null && !params.isEmpty()) {
            paramsPrintMessage += ", params: " + params;
        }
        Timber.i(paramsPrintMessage);

        Bundle bundle = new Bundle();
        Bundle facebookBundle = new Bundle();
        JSONObject mixpanelJSONObject = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    // After normalising, Firebase keys are cut to 24 characters and values to 36,
                    // while Facebook and Mixpanel get the original strings.
                    bundle.putString(cutToLength(replaceSpacesAndLowerCase(key), 24), cutToLength(replaceSpacesAndLowerCase(value), 36));

                    facebookBundle.putString(key, value);

                    try {
                        mixpanelJSONObject.put(key, value);
                    } catch (JSONException e) {
                        Timber.e(e, "Error!");
                    }
                }
            }
        }
        // The event name is normalised and cut to 32 characters; "Offer Confirm - Submit Success"
        // becomes the 30-character "offer_confirm___submit_success" and is kept whole.
        firebaseAnalytics.logEvent(cutToLength(replaceSpacesAndLowerCase(eventName), 32), bundle);

        // Flurry receives the caller's map unchanged, including any entries skipped above for a
        // null key or value.
        if (params != null && !params.isEmpty()) {
            FlurryAgent.logEvent(eventName, params);
        } else {
            FlurryAgent.logEvent(eventName);
        }

        facebookLogger.logEvent(eventName, facebookBundle);

        mixpanel.track(eventName, mixpanelJSONObject);
    }

}
