/*
 * Value object for a four-part dotted version string that is checked on construction and compared
 * by that string alone, with getMajorVersion dropping the last part.
 */
package com.welrato.safecharge.data.model.providers.newleumicarrd;

import com.annimon.stream.Objects;

import java.io.Serializable;

public class LCAppVersion implements Serializable {

    private String version;

    public LCAppVersion(final String version) {
        validate(version);
        this.version = version;
    }

    private void validate(final String version) {
        if (version == null) {
            throw new NullPointerException("version == null");
        }

        if (version.split("\\.").length != 4) {
            throw new IllegalStateException("version is not in correct format: x.x.x.x, ver: " + version);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LCAppVersion version1 = (LCAppVersion) o;
        return Objects.equals(version, version1.version);
    }

    public String getMajorVersion() {
        final int pos = version.lastIndexOf(".");
        return version.substring(0, pos);
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(version);
    }
}
