// Stand-in for Google Maps' ButtCap (play-services-maps is not on the class path).
package com.google.android.gms.maps.model;

public final class ButtCap extends Cap {
    public ButtCap() {
        super(TYPE_BUTT_CAP);
    }

    @Override
    public String toString() {
        return "[ButtCap]";
    }
}
