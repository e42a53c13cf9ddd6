// Stand-in for Google Maps' CameraUpdate (play-services-maps is not on the class path): a camera
// move, worked out against the map it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Target {
        CameraPosition resolve(GoogleMap map);
    }

    private final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }

    CameraPosition resolve(GoogleMap map) {
        return target.resolve(map);
    }
}
