// Stand-in for Google Maps' JointType (play-services-maps is not on the class path): how a
// polyline's vertices are joined.
package com.google.android.gms.maps.model;

public final class JointType {
    public static final int DEFAULT = 0;
    public static final int BEVEL = 1;
    public static final int ROUND = 2;

    private JointType() {
    }
}
