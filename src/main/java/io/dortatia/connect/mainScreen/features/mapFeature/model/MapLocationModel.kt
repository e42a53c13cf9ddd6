/*
 * Pairs a map coordinate with the zoom level to show it at.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.model

import com.google.android.gms.maps.model.LatLng

data class MapLocationModel(
    val latLng: LatLng,
    val zoomLevel: Float
)
