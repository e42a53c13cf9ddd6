/*
 * Checks that SegmentVerticalMapper turns four legs parsed from JSON (a walk, a bus, a change and
 * a rideshare) into the rows of a vertical timeline. Stops are timed relative to the test's start,
 * with optional lateness, stop properties and an address, and the app's own Gson parses them.
 */
package app.di.config

import android.app.Application
import backend.PassengerBackend
import cgc.citylink.R
import io.dortatia.connect.data.routes.Segment
import io.dortatia.connect.mainScreen.features.routes.model.LineViewType
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_CHANGE
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_MAIN
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_WALK
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_WAYPOINT
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_WAYPOINT_FIRST
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType.VERTICAL_WAYPOINT_LAST
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The timeline of a route card and of the route detail: one row per leg, one stop row between
 * legs, a change leg, a late stop, a platform, a parking station, and the walk for a wheelchair user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SegmentVerticalMapperTest {

    private val resources = RuntimeEnvironment.getApplication().resources
    private val gson = app.di.AppModule(Application()).provideGson()
    private val start = System.currentTimeMillis()

    private fun at(minutes: Int) = SimpleDateFormat(PassengerBackend.DATE_FORMAT).format(Date(start + minutes * 60_000L))

    /**
     * late moves only the estimated time, so late = 3 puts it 3 minutes after the scheduled one; a
     * null address becomes the JSON null literal, otherwise a quoted string.
     */
    private fun stop(name: String, minutes: Int, late: Int = 0, properties: String = "null", address: String? = null) =
        """{"location":{"name":"$name","address":${address?.let { "\"$it\"" }},"lat":52.5,"lng":13.4},"scheduled_time":"${at(minutes)}",
           "estimated_time":"${at(minutes + late)}","properties":$properties,"task":{"status":"open"}}"""

    private val platform = """{"type":"station","platform":"2"}"""
    /**
     * The boarding stop has a platform, the bus's last stop is 3 minutes late, and the final stop
     * is a parking station with an address.
     */
    private val segments = gson.fromJson("""[
        {"type":"walking","color":"#9E9E9E","stops":[${stop("Home", 0)},${stop("Alexanderplatz", 6, properties = platform)}]},
        {"type":"public_transport","name":"Bus 100","description":"towards Zoo","color":"#E91E63","stops":[
            ${stop("Alexanderplatz", 6, properties = platform)},${stop("Lustgarten", 9)},${stop("Unter den Linden", 12, late = 3)}]},
        {"type":"change","color":"#9E9E9E","stops":[${stop("Unter den Linden", 12, late = 3)},${stop("Unter den Linden", 15)}]},
        {"type":"rideshare","name":"Shuttle","color":"#1A73E8","stops":[${stop("Unter den Linden", 15)},
            ${stop("P+R Zoo", 30, properties = """{"type":"parking","parking_station":true}""", address = "Hardenbergplatz 8")}]}
        ]""", Array<Segment>::class.java).toList()

    @Test
    fun `each leg gets its row and each change of leg one stop row`() {
        // Rows alternate stop and leg: a first stop, then each leg followed by its end stop, so
        // four legs give 4 + 5 = 9 rows, the last one being the final stop.
        val rows = SegmentVerticalMapper(resources).createVerticalModels(segments, true)

        assertEquals(listOf(VERTICAL_WAYPOINT_FIRST, VERTICAL_WALK, VERTICAL_WAYPOINT, VERTICAL_MAIN, VERTICAL_WAYPOINT, VERTICAL_CHANGE,
            VERTICAL_WAYPOINT, VERTICAL_MAIN, VERTICAL_WAYPOINT_LAST), rows.map { it.type })
        // The final row takes the stop's address as its title and moves the stop's name to its
        // subtitle.
        assertEquals(listOf("Home", "Walk", "Alexanderplatz", "Bus 100", "Unter den Linden", "Change", "Unter den Linden", "Shuttle",
            "Hardenbergplatz 8"), rows.map { it.title })

        // Kotlin destructures a List into at most five components, hence the subList of five rows.
        val (walk, boarding, bus, alighting, change) = rows.subList(1, 6)
        assertEquals(R.drawable.icon_accessibility_wheelchair, walk.segmentImageResId)
        assertEquals(LineViewType.DASHED, walk.lineViewType)
        assertEquals("2", boarding.platform)
        assertEquals("2 stops", bus.numberOfStops)
        assertEquals(listOf("Lustgarten"), bus.stops)
        assertEquals("towards Zoo", bus.transportName)
        assertEquals(R.drawable.background_rounded_black, bus.segmentNameBackgroundResId)
        // An estimated 15 against a scheduled 12 gives (+3); an on-time stop gets an empty string.
        assertEquals("(+3)", alighting.disruptionTime)
        assertEquals("", rows[0].disruptionTime)
        assertEquals(R.drawable.icon_change, change.segmentImageResId)
        assertEquals(LineViewType.NOT_DASHED, change.lineViewType)

        val (shuttle, parking) = rows.subList(7, 9)
        // The rideshare leg shows no stop count and a squared name background, where the bus has a
        // rounded one.
        assertEquals("", shuttle.numberOfStops)
        assertEquals(R.drawable.background_squared_black, shuttle.segmentNameBackgroundResId)
        assertEquals("P+R Zoo", parking.subtitle)

        // With false as the second argument, the walk leg gets the plain walking icon instead of
        // the wheelchair one.
        assertEquals(R.drawable.icon_walk, SegmentVerticalMapper(resources).createVerticalModels(segments, false)[1].segmentImageResId)
    }
}
