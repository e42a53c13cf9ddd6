// Stand-in for Google Maps' SquareCap (play-services-maps is not on the class path).
package com.google.android.gms.maps.model;

public final class SquareCap extends Cap {
    public SquareCap() {
        super(TYPE_SQUARE_CAP);
    }

    @Override
    public String toString() {
        return "[SquareCap]";
    }
}
