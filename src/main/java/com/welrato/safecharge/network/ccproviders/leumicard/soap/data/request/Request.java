/*
 * Carries client and device metadata written as attributes of the request element, all of them
 * optional. The two-argument constructor is the one used when building a login, taking only the
 * user id and device id and filling the rest itself. The nine-argument constructor sets every
 * attribute directly and has every parameter annotated with its attribute name, which is what
 * Simple XML needs to construct the object when reading.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request;

import org.simpleframework.xml.Attribute;

@org.simpleframework.xml.Root
public class Request {

    /**
     * Attribute names keep their existing spelling, such as user_uniqe_id and registraitonid,
     * because they are exactly the names written to the XML; renaming them changes what is sent.
     */
    @Attribute(name = "user_uniqe_id", required = false)
    String user_uniqe_id;

    @Attribute(name = "app_id", required = false)
    String app_id;

    @Attribute(name = "fingerprint", required = false)
    String fingerprint;

    @Attribute(name = "deviceid", required = false)
    String deviceid;

    @Attribute(name = "registraitonid", required = false)
    String registraitonid;

    @Attribute(name = "app_type", required = false)
    String app_type;

    @Attribute(name = "app_code", required = false)
    String app_code;

    @Attribute(name = "platform", required = false)
    String platform;

    @Attribute(name = "client_version", required = false)
    String client_version;

    public String getApp_code() {
        return app_code;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getClient_version() {
        return client_version;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRegistraitonid() {
        return registraitonid;
    }

    public String getUser_uniqe_id() {
        return user_uniqe_id;
    }

    /**
     * Only the user id and device id vary here: fingerprint and registraitonid are sent as empty
     * strings and the remaining attributes are fixed constants, so every login built this way
     * reports the same app and platform values.
     */
    public Request(@Attribute(name ="user_uniqe_id") String user_uniqe_id, String deviceid) {
        this.user_uniqe_id = user_uniqe_id;
        this.app_id = "YOUR_APP_ID";
        this.fingerprint = "";
        this.deviceid = deviceid;
        this.registraitonid = "";
        this.app_type = "752";
        this.app_code = "default";
        this.platform = "16";
        this.client_version = "2.9.14.1";
    }

    public Request(@Attribute(name = "user_uniqe_id") String user_uniqe_id,
                    @Attribute(name = "app_id") String app_id,
                    @Attribute(name = "fingerprint") String fingerprint,
                    @Attribute(name = "deviceid") String deviceid,
                    @Attribute(name = "registraitonid") String registraitonid,
                    @Attribute(name = "app_type") String app_type,
                    @Attribute(name = "app_code") String app_code,
                    @Attribute(name = "platform") String platform,
                    @Attribute(name = "client_version") String client_version) {
        this.user_uniqe_id = user_uniqe_id;
        this.app_id = app_id;
        this.fingerprint = fingerprint;
        this.deviceid = deviceid;
        this.registraitonid = registraitonid;
        this.app_type = app_type;
        this.app_code = app_code;
        this.platform = platform;
        this.client_version = client_version;
    }
}
