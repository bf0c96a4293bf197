/*
 * Keeps the SafeCharge client's state in the key-value store reached through the inherited mHawk:
 * the registered user, the access and refresh tokens with the access-token expiry, the FCM token
 * and its changed flag, sync bookkeeping, offers and a saved lead-form owner. Each value has a
 * getter and a save method under its own key. Getters that pass a default build a new default
 * object on every call, even when a value is stored. Only the offers metadata is also published to
 * observers, through obsPref and notifyDataChanged.
 */
package com.welrato.safecharge.network.safecharge;

import com.welrato.safecharge.data.model.creditcard.Owner;
import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;
import com.welrato.safecharge.data.prefs.rxprefs.ObsPrefs;
import com.welrato.safecharge.network.safecharge.data.offers.OffersData;
import com.welrato.safecharge.network.safecharge.data.offers.OffersMetadata;
import com.welrato.safecharge.network.safecharge.data.sync.ResetSyncDataPolicy;
import com.welrato.safecharge.network.safecharge.data.sync.SyncMetaData;
import com.welrato.safecharge.network.safecharge.rest.responses.data.SCUser;

import rx.Observable;

/**
 * Preferences of the SafeCharge server client: the registered user and its tokens,
 * the FCM token, the sync state, the offers and the lead-form owner details.
 */
public class SCPrefs extends ObsPrefs {

    public SCPrefs(HawkWrapper hawk) {
        super(hawk);
    }

    // user and session

    public SCUser getUser() {
        return mHawk.get(KEY_USER);
    }

    public void saveUser(SCUser user) {
        mHawk.put(KEY_USER, user);
    }

    public String getAccessToken() {
        return mHawk.get(KEY_ACCESS_TOKEN);
    }

    /**
     * @return when the access token expires, in epoch millis (0 if unknown)
     */
    public long getAccessTokenExpiresAt() {
        // A default of 0 is what SCApiService treats as already expired, so a missing expiry
        // forces a token renewal.
        return mHawk.getOrDefault(KEY_ACCESS_TOKEN_EXPIRES_AT, 0L);
    }

    public String getRefreshToken() {
        return mHawk.get(KEY_REFRESH_TOKEN);
    }

    /**
     * The three values are written together; SCApiService passes null tokens and 0 to drop a
     * session, or keeps the refresh token with 0 after a 401.
     */
    public void saveTokens(String accessToken, String refreshToken, long accessTokenExpiresAt) {
        mHawk.put(KEY_ACCESS_TOKEN, accessToken);
        mHawk.put(KEY_REFRESH_TOKEN, refreshToken);
        mHawk.put(KEY_ACCESS_TOKEN_EXPIRES_AT, accessTokenExpiresAt);
    }

    // push token

    public String getFcmToken() {
        return mHawk.get(KEY_FCM_TOKEN);
    }

    public void saveFcmToken(String token) {
        mHawk.put(KEY_FCM_TOKEN, token);
    }

    public boolean isFcmTokenChanged() {
        // Defaults to false, and saveFcmToken does not set it, so a saved token is uploaded only
        // once saveFcmTokenChanged(true) has also been called.
        return mHawk.getOrDefault(KEY_FCM_TOKEN_CHANGED, false);
    }

    public void saveFcmTokenChanged(boolean changed) {
        mHawk.put(KEY_FCM_TOKEN_CHANGED, changed);
    }

    // sync

    public SyncMetaData getSyncMetaData() {
        // The default SyncMetaData is constructed on every call, before the store is consulted.
        return mHawk.getOrDefault(KEY_SYNC_META_DATA, new SyncMetaData());
    }

    public void saveSyncMetaData(SyncMetaData syncMetaData) {
        mHawk.put(KEY_SYNC_META_DATA, syncMetaData);
    }

    public ResetSyncDataPolicy getResetSyncDataPolicy() {
        return mHawk.getOrDefault(KEY_RESET_SYNC_DATA_POLICY, new ResetSyncDataPolicy());
    }

    public void saveResetSyncDataPolicy(ResetSyncDataPolicy resetSyncDataPolicy) {
        mHawk.put(KEY_RESET_SYNC_DATA_POLICY, resetSyncDataPolicy);
    }

    // offers

    public OffersData getOffersData() {
        return mHawk.getOrDefault(KEY_OFFERS_DATA, new OffersData());
    }

    public void saveOffersData(OffersData offersData) {
        mHawk.put(KEY_OFFERS_DATA, offersData);
    }

    public OffersMetadata getOffersMetadata() {
        return mHawk.getOrDefault(KEY_OFFERS_METADATA, new OffersMetadata());
    }

    public Observable<OffersMetadata> observeOffersMetadata() {
        // Observers see changes only through saveOffersMetadata, which pairs the write with
        // notifyDataChanged.
        return obsPref(KEY_OFFERS_METADATA, new OffersMetadata());
    }

    public void saveOffersMetadata(OffersMetadata offersMetadata) {
        mHawk.put(KEY_OFFERS_METADATA, offersMetadata);
        // Notified after the put, so an observer that reads getOffersMetadata gets the new value.
        notifyDataChanged(KEY_OFFERS_METADATA, offersMetadata);
    }

    // lead forms

    public Owner getSavedOwner() {
        return mHawk.get(KEY_SAVED_OWNER);
    }

    public void saveOwner(Owner owner) {
        mHawk.put(KEY_SAVED_OWNER, owner);
    }

    // keys

    private static final String KEY_USER = "KEY_SC_USER";
    /**
     * These strings are the stored names; renaming one leaves values saved under the old name out
     * of reach of these getters.
     */
    private static final String KEY_ACCESS_TOKEN = "KEY_SC_ACCESS_TOKEN";
    private static final String KEY_REFRESH_TOKEN = "KEY_SC_REFRESH_TOKEN";
    private static final String KEY_ACCESS_TOKEN_EXPIRES_AT = "KEY_SC_ACCESS_TOKEN_EXPIRES_AT";
    private static final String KEY_FCM_TOKEN = "KEY_FCM_TOKEN";
    private static final String KEY_FCM_TOKEN_CHANGED = "KEY_FCM_TOKEN_CHANGED";
    private static final String KEY_SYNC_META_DATA = "KEY_SYNC_META_DATA";
    private static final String KEY_RESET_SYNC_DATA_POLICY = "KEY_RESET_SYNC_DATA_POLICY";
    private static final String KEY_OFFERS_DATA = "KEY_OFFERS_DATA";
    private static final String KEY_OFFERS_METADATA = "KEY_OFFERS_METADATA";
    private static final String KEY_SAVED_OWNER = "KEY_SAVED_OWNER";

    @Override
    public String[] getAllKeys() {
        // Lists all eleven keys declared in this class; a key added here belongs in this array
        // too.
        return new String[]{
                KEY_USER,
                KEY_ACCESS_TOKEN,
                KEY_REFRESH_TOKEN,
                KEY_ACCESS_TOKEN_EXPIRES_AT,
                KEY_FCM_TOKEN,
                KEY_FCM_TOKEN_CHANGED,
                KEY_SYNC_META_DATA,
                KEY_RESET_SYNC_DATA_POLICY,
                KEY_OFFERS_DATA,
                KEY_OFFERS_METADATA,
                KEY_SAVED_OWNER
        };
    }
}
