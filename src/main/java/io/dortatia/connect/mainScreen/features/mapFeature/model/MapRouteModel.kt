/*
 * Groups what one route draws on the map: polylines, markers, optional bounds, and separate
 * endpoint markers for zoomed-in and zoomed-out views.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.model

import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Every argument has a default, so a bare constructor call gives an empty route with both flags
 * false.
 */
class MapRouteModel(
    val polylines: List<PolylineOptions> = listOf(),
    val markers: List<MarkerOptions> = listOf(),
    val latLngBounds: LatLngBounds? = null,
    val zoomedInMarkers: MapEndpointMarkersModel? = null,
    val zoomedOutMarkers: MapEndpointMarkersModel? = null,
    val shouldShowRegion: Boolean = false,
    val isError: Boolean = false
)
