// Stand-in for Google Maps' Projection (play-services-maps is not on the class path): converts
// between points on the map and pixels on the map view, in Web Mercator at the camera's zoom.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return map.fromScreen(point.x, point.y);
    }

    /**
     * Ignores the camera's tilt and bearing, which the real projection takes into account.
     */
    public Point toScreenLocation(LatLng location) {
        double[] xy = map.toScreen(location);
        return new Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
    }
}
