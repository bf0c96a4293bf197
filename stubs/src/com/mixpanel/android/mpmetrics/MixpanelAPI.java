// Stand-in for Mixpanel (com.mixpanel.android:mixpanel-android, outside service SDK): one instance
// per token; identify keeps the user's id (getDistinctId), and nothing is sent.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MixpanelAPI {

    private static final Map<String, MixpanelAPI> INSTANCES = new HashMap<>();

    private MixpanelAPI() {
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI instance = INSTANCES.get(token);
        if (instance == null) {
            instance = new MixpanelAPI();
            INSTANCES.put(token, instance);
        }
        return instance;
    }

    private String distinctId;

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }
}
