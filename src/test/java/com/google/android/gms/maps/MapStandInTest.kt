package com.google.android.gms.maps

import android.graphics.Point
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Google Maps stand-in: the map handed to getMapAsync keeps what is drawn and frames what it is asked to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapStandInTest {

    private fun readyMap(width: Int = 1080, height: Int = 1920): Pair<MapView, GoogleMap> {
        val view = MapView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, width, height)
        var map: GoogleMap? = null
        view.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return view to map!!
    }

    @Test
    fun `the map keeps the markers and lines drawn on it until they are removed`() {
        val (_, map) = readyMap()
        val marker = map.addMarker(MarkerOptions().position(LatLng(52.52, 13.40)).title("Stop"))
        val line = map.addPolyline(PolylineOptions().add(LatLng(52.52, 13.40), LatLng(52.50, 13.45)).width(6f))
        assertEquals(listOf(marker), map.markers)
        assertEquals(2, map.polylines.single().points.size)
        assertEquals(6f, line.width)

        marker.remove()
        assertTrue(map.markers.isEmpty())
        map.addMarker(MarkerOptions().position(LatLng(1.0, 2.0)))
        map.clear()
        assertTrue(map.markers.isEmpty())
        assertTrue(map.polylines.isEmpty())
        assertTrue(line.isRemoved)
    }

    @Test
    fun `a camera fitted to bounds shows all of them inside the padding`() {
        val (_, map) = readyMap()
        val bounds = LatLngBounds.builder().include(LatLng(52.45, 13.30)).include(LatLng(52.55, 13.50)).build()
        val reasons = mutableListOf<String>()
        map.setOnCameraMoveStartedListener { reasons += "started $it" }
        map.setOnCameraIdleListener { reasons += "idle" }

        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100), 200, null)

        assertEquals(listOf("started ${GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION}", "idle"), reasons)
        listOf(bounds.southwest, bounds.northeast).forEach { corner ->
            val point = map.projection.toScreenLocation(corner)
            assertTrue("$corner at $point", point.x in 99..981 && point.y in 99..1821)
        }
        val centre = map.projection.fromScreenLocation(Point(540, 960))
        assertEquals(52.5, centre.latitude, 0.01)
        assertEquals(13.4, centre.longitude, 0.01)
    }

    @Test(expected = IllegalStateException::class)
    fun `bounds cannot be fitted to a map that has no size yet`() {
        val (_, map) = readyMap(0, 0)
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(LatLng(1.0, 1.0), LatLng(2.0, 2.0)), 10))
    }

    @Test
    fun `bounds across the date line stay the short way round`() {
        val bounds = LatLngBounds.builder().include(LatLng(10.0, 170.0)).include(LatLng(-10.0, -170.0)).build()
        assertEquals(170.0, bounds.southwest.longitude, 0.0)
        assertEquals(-170.0, bounds.northeast.longitude, 0.0)
        assertTrue(bounds.contains(LatLng(0.0, 179.0)))
        assertFalse(bounds.contains(LatLng(0.0, 0.0)))
        assertTrue(bounds.including(LatLng(20.0, 175.0)).contains(LatLng(20.0, 175.0)))
    }

    @Test(expected = IllegalStateException::class)
    fun `bounds of no points cannot be built`() {
        LatLngBounds.builder().build()
    }

    @Test
    fun `an encoded polyline decodes to its points and back`() {
        val points = PolyUtil.decode("_p~iF~ps|U_ulLnnqC_mqNvxq`@")
        assertEquals(3, points.size)
        assertEquals(38.5, points[0].latitude, 1e-5)
        assertEquals(-120.2, points[0].longitude, 1e-5)
        assertEquals(43.252, points[2].latitude, 1e-5)
        assertEquals(-126.453, points[2].longitude, 1e-5)
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", PolyUtil.encode(points))
    }

    @Test
    fun `a support map fragment hands over the map of its view`() {
        val fragment = SupportMapFragment.newInstance()
        var handed: GoogleMap? = null
        fragment.getMapAsync { handed = it }
        val activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(handed)
    }
}
