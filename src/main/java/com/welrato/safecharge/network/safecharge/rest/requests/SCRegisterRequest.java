/*
 * Builds the JSON body of the registration call, either from explicit values or, through
 * fromDevice, from the running Android device and the client version constants in SCRestInterface.
 */
package com.welrato.safecharge.network.safecharge.rest.requests;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Anonymous registration: describes the device the app runs on.
 */
@SuppressWarnings("unused")
public class SCRegisterRequest {

    @Expose
    @SerializedName("platform")
    private String platform;
    @Expose
    @SerializedName("device_id")
    private String deviceId;
    @Expose
    @SerializedName("device_manufacturer")
    private String deviceManufacturer;
    @Expose
    @SerializedName("device_model")
    private String deviceModel;
    @Expose
    @SerializedName("os_version")
    private String osVersion;
    @Expose
    @SerializedName("app_version")
    private String appVersion;
    /**
     * Boxed, so it may be null; with Gson's default settings a null field is left out of the JSON.
     */
    @Expose
    @SerializedName("app_version_code")
    private Integer appVersionCode;
    @Expose
    @SerializedName("locale")
    private String locale;

    /**
     * Stores each value as given with no checks; the arguments follow the field order, so swapping
     * two String arguments still compiles and sends wrong data.
     */
    public SCRegisterRequest(String platform, String deviceId, String deviceManufacturer,
            String deviceModel, String osVersion, String appVersion, Integer appVersionCode,
            String locale) {
        this.platform = platform;
        this.deviceId = deviceId;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.locale = locale;
    }

    /**
     * Reads ANDROID_ID through the given context's content resolver, the platform strings from
     * Build, and Locale.getDefault().toString(), such as "en_US"; the context must be non-null.
     */
    public static SCRegisterRequest fromDevice(Context context) {
        return new SCRegisterRequest(
                "android",
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                Build.MANUFACTURER,
                Build.MODEL,
                Build.VERSION.RELEASE,
                SCRestInterface.CLIENT_VERSION_NAME,
                SCRestInterface.CLIENT_VERSION_CODE,
                Locale.getDefault().toString());
    }

}
