package timepicker

import cgc.citylink.R
import java.util.Date

interface TimeLabelFormatter {

  fun formatLabel(date: Date, stringSet: StringSet): Result

  /**
   * @param string full text that can be labeled on a view, e.g. "Departing in 10 minutes"
   * @param timePlaceholder text representing the time part of whole [string], e.g. "10 minutes"
   */
  data class Result(val string: String, val timePlaceholder: String)

  /**
   * String resource ids for the three label ranges: soon, relative minutes and absolute clock
   * time.
   */
  data class StringSet(
      val soonString: Int,
      val relativeTimeString: Int,
      val absoluteTimeString: Int
  )

  companion object {

    /**
     * Pickup and dropoff use the same three ranges, each with its own wording.
     */
    val pickupStrings = StringSet(R.string.pickup_now, R.string.pickup_in_min, R.string.pickup_at_exactly)
    val dropoffStrings = StringSet(R.string.dropoff_now, R.string.dropoff_in_min, R.string.dropoff_at_exactly)

  }
}
