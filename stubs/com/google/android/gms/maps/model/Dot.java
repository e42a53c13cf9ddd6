// Stand-in for Google Maps' Dot (play-services-maps is not on the class path).
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
    public Dot() {
        super(TYPE_DOT, null);
    }
}
