// Stand-in for Google Maps' Gap (play-services-maps is not on the class path).
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public final float length;

    /**
     * A negative length throws here, unlike Google Maps, whose Gap clamps it to 0.
     */
    public Gap(float length) {
        super(TYPE_GAP, length);
        this.length = length;
    }
}
