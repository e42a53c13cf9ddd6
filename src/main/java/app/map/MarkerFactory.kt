/*
 * Builds Google Maps marker and polyline options and turns route segments into coordinate lists,
 * using the injected Resources to load drawables and convert dp sizes to pixels. Most markers go
 * through createMarkerOptions, which anchors the icon at its bottom centre with a default z-index
 * of 3. Via and selected-stop markers use 5 so they draw above those. Connection markers instead
 * draw a drawable into a fresh bitmap and are centred on their point. Route polylines use z-index
 * 1, or 2 when dotted, so dotted lines sit above solid ones.
 */
package app.map

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import cgc.citylink.R

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

import com.google.maps.android.PolyUtil

import io.dortatia.connect.data.routes.Segment
import io.dortatia.connect.data.toLatLng

class MarkerFactory(private val resources: Resources) {


    companion object {
        /**
         * Gap between dots of a dotted polyline, in dp.
         */
        private const val MARKER_CONNECTION_DASH_GAP = 1f
        /**
         * Width and height of the connection icon bitmap, in dp.
         */
        private const val MARKER_CONNECTION_SIZE = 8f
        /**
         * Polyline stroke width in dp, converted to pixels per screen density.
         */
        private const val MARKER_STROKE_WIDTH = 3f
        /**
         * Default marker z-index; raised markers add 2 to it.
         */
        private const val MARKER_Z_INDEX_MID = 3f
    }

    /**
     * Converts a service segment to a list of lat, lng pairs that represent a portion of a route.
     *
     * @param  segment A route-path segment returned from a service.
     *         If its [Segment.polyline] is empty, the path is built by joining the stops.
     *
     * @return Segment route path in [LatLng] data-class format, or an empty list if there is
     *         no segment or no polyline.
     */

    fun segmentToLatLngs(segment: Segment?) =
            segment?.polyline?.let { polyline ->
                if (polyline.isEmpty())
                    // Stops are converted in list order, so the fallback path is straight lines
                    // between consecutive stops.
                    segment.stops.map { it.location.toLatLng() }
                else
                    PolyUtil.decode(polyline)
            }.orEmpty()




    fun createOriginMarker(position: LatLng) = createMarkerOptions(position, R.drawable.map_marker_victoria)

    fun createDestinationMarker(position: LatLng) = createMarkerOptions(position, R.drawable.map_marker_dest)

    fun createWaypointMarker(position: LatLng) = createMarkerOptions(position, R.drawable.map_marker_waypoint)

    /**
     * z-index 3 + 2 = 5 keeps via markers above default and connection markers at 3.
     */
    fun createViaMarker(position: LatLng) = createMarkerOptions(position, R.drawable.map_marker_via, MARKER_Z_INDEX_MID + 2f)

    fun createTransferMarker(position: LatLng) = createMarkerOptions(position, R.drawable.map_marker_transfer)

    fun createBoardingMarker(position: LatLng) = createMarkerOptions(position, R.drawable.map_marker_boarding)

    fun createAlightingMarker(position: LatLng) = createMarkerOptions(position, R.drawable.map_marker_alighting)

    fun createSelectedStopMarker(position: LatLng) = createMarkerOptions(position, R.drawable.map_marker_selected_stop, MARKER_Z_INDEX_MID + 2f)

    /**
     * The anchor (0.5, 0.5) centres the icon on the point rather than placing it above it; the
     * icon bitmap is rebuilt on every call.
     */
    fun createConnectionMarker(position: LatLng) =
            MarkerOptions()
                    .position(position)
                    .icon(createConnectionIcon())
                    .zIndex(MARKER_Z_INDEX_MID)
                    .anchor(0.5f, 0.5f)

    /**
     * The 3 dp stroke becomes 6 px on a density-2.0 screen.
     */
    fun createRoutePolyline(@ColorInt color: Int, shouldUseDottedLine: Boolean) =
            PolylineOptions()
                    .color(color)
                    .width(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_STROKE_WIDTH, resources.displayMetrics))
                    .zIndex(1f)
                    .startCap(RoundCap())
                    .endCap(RoundCap())
                    .jointType(JointType.ROUND)
                    .also {
                        if (shouldUseDottedLine) {
                            // A dotted line alternates dots with 1 dp gaps and moves to z-index 2,
                            // above solid route lines at 1.
                            it.pattern(listOf(Dot(), Gap(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_CONNECTION_DASH_GAP, resources.displayMetrics))))
                                    .zIndex(2f)
                        }
                    }

    /**
     * Renders the connection drawable into a square ARGB bitmap, so the icon keeps a fixed dp size
     * whatever the drawable's own size.
     */
    private fun createConnectionIcon(): BitmapDescriptor {
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.map_marker_route_connection, null)
        val canvas = Canvas()
        // For example, 8 dp on a density-3.0 screen gives a 24 × 24 px bitmap.
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_CONNECTION_SIZE, resources.displayMetrics).toInt()
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_CONNECTION_SIZE, resources.displayMetrics).toInt()

        // Without bounds the drawable would draw at zero size; if getDrawable returns null, the
        // bitmap stays fully transparent.
        drawable?.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        canvas.setBitmap(bitmap)
        drawable?.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * The anchor (0.5, 1) puts the icon's bottom centre on the position, so pin-shaped icons point
     * at the location.
     */
    private fun createMarkerOptions(position: LatLng, @DrawableRes iconRes: Int, zIndex: Float = MARKER_Z_INDEX_MID) =
            MarkerOptions()
                    .position(position)
                    .icon(BitmapDescriptorFactory.fromResource(iconRes))
                    .zIndex(zIndex)
                    .anchor(0.5F, 1F)
}
