// Stand-in for Google Maps' Dash (play-services-maps is not on the class path).
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public final float length;

    /**
     * A negative length throws here, unlike Google Maps, whose Dash clamps it to 0.
     */
    public Dash(float length) {
        super(TYPE_DASH, length);
        this.length = length;
    }
}
