// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps is not on the class path):
// camera moves to a point, a zoom, or the frame that fits a box.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Works before any map is ready, unlike the real factory, which must first be initialised by a
 * ready map or MapsInitializer.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(latLng, map.clampZoom(zoom), current.tilt, current.bearing);
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(current.target, map.clampZoom(zoom), current.tilt, current.bearing);
        });
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate(map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(current.target, map.clampZoom(current.zoom + amount), current.tilt, current.bearing);
        });
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    /**
     * Fits the bounds into the map's own size less the padding.
     *
     * @throws IllegalStateException (when applied) if the map has not been laid out yet
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(map -> {
            if (map.getWidth() == 0 || map.getHeight() == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                        + "Most likely, layout has not yet occured for the map view.");
            }
            // Keeps the current tilt and bearing (see fit), while the real newLatLngBounds gives a
            // camera with bearing 0 and tilt 0.
            return map.fit(bounds, map.getWidth(), map.getHeight(), padding);
        });
    }

    /** Fits the bounds into a box of the given size, less the padding, in the middle of the map. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate(map -> map.fit(bounds, width, height, padding));
    }
}
