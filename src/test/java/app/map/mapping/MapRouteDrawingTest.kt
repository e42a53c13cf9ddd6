/*
 * Parses backend JSON with the underscore field naming the models use, then checks the map models
 * the mappers derive from it. RoutesMapper turns route results into one view model per route. An
 * entry with errors becomes an error route with nothing drawn. A good route gets one polyline per
 * segment, connection markers, bounds, and zoomed-in origin and destination markers. RouteMapper
 * builds a booked ride's route as far as the pickup and the vehicle's path. Positions that come
 * from encoded polylines are compared after rounding.
 */
package app.map.mapping

import android.graphics.Color
import app.map.MarkerFactory
import com.google.android.gms.maps.model.LatLng
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import io.dortatia.connect.data.Location
import io.dortatia.connect.data.ride.Destination
import io.dortatia.connect.data.routes.RouteResults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What the map draws for route results and for a booked ride's vehicle, from the backend models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapRouteDrawingTest {

    private val markers = MarkerFactory(RuntimeEnvironment.getApplication().resources)
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    private fun results(json: String) = gson.fromJson(json, RouteResults::class.java)

    /** Polylines come in five decimals. */
    private fun LatLng.rounded() = LatLng(Math.round(latitude * 1e5) / 1e5, Math.round(longitude * 1e5) / 1e5)

    @Test
    fun `a route is drawn segment by segment and framed whole`() {
        val routes = RoutesMapper(markers).mapDataModelToViewModel(results(
            """{"routes":[
                 {"type":"public_transport","errors":[{"code":"no_route"}]},
                 {"type":"rideshare","errors":[],"segments":[
                   {"type":"walking","color":"#00FF00","polyline":"","stops":[
                     {"location":{"lat":38.4,"lng":-120.1}},{"location":{"lat":38.5,"lng":-120.2}}]},
                   {"type":"rideshare","color":"#FF0000","polyline":"_p~iF~ps|U_ulLnnqC_mqNvxq`@"}]}]}"""))

        val error = routes[0]
        assertTrue(error.isError)
        assertTrue(error.polylines.isEmpty())

        val rideshare = routes[1]
        assertFalse(rideshare.isError)
        assertTrue(rideshare.shouldShowRegion)
        // The walking segment's polyline is empty, yet it gets two points from its stops. The ride
        // segment's three points come from its encoded polyline.
        assertEquals(listOf(2, 3), rideshare.polylines.map { it.points.size })
        assertEquals(Color.RED, rideshare.polylines[1].color)
        // Only the ride segment gets connection markers, at both of its ends.
        assertEquals(listOf(LatLng(38.5, -120.2), LatLng(43.252, -126.453)), rideshare.markers.map { it.position.rounded() })
        val bounds = rideshare.latLngBounds!!
        // The bounds include the walking start as well as the ride's end, so the whole route is
        // framed, not only the ride segment.
        assertTrue(bounds.contains(LatLng(38.4, -120.1)) && bounds.contains(LatLng(43.252, -126.453)))
        assertEquals(LatLng(38.4, -120.1), rideshare.zoomedInMarkers!!.originMarker!!.position)
        assertEquals(LatLng(43.252, -126.453), rideshare.zoomedInMarkers!!.destinationMarker!!.position.rounded())
    }

    @Test
    fun `the vehicle's way to the pickup ends at the pickup`() {
        val mapper = RouteMapper(markers)
        val destinations = listOf(
            Destination("1", "dropoff", Location(lat = 52.50, lng = 13.40)),
            Destination("2", "pickup", Location(lat = 52.51, lng = 13.41)),
            Destination("3", "dropoff", Location(lat = 52.60, lng = 13.50)))

        // Only destinations up to and including the first pickup are used, so the later drop-off
        // is neither drawn nor inside the bounds. toBounds gives the same bounds for the same
        // list.
        val route = mapper.toRouteModel(destinations, Color.BLUE)
        assertEquals(listOf(LatLng(52.50, 13.40), LatLng(52.51, 13.41)), route.polylines.single().points)
        assertEquals(2, route.markers.size)
        assertFalse(route.latLngBounds!!.contains(LatLng(52.60, 13.50)))
        assertEquals(route.latLngBounds, mapper.toBounds(destinations))

        val path = mapper.toVehiclePathModel(LatLng(52.51, 13.41), LatLng(52.55, 13.45), Color.BLUE)
        assertEquals(LatLng(52.55, 13.45), path.vehiclePosition)
        assertEquals(listOf(LatLng(52.51, 13.41), LatLng(52.55, 13.45)), path.vehiclePathPolyline.points)
        // A null first point yields an empty path polyline instead of a line with one point.
        assertTrue(mapper.toVehiclePathModel(null, LatLng(52.55, 13.45), Color.BLUE).vehiclePathPolyline.points.isEmpty())
    }
}
