/*
 * Clock backed by the device: monotonic time since boot comes from SystemClock, and wall time and
 * calendars come from a new Calendar.getInstance() on each call.
 */
package timepicker

import android.os.SystemClock
import java.util.Calendar

class DeviceClock : Clock {
  override fun elapsedRealtimeMillis(): Long {
    return SystemClock.elapsedRealtime()
  }

  override fun currentTimeMillis(): Long {
    return getCalendar().timeInMillis
  }

  override fun getCalendar(): Calendar {
    return java.util.Calendar.getInstance()
  }
}
