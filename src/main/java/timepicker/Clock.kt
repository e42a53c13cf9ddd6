/*
 * Time source for the picker: elapsed time, wall-clock millis and calendars.
 */
package timepicker

import java.util.Calendar

interface Clock {
  fun elapsedRealtimeMillis(): Long
  fun currentTimeMillis(): Long
  fun getCalendar(): Calendar
}
