// Stand-in for Google Maps' RoundCap (play-services-maps is not on the class path).
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
    public RoundCap() {
        super(TYPE_ROUND_CAP);
    }

    @Override
    public String toString() {
        return "[RoundCap]";
    }
}
