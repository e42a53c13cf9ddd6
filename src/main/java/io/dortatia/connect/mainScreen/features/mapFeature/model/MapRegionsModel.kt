/*
 * Wraps a list of polyline options as one map-regions value.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.model

import com.google.android.gms.maps.model.PolylineOptions

class MapRegionsModel(
    val polylines: List<PolylineOptions>
)
