// Stand-in for Google Maps' BitmapDescriptor (play-services-maps is not on the class path): the
// image of a marker, as a bitmap or as a drawable resource that is read when the marker is drawn.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The bitmap given to fromBitmap, else null. (Stand-in only.) */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable given to fromResource, else 0. (Stand-in only.) */
    public int getResourceId() {
        return resourceId;
    }

    /** The hue of a default marker, else -1. (Stand-in only.) */
    public float getHue() {
        return hue;
    }
}
