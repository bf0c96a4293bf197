package com.welrato.safecharge.fragments.startup_dialogs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the start-up dialogs remember between launches: the version code last seen (for the
 * "what's new" dialogs) and the state of the rate-us and share dialogs.
 */
public class StartupDialogsPrefs {

    private static final String PREFS_NAME = "startup_dialogs_prefs";

    private static final String KEY_LAST_VERSION_CODE = "KEY_LAST_VERSION_CODE";
    private static final String KEY_RATE_DIALOG_ENABLED = "KEY_RATE_DIALOG_ENABLED";
    private static final String KEY_RATE_REMIND_TIME = "KEY_RATE_REMIND_TIME";
    private static final String KEY_SHARE_DIALOG_ENABLED = "KEY_SHARE_DIALOG_ENABLED";
    private static final String KEY_SHARE_REMIND_TIME = "KEY_SHARE_REMIND_TIME";

    private final SharedPreferences prefs;

    public StartupDialogsPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // version

    /**
     * @return the version code recorded on the previous launch, 0 if none
     */
    public int getLastVersionCode() {
        return prefs.getInt(KEY_LAST_VERSION_CODE, 0);
    }

    public void saveLastVersionCode(int versionCode) {
        prefs.edit().putInt(KEY_LAST_VERSION_CODE, versionCode).apply();
    }

    // rate us

    public boolean isRateDialogEnabled() {
        return prefs.getBoolean(KEY_RATE_DIALOG_ENABLED, true);
    }

    public void setRateDialogEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_RATE_DIALOG_ENABLED, enabled).apply();
    }

    /**
     * @return the time the user last asked to be reminded later, 0 if never
     */
    public long getRateRemindTime() {
        return prefs.getLong(KEY_RATE_REMIND_TIME, 0L);
    }

    public void saveRateRemindTime() {
        prefs.edit().putLong(KEY_RATE_REMIND_TIME, System.currentTimeMillis()).apply();
    }

    // share with friends

    public boolean isShareDialogEnabled() {
        return prefs.getBoolean(KEY_SHARE_DIALOG_ENABLED, true);
    }

    public void setShareDialogEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_SHARE_DIALOG_ENABLED, enabled).apply();
    }

    /**
     * @return the time the share dialog was last dismissed without sharing, 0 if never
     */
    public long getShareRemindTime() {
        return prefs.getLong(KEY_SHARE_REMIND_TIME, 0L);
    }

    public void saveShareRemindTime() {
        prefs.edit().putLong(KEY_SHARE_REMIND_TIME, System.currentTimeMillis()).apply();
    }
}
