/*
 * Checks the time helpers against the app's string resources. Durations show their largest units,
 * minute differences are truncated and signed, and dates are rounded or compared with today.
 */
package io.dortatia.connect.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/** How durations and times are put into words across the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimeFormattingTest {

    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun `a duration shows its largest unit`() {
        // 25 hours gives "1 day" and drops the extra hour, while 90 minutes keeps both units;
        // anything under a minute has its own text, and null gives an empty string.
        assertEquals("1 day", TimeUtils.formatDuration(resources, TimeUnit.HOURS.toMillis(25)))
        assertEquals("3 days", TimeUtils.formatDuration(resources, TimeUnit.DAYS.toMillis(3)))
        assertEquals("1 h 30 min", TimeUtils.formatDuration(resources, TimeUnit.MINUTES.toMillis(90)))
        assertEquals("2 h", TimeUtils.formatDuration(resources, TimeUnit.HOURS.toMillis(2)))
        assertEquals("7 min", TimeUtils.formatDuration(resources, TimeUnit.MINUTES.toMillis(7)))
        assertEquals("Less than 1 min", TimeUtils.formatDuration(resources, 59_000L))
        assertEquals("", TimeUtils.formatDuration(resources, null))
    }

    @Test
    fun `minutes between two instants are truncated and signed`() {
        // 90 s truncates to 1 and −150 s to −2, toward zero; a null instant gives 0.
        assertEquals(1, TimeUtils.minutesBetween(0L, 90_000L))
        assertEquals(-2, TimeUtils.minutesBetween(150_000L, 0L))
        assertEquals(0, TimeUtils.minutesBetween(null, 90_000L))
    }

    @Test
    fun `times round to the nearest minute and days count from today`() {
        // At 29 s past the minute the time rounds down to the whole minute; at 30 s it rounds up,
        // 30 s later.
        val calendar = Calendar.getInstance().apply { set(2026, Calendar.MAY, 1, 12, 0, 29); set(Calendar.MILLISECOND, 0) }
        assertEquals(Date(calendar.timeInMillis - 29_000L), calendar.time.roundToNextMinute())
        calendar.set(Calendar.SECOND, 30)
        assertEquals(Date(calendar.timeInMillis + 30_000L), calendar.time.roundToNextMinute())

        // Two days ahead is not tomorrow but is within the next two days; yesterday lies outside
        // any forward window, and the current instant reads "Now".
        val inTwoDays = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        assertFalse(isTomorrow(inTwoDays))
        assertTrue(isWithinNextDays(inTwoDays, 2))
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        assertFalse(isWithinNextDays(yesterday, 6))
        assertEquals("Now", Calendar.getInstance().formatRelativeDate(resources))
    }
}
