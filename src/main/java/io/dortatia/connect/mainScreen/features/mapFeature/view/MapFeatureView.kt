/*
 * Declares every operation a presenter can ask of the map screen's view. These cover drawing,
 * adding, replacing and hiding markers, polylines and vehicle paths; moving or resetting the
 * camera; animating padding; and placing the my-location button. It also covers toggling the
 * loading, progress, error, empty and retry states. Because it extends MvpView, implementations
 * are driven by a presenter, and the interface itself imposes no call order.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.view

import android.view.MotionEvent
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapLocationModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapVehiclePathModel
import mainscreen.injection.MvpView

interface MapFeatureView : MvpView {

    /**
     * When callers omit the duration it is 200. Since the default is declared here, overriding
     * implementations inherit it and cannot redeclare it.
     */
    fun animateMapVerticalPadding(topPadding: Int, bottomPadding: Int, duration: Long = 200)

    fun clearMap()

    fun clearRoutes()

    fun centerOnUser()

    fun drawVehiclePath(vehiclePath: MapVehiclePathModel)

    fun enableMyLocation()

    /**
     * Markers come in replace, show, add and hide variants. Only their signatures are fixed here,
     * so how each treats markers already on the map depends on the implementing view.
     */
    fun replaceMarkers(markers: List<MarkerOptions>)

    fun replacePolylines(polyline: List<PolylineOptions>)

    fun showEndMarker(destinationMarker: MarkerOptions?)

    fun showErrorState()

    fun showStartMarker(originMarker: MarkerOptions?)

    fun showLoading()

    fun hideLoading()

    fun showMarkers(markers: List<MarkerOptions>)

    fun showNoVehicles()

    fun showPolylines(polylines: List<PolylineOptions>)

    fun showRoutes(polylines: List<PolylineOptions>, markers: List<MarkerOptions>)

    fun showPickupMarker(pickupMarker: MarkerOptions?)

    fun showVehiclePath(vehiclePath: MapVehiclePathModel, preserveCamera: Boolean)

    fun showMapControls()

    fun showDestinationMarker(markerOptions: MarkerOptions?)

    fun hideMapControls()

    fun hideBottomSheet()

    fun hideErrorState()

    fun hideInfoWindow()

    fun hideMarkers()

    fun hideMyLocationButton()

    fun hideRoute()

    fun handleTouch(ev: MotionEvent)

    fun moveCameraToBounds(bounds: LatLngBounds)

    fun refreshMap()

    fun resetCamera()

    fun setMyLocationButtonTopMarginBasedOnRideScreenScroll(margin: Int)

    fun setMyLocationButtonBottomMargin(margin: Int)

    fun setMyLocationButtonTopMargin(margin: Int)

    fun showMyLocationButton()

    fun addPolyline(polylineOptions: PolylineOptions)

    fun addMarkers(markerOptions: List<MarkerOptions>)

    fun showEmptyState()

    fun showRetry()

    fun showLocation(mapLocationModel: MapLocationModel)

    /** The my-location button, shown while the origin field is edited. */
    fun showProgress()

    fun hideProgress()
}
