/*
 * Builds map shapes from a ride's destination list and a vehicle position. toRouteModel and
 * toBounds trim the list in the same way: they keep destinations up to and including the first one
 * marked "pickup", or all of them when none is marked. toRouteModel then draws that prefix as one
 * polyline with a connection marker on each point, inside bounds that fit it. toVehiclePathModel
 * links the vehicle to a pickup point with a single polyline.
 */
package app.map.mapping

import app.map.MarkerFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import io.dortatia.connect.data.toLatLng
import io.dortatia.connect.data.ride.Destination
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRouteModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapVehiclePathModel

class RouteMapper(private val routeMapItemsHelper: MarkerFactory) {

    fun toRouteModel(destinations: List<Destination>, color: Int): MapRouteModel {
        val polylines = mutableListOf<PolylineOptions>()
        val waypoints = mutableListOf<MarkerOptions>()

        // For relationships [x, pickup, y], the index is 1 and subList(0, 2) keeps the first two
        // destinations; subList is a view of the caller's list, not a copy.
        val pickupIndex = destinations.indexOfFirst { it.relationshipToBooking == "pickup" }
        val taxiSegmentDestinations = if (pickupIndex != -1) {
            destinations.subList(0, pickupIndex + 1)
        } else {
            destinations
        }

        // route polylines
        val taxiPolylineOptions = routeMapItemsHelper.createRoutePolyline(color, false)
        val taxiPoints = taxiSegmentDestinations.map { it.location.toLatLng() }
        taxiPolylineOptions.addAll(taxiPoints)
        polylines.add(taxiPolylineOptions)

        // waypoints
        taxiPoints.forEach { point ->
            waypoints.add(routeMapItemsHelper.createConnectionMarker(point))
        }

        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // an empty destinations list fails here.
        val cameraBounds = LatLngBounds.builder().apply {
            taxiPoints.forEach { include(it) }
        }.build()

        return MapRouteModel(
            polylines = polylines,
            markers = waypoints,
            latLngBounds = cameraBounds
        )
    }

    /**
     * Uses the same trimming as toRouteModel but returns only the camera bounds, so the two pickup
     * rules must change together; it throws on an empty list in the same way.
     */
    fun toBounds(destinations: List<Destination>): LatLngBounds {
        val pickupIndex = destinations.indexOfFirst { it.relationshipToBooking == "pickup" }
        val taxiSegmentDestinations = if (pickupIndex != -1) {
            destinations.subList(0, pickupIndex + 1)
        } else {
            destinations
        }
        val taxiPoints = taxiSegmentDestinations.map { it.location.toLatLng() }

        val cameraBounds = LatLngBounds.builder().apply {
            taxiPoints.forEach { include(it) }
        }.build()
        return cameraBounds
    }

    fun toVehiclePathModel(pickupLocation: LatLng?, vehiclePosition: LatLng, color: Int): MapVehiclePathModel {
        val taxiPolylineOptions = routeMapItemsHelper.createRoutePolyline(color, false)
        // Without a pickup location the polyline stays empty, but the vehicle position is still
        // returned so the vehicle can be placed.
        pickupLocation?.let {
            taxiPolylineOptions.add(it)
            taxiPolylineOptions.add(vehiclePosition)
        }

        return MapVehiclePathModel(
            vehiclePosition = vehiclePosition,
            vehiclePathPolyline = taxiPolylineOptions
        )
    }
}
