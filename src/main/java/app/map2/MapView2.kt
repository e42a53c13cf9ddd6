/*
 * Display operations a map presenter drives: camera position, zoom, top padding, clearing markers,
 * location errors and hiding the map.
 */
package app.map2

import app.di.settings.BaseView
import com.google.android.gms.maps.model.LatLng

interface MapView2 : BaseView {
    fun moveCamera(location: LatLng?)
    fun setZoom(zoomLevel: Float)
    fun setMapPadding(offsetTop: Int)
    fun clearMarkers()
    fun showLocationError()
    fun hideMap()
}
