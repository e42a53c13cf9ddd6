/*
 * Pairs a vehicle's current coordinate with the polyline options that draw its path.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions

data class MapVehiclePathModel(
    val vehiclePosition: LatLng,
    val vehiclePathPolyline: PolylineOptions
)
