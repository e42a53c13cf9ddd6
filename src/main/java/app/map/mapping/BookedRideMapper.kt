/*
 * Turns a booked ride into the map's view model. It builds polylines, endpoint markers and camera
 * bounds for three stages: overview, driving to pickup and driving to destination. While the ride
 * is open, it adds a route through the trip destinations and a path from the live vehicle.
 * Polylines and markers come from MarkerFactory, and the destination and vehicle paths come from
 * RouteMapper, both drawn in the rideshare segment's colour.
 */
package app.map.mapping

import app.map.MarkerFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import io.dortatia.connect.data.toLatLng
import io.dortatia.connect.data.ride.BaseBookedRideMapper
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.getCurrentBookingStatus
import io.dortatia.connect.data.ride.isOpen
import io.dortatia.connect.data.routes.rideshareSegment
import io.dortatia.connect.data.routes.isConnectionSegment
import io.dortatia.connect.data.routes.parsedColor
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapBookingModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapEndpointMarkersModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRouteModel

/**
 * Opaque black in ARGB; toInt keeps the bit pattern, so the value is a negative Int.
 */
private const val DEFAULT_MAP_COLOR = 0xff000000.toInt()

class BookedRideMapper(private val routeMapItemsHelper: MarkerFactory,
                       private val mapDestinationsMapper: RouteMapper) : BaseBookedRideMapper<MapBookingModel> {

    override fun mapDataModelToViewModel(bookedRide: Any): MapBookingModel {
        // The unchecked cast throws ClassCastException for anything that is not a BookedRide.
        val dataModel = bookedRide as BookedRide
        val rideSegments = dataModel.rideSegments

        // The first and last points of this segment anchor the rideshare markers and the later
        // bounds.
        val rideshareSegment = rideSegments.rideshareSegment

        // polylines holds one entry per segment, rideSharePolylines holds only connection
        // segments, and firstAndLastStopPolylines is filled later from rideSharePolylines.
        val polylines = mutableListOf<PolylineOptions>()
        val rideSharePolylines = mutableListOf<PolylineOptions>()
        val firstAndLastStopPolylines = mutableListOf<PolylineOptions>()

        // Each segment becomes a polyline in its own parsed colour. For segments A, B and C where
        // B and C are connection segments, polylines gets three entries and rideSharePolylines
        // gets B and C.
        rideSegments.forEach {
            val connectionSegment = it.isConnectionSegment()
            val polyline = routeMapItemsHelper.createRoutePolyline(it.parsedColor(), connectionSegment)
            polyline.addAll(routeMapItemsHelper.segmentToLatLngs(it))
            polylines += polyline

            if (connectionSegment) {
                rideSharePolylines += polyline
            }
        }

        val rideSharePolyline = routeMapItemsHelper.segmentToLatLngs(rideshareSegment)
        // The rideshare segment must give at least one point, because first() and last() throw on
        // an empty list.
        val rideShareOrigin = rideSharePolyline.first()
        val rideShareEnd = rideSharePolyline.last()

        // Pickup is the first stop of the first segment and destination is the last stop of the
        // last segment, so rideSegments and those stop lists must not be empty.
        val origin = rideSegments.first().stops.first().location
        val destination = rideSegments.last().stops.last().location
        val latLngPickup = origin.toLatLng()
        val latLngDestination = destination.toLatLng()

        // Markers
        val pickupMarker = routeMapItemsHelper.createTransferMarker(latLngPickup)
        // Each key point gets two markers from different factory methods, and each stage below
        // chooses which of them to show.
        val pickupIconMarker = routeMapItemsHelper.createBoardingMarker(latLngPickup)
        val destinationIconMarker = routeMapItemsHelper.createOriginMarker(latLngDestination)
        val destinationMarker = routeMapItemsHelper.createDestinationMarker(latLngDestination)
        val segmentEndMarker = routeMapItemsHelper.createAlightingMarker(rideShareOrigin)
        val segmentEndIconMarker = routeMapItemsHelper.createSelectedStopMarker(rideShareOrigin)
        val rideShareEndIconMarker = routeMapItemsHelper.createWaypointMarker(rideShareEnd)
        val rideShareEndMarker = routeMapItemsHelper.createViaMarker(rideShareEnd)
        // The connection markers at both ends of the rideshare path are passed only to the
        // overview stage.
        val segmentConnectionPoints = listOf(routeMapItemsHelper.createConnectionMarker(rideShareOrigin),
            routeMapItemsHelper.createConnectionMarker(rideShareEnd))

        // The overview bounds include only these four points, not every polyline vertex.
        val overviewBounds = LatLngBounds.builder().apply {
            include(latLngPickup)
            include(rideShareOrigin)
            include(rideShareEnd)
            include(latLngDestination)
        }.build()

        // When zoomed out, the pickup and dropoff markers are null, so only the trip's two ends
        // remain.
        val overviewPath = MapRouteModel(polylines, segmentConnectionPoints,
            overviewBounds,
            zoomedInMarkers = MapEndpointMarkersModel(
                originMarker = pickupIconMarker, destinationMarker = destinationMarker,
                pickupMarker = segmentEndMarker, dropoffMarker = rideShareEndIconMarker),
            zoomedOutMarkers = MapEndpointMarkersModel(
                originMarker = pickupIconMarker, destinationMarker = destinationMarker,
                pickupMarker = null, dropoffMarker = null))

        // Driving to pick up
        val taxiPathBounds = LatLngBounds.builder().apply {
            // Every point of the first segment is included, so the camera fits that whole leg as
            // well as the pickup and the rideshare start.
            routeMapItemsHelper.segmentToLatLngs(rideSegments.first()).forEach { point -> include(point) }
            include(latLngPickup)
            include(rideShareOrigin)
        }.build()
        // Draws only the connection-segment polylines; no marker list is passed for this stage.
        val taxiPath = MapRouteModel(rideSharePolylines,
            latLngBounds = taxiPathBounds,
            zoomedInMarkers = MapEndpointMarkersModel(
                originMarker = pickupMarker, destinationMarker = destinationIconMarker,
                pickupMarker = segmentEndIconMarker, dropoffMarker = rideShareEndIconMarker),
            zoomedOutMarkers = MapEndpointMarkersModel(
                originMarker = null, destinationMarker = null,
                pickupMarker = segmentEndIconMarker, dropoffMarker = rideShareEndIconMarker))

        // Driving to destination
        firstAndLastStopPolylines.addAll(rideSharePolylines)
        // Drops the first connection polyline and keeps the ones after it. With B and C as
        // connection segments, only C is drawn. removeAt(0) throws IndexOutOfBoundsException when
        // no segment is a connection segment.
        firstAndLastStopPolylines.removeAt(0)

        // This stage's camera fits only the two ends of the rideshare path.
        val driveToDestinationBounds = LatLngBounds.builder().apply {
            include(rideShareOrigin)
            include(rideShareEnd)
        }.build()
        val driveToDestinationPath = MapRouteModel(firstAndLastStopPolylines,
            latLngBounds = driveToDestinationBounds,
            zoomedInMarkers = MapEndpointMarkersModel(
                originMarker = null, destinationMarker = destinationIconMarker,
                pickupMarker = segmentEndMarker, dropoffMarker = rideShareEndMarker),
            zoomedOutMarkers = MapEndpointMarkersModel(
                originMarker = null, destinationMarker = null,
                pickupMarker = segmentEndMarker, dropoffMarker = rideShareEndMarker))

        // The rideshare colour is used for the destinations route, the vehicle path and the model
        // itself, with DEFAULT_MAP_COLOR as the fallback.
        val color = rideshareSegment?.parsedColor() ?: DEFAULT_MAP_COLOR

        val tripDestinations = dataModel.destinations
        // The destinations route is built only when the list exists, is not empty and the ride is
        // open; otherwise the null skips the let and no mapping happens.
        val destinationsPathModel = if (tripDestinations != null && dataModel.isOpen() && tripDestinations.isNotEmpty()) {
            tripDestinations
        } else {
            null
        }?.let {
            mapDestinationsMapper.toRouteModel(it, color)
        }
        // takeIf drops the vehicle location when the ride is not open, even if the vehicle reports
        // one.
        val currentLiveLocation = dataModel.vehicle?.location?.let {
            it.toLatLng()
        }.takeIf {
            dataModel.isOpen()
        }

        // The vehicle path aims at the first trip destination; when there is none, RouteMapper
        // gets null and returns a polyline with no points.
        val vehiclePath = if (currentLiveLocation != null) {
            val firstDestination = tripDestinations?.let {
                tripDestinations.firstOrNull()?.location?.let { location ->
                    location.toLatLng()
                }
            }
            mapDestinationsMapper.toVehiclePathModel(firstDestination, currentLiveLocation, color)
        } else {
            null
        }

        // The last argument is the time value of the first stop's scheduled time, or 0L when the
        // segment, its stops or that time is null; first() still throws on an empty stop list.
        return MapBookingModel(dataModel.getCurrentBookingStatus(),
            overviewPath,
            taxiPath,
            driveToDestinationPath,
            destinationsPathModel,
            vehiclePath,
            color,
            (rideshareSegment?.stops?.first()?.scheduledTime?.time) ?: 0L)
    }
}
