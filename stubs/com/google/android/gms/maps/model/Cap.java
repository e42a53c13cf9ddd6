// Stand-in for Google Maps' Cap (play-services-maps is not on the class path): how a polyline's
// end is drawn.
package com.google.android.gms.maps.model;

public class Cap {
    static final int TYPE_BUTT_CAP = 0;
    static final int TYPE_SQUARE_CAP = 1;
    static final int TYPE_ROUND_CAP = 2;

    private final int type;

    Cap(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Cap && ((Cap) o).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }

    @Override
    public String toString() {
        return "[Cap: type=" + type + "]";
    }
}
