/*
 * Tests `ActiveRideCardFormatter` choosing the card's header leg. An open pickup task gives the
 * pickup time, and a closed one gives the drop-off time. A missing status or time gives no header.
 * A stub `TimeLabelFormatter` writes each time as its millisecond value, so the asserted text
 * names the chosen time.
 */
package formatters

import cgc.citylink.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import timepicker.TimeLabelFormatter
import java.util.Date

/** The active ride card's header: when the pickup or, once on board, the drop-off happens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActiveRideCardFormatterTest {

    private val resources = RuntimeEnvironment.getApplication().resources
    /**
     * The two times differ, so "1000000" or "2000000" in the title shows which leg was used.
     */
    private val pickup = Date(1_000_000L)
    private val dropoff = Date(2_000_000L)

    // Labels each time with the string set's "at" wording, so the test reads which leg was chosen.
    private val formatter = ActiveRideCardFormatter(resources, object : TimeLabelFormatter {
        override fun formatLabel(date: Date, stringSet: TimeLabelFormatter.StringSet) =
            TimeLabelFormatter.Result(resources.getString(stringSet.absoluteTimeString, date.time.toString()), date.time.toString())
    })

    @Test
    fun `an open pickup task heads the card with the pickup`() {
        val header = formatter.createHeader("open", pickup, dropoff, "Station", "Airport")!!
        assertEquals("Pickup at 1000000", header.title)
        // The content description adds the origin and destination to the title.
        assertEquals("Pickup at 1000000, from Station to Airport", header.contentDescription)
        assertEquals(R.drawable.icon_pickup_arrow, header.icon)
    }

    @Test
    fun `on board the card heads with the drop-off`() {
        // A closed pickup task means the passenger is on board, so the drop-off time and icon are
        // used.
        val header = formatter.createHeader("closed", pickup, dropoff, "Station", "Airport")!!
        assertEquals("Dropoff at 2000000", header.title)
        assertEquals(R.drawable.icon_dropoff_arrow, header.icon)
    }

    @Test
    fun `no task status or no time for the leg gives no header`() {
        // No task status gives no header, whatever the times.
        assertNull(formatter.createHeader(null, pickup, dropoff, "Station", "Airport"))
        // An open task without a pickup time also gives no header, even though a drop-off time is
        // given.
        assertNull(formatter.createHeader("open", null, dropoff, "Station", "Airport"))
    }
}
