/*
 * Holds up to four optional marker options for origin, destination, pickup and dropoff; any marker
 * not passed is null.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.model

import com.google.android.gms.maps.model.MarkerOptions

class MapEndpointMarkersModel(
    val originMarker: MarkerOptions? = null,
    val destinationMarker: MarkerOptions? = null,
    val pickupMarker: MarkerOptions? = null,
    val dropoffMarker: MarkerOptions? = null
)
