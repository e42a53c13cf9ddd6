/*
 * Picks one of three labels for a date measured against the clock: a "soon" text, a
 * minutes-from-now text or an absolute short time. The string resource ids come from the given
 * StringSet.
 */
package timepicker

import android.content.res.Resources
import io.dortatia.connect.utils.TimeUtils
import io.dortatia.connect.utils.addMinutes
import io.dortatia.connect.utils.formatShortTime
import java.util.Date

class ResourceTimeLabelFormatter(private val resources: Resources,
                                 private val clock: Clock) : TimeLabelFormatter {

  override fun formatLabel(date: Date, stringSet: TimeLabelFormatter.StringSet): TimeLabelFormatter.Result {

    val oneMinuteFromNow = clock.getCalendar().addMinutes(1)
    val twentyMinutesFromNow = clock.getCalendar().addMinutes(20)

    return when {
      // Anything before one minute from now, past times included, gets the soon text with an empty
      // placeholder.
      date < oneMinuteFromNow ->
        TimeLabelFormatter.Result(resources.getString(stringSet.soonString), "")

      // Example: with now at 12:00, a date of 12:15 is within twenty minutes (inclusive), so
      // minutesBetween supplies the count, while 12:25 falls to the absolute branch.
      date <= twentyMinutesFromNow -> {
        val timePlaceholder = TimeUtils.minutesBetween(clock.currentTimeMillis(), date.time).toString()
        TimeLabelFormatter.Result(resources.getString(stringSet.relativeTimeString, timePlaceholder),
            timePlaceholder)
      }

      else -> {
        val timePlaceholder = date.formatShortTime()
        TimeLabelFormatter.Result(resources.getString(stringSet.absoluteTimeString, timePlaceholder),
            timePlaceholder)
      }
    }
  }

}
