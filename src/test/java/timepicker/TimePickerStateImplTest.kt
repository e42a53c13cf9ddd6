package timepicker

import app.timepicker2.CalendarMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date

/** The trip time the planner keeps: edits, the committed snapshot, and the "now" choice. */
class TimePickerStateImplTest {

    private class FixedClock(var millis: Long) : Clock {
        override fun elapsedRealtimeMillis() = millis
        override fun currentTimeMillis() = millis
        override fun getCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = millis }
    }

    private val start = Calendar.getInstance().apply { set(2026, Calendar.MAY, 1, 9, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
    private val clock = FixedClock(start)
    private val state = TimePickerStateImpl(clock)
    private val millis = object : CalendarMapper<Long> {
        override fun mapDataModelToViewModel(dataModel: Calendar) = dataModel.timeInMillis
    }

    @Test
    fun `a committed time survives edits that are dropped`() {
        state.setTime(14, 30)
        state.setDirection(ByParam.ARRIVAL)
        state.saveSnapshot()
        assertFalse(state.isNowSelected())

        state.nextDay()
        state.setTime(8, 0)
        state.setDirection(ByParam.DEPARTURE)
        state.restoreSnapshot()

        assertEquals(14, state.getHour())
        assertEquals(30, state.getMinute())
        assertEquals(1, state.getDay())
        assertEquals(ByParam.ARRIVAL, state.getDirection())
        assertEquals(start + 330 * 60_000L, state.mapSelectedTime(millis))
    }

    @Test
    fun `now follows the clock until another time is committed`() {
        state.resetToNow()
        state.saveSnapshot()
        assertTrue(state.isNowSelected())
        clock.millis += 45 * 60_000L
        assertEquals(clock.millis, state.mapSelectedTime(millis))
        state.restoreSnapshot()
        assertEquals(9, state.getHour())
        assertEquals(45, state.getMinute())

        state.addMinutes(20)
        state.saveSnapshot()
        assertFalse(state.isNowSelected())
    }

    @Test
    fun `the earliest time is never in the past`() {
        state.setEarliestTime(Date(start - 60 * 60_000L), ByParam.ARRIVAL)
        assertEquals(start, state.mapSelectedTime(millis))
        assertEquals(ByParam.ARRIVAL, state.getSavedDirection())

        state.setEarliestTime(Date(start + 90 * 60_000L), ByParam.DEPARTURE)
        assertFalse(state.isNowSelected())
        assertEquals(start + 90 * 60_000L, state.mapSelectedTime(millis))
    }
}
