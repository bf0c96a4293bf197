/*
 * A version range that counts its low bound but not its high bound, and can be turned into a
 * "low,high" string and back. parse reads the same comma-separated form that toString writes, so
 * ranges can be stored as string keys. equals and hashCode compare both bounds.
 */
package com.welrato.safecharge.network.safecharge.data.sync;

import com.welrato.safecharge.utils.Objects;
import com.welrato.safecharge.utils.StringUtils;

/**
 * Range from versionLowBound (inclusive) to versionHighBound.
 */
public class VersionRange {

    Integer versionLowBound;
    Integer versionHighBound;


    public VersionRange(Integer versionLowBound, Integer versionHighBound) {
        this.versionLowBound = versionLowBound;
        this.versionHighBound = versionHighBound;
    }

    /**
     * "13000,14000" gives low 13000 and high 14000. A string with no comma throws
     * ArrayIndexOutOfBoundsException, and a part that is not a number throws
     * NumberFormatException.
     */
    public static VersionRange parse(String value) {
        if (StringUtils.isNotEmpty(value)) {
            String[] split = value.split(",");
            int lowBound = Integer.parseInt(split[0]);
            int highBound = Integer.parseInt(split[1]);
            return new VersionRange(lowBound, highBound);
        }
        // Input that StringUtils.isNotEmpty rejects gives null, so callers that go on to use the
        // result will throw.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VersionRange that = (VersionRange) o;

        if (!Objects.equal(versionLowBound, that.versionLowBound)) return false;
        return Objects.equal(versionHighBound, that.versionHighBound);
    }

    public Integer getVersionHighBound() {
        return versionHighBound;
    }

    public Integer getVersionLowBound() {
        return versionLowBound;
    }

    @Override
    public int hashCode() {
        return Objects.hash(versionLowBound, versionHighBound);
    }

    /**
     * For the range 13000,14000, the code 13000 is in range and 14000 is not. A null bound throws
     * a NullPointerException when it is unboxed.
     */
    public boolean inRangeExcEnd(int version) {
        return version >= versionLowBound && version < versionHighBound;
    }

    public String toString() {
        return versionLowBound + "," + versionHighBound;
    }
}
