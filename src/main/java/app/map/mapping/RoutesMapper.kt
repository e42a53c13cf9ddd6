/*
 * Converts route search results into one map model per route, in the same order as the routes. A
 * route with errors yields only an error model. Otherwise each segment gets its own polyline, and
 * every segment point widens the camera bounds. Non-walking segments get connection markers at
 * both ends. The first point of the first segment and the last point of the last segment become
 * endpoint markers, and the same endpoint model is used for both the zoomed-in and the zoomed-out
 * views.
 */
package app.map.mapping

import app.map.MarkerFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.data.routes.RouteResults
import io.dortatia.connect.data.routes.isConnectionSegment
import io.dortatia.connect.data.routes.parsedColor
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapEndpointMarkersModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRouteModel

class RoutesMapper(private val routeMapItemsHelper: MarkerFactory)
    : BaseRouteResultsMapper<List<MapRouteModel>> {

    override fun mapDataModelToViewModel(dataModel: RouteResults): List<MapRouteModel> {
        val list = arrayListOf<MapRouteModel>()
        (dataModel as RouteResults).routes.forEach { route ->
            val isRideshare = route.type == "rideshare"
            list.add(
                    if (!route.errors.isEmpty()) {
                        MapRouteModel(shouldShowRegion = isRideshare, isError = true)
                    } else {
                        val segments = route.segments
                        val polylines = arrayListOf<PolylineOptions>()
                        val connectionMarkers = arrayListOf<MarkerOptions>()
                        // build() throws IllegalStateException if no point was ever included, so a
                        // route without errors needs at least one segment point.
                        val latLngBuilder = LatLngBounds.builder()

                        segments.forEach { segment ->
                            val isWalking = segment.isConnectionSegment()

                            // Each segment is drawn as a separate line in its parsed color, so a
                            // route with three segments yields three polylines.
                            val segmentLine = routeMapItemsHelper.createRoutePolyline(segment.parsedColor(), isWalking)
                            val segmentLatLngs = routeMapItemsHelper.segmentToLatLngs(segment)
                            segmentLatLngs.forEach {
                                segmentLine.add(it)
                                // Using a builder to create the bounds based on the polyline coordinates
                                latLngBuilder.include(it)
                            }
                            polylines.add(segmentLine)

                            // Adding connection markers at both ends of the segment
                            if (!isWalking) {
                                // first() and last() assume the segment has at least one point,
                                // and an empty point list throws NoSuchElementException; a
                                // one-point segment gets two markers at the same place.
                                connectionMarkers.add(routeMapItemsHelper.createConnectionMarker(segmentLatLngs.first()))
                                connectionMarkers.add(routeMapItemsHelper.createConnectionMarker(segmentLatLngs.last()))
                            }
                        }

                        // Adding origin and destination markers
                        val originMarkerPosition = routeMapItemsHelper.segmentToLatLngs(segments.first()).first()
                        // A route without errors must have at least one segment, or first() and
                        // last() on the segment list throw.
                        val destinationMarkerPosition = routeMapItemsHelper.segmentToLatLngs(segments.last()).last()

                        val endpointMarkers =
                                MapEndpointMarkersModel(
                                        routeMapItemsHelper.createTransferMarker(originMarkerPosition),
                                        routeMapItemsHelper.createOriginMarker(destinationMarkerPosition),
                                        null,
                                        null
                                )

                        // Creating a model with all of the elements to display the route on the map
                        MapRouteModel(
                                polylines = polylines,
                                markers = connectionMarkers,
                                latLngBounds = latLngBuilder.build(),
                                zoomedInMarkers = endpointMarkers,
                                zoomedOutMarkers = endpointMarkers,
                                shouldShowRegion = isRideshare
                        )
                    }
            )
        }
        return list
    }
}
