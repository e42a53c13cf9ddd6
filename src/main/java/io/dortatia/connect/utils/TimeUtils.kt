/*
 * Static helpers that compare epoch-millisecond timestamps and turn durations into display text.
 * The between-functions subtract start from end and truncate toward zero through TimeUnit. The day
 * checks use Calendar.getInstance(), so they judge calendar days in the device's default time
 * zone, either by zeroing the time-of-day fields or by matching era, year and day-of-year.
 * formatDuration builds localized text from string resources.
 */
package io.dortatia.connect.utils

import android.content.res.Resources
import cgc.citylink.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimeUtils {

    companion object {

        /**
         * A null endpoint gives 0; for example, start 0 and end 150000 gives 2, because 2.5
         * minutes truncates down.
         */
        fun minutesBetween(start: Long?, end: Long?): Int {
            val duration = (if (start != null && end != null) {
                end - start
            } else {
                0L
            })
            return millisToMinutes(duration)
        }

        /**
         * Same null rule as minutesBetween; end before start yields a negative count.
         */
        fun secondsBetween(start: Long?, end: Long?): Int {
            val duration = (if (start != null && end != null) {
                end - start
            } else {
                0L
            })
            return TimeUnit.MILLISECONDS.toSeconds(duration).toInt()
        }

        fun millisToMinutes(millis: Long) = TimeUnit.MILLISECONDS.toMinutes(millis).toInt()

        /**
         * Both times are moved to local midnight, so only the day boundary matters: 23:59 one day
         * and 00:01 the next give true. End on the same day or earlier gives false, because the
         * gap must be exactly 24 hours.
         */
        fun isNextDay(startTime: Long, endTime: Long): Boolean {
            val timeZero = Calendar.getInstance()
            timeZero.timeInMillis = startTime
            timeZero.set(Calendar.HOUR_OF_DAY, 0)
            timeZero.set(Calendar.MINUTE, 0)
            timeZero.set(Calendar.SECOND, 0)
            timeZero.set(Calendar.MILLISECOND, 0)
            val timeTwentyFour = Calendar.getInstance()
            timeTwentyFour.timeInMillis = endTime
            timeTwentyFour.set(Calendar.HOUR_OF_DAY, 0)
            timeTwentyFour.set(Calendar.MINUTE, 0)
            timeTwentyFour.set(Calendar.SECOND, 0)
            timeTwentyFour.set(Calendar.MILLISECOND, 0)
            return timeTwentyFour.timeInMillis - timeZero.timeInMillis == TimeUnit.HOURS.toMillis(24)
        }

        fun isSameDay(startTime: Long, endTime: Long): Boolean {
            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = startTime
            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = endTime
            return areOnSameDay(startCalendar, endCalendar)
        }

        /**
         * Era is compared too, so equal year numbers in different eras do not match.
         */
        private fun areOnSameDay(date1: Calendar, date2: Calendar): Boolean =
            date1.get(Calendar.ERA) == date2.get(Calendar.ERA) &&
                    date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) &&
                    date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR)

        /**
         * Compares local midnights, so the result is true when end's day is at most six days after
         * start's day, with end's day counted as the seventh. An end day earlier than start's also
         * gives true, since the difference is negative.
         */
        fun isWithinLastWeek(startTime: Long, endTime: Long): Boolean {
            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = startTime
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.SECOND, 0)
            startCalendar.set(Calendar.MILLISECOND, 0)

            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = endTime
            endCalendar.set(Calendar.HOUR_OF_DAY, 0)
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
            endCalendar.set(Calendar.MILLISECOND, 0)
            val days = TimeUnit.DAYS.toMillis(6) // -6 just because Today is the seventh day
            return endCalendar.timeInMillis - startCalendar.timeInMillis <= days
        }

        /**
         * Given a time difference in milliseconds between two dates, constructs a formatted String of
         * how long that period is.
         */
        fun formatDuration(appResources: Resources, duration: Long?): String {
            var durationFormatted: String? = null
            duration?.let {
                // Each unit is the remainder left by the larger one: 93,780,000 ms gives 1 day, 2
                // hours and 3 minutes.
                val days = TimeUnit.MILLISECONDS.toDays(duration)
                val hours = TimeUnit.MILLISECONDS.toHours(duration) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60

                // Only the largest non-zero unit is shown, except that hours carry their leftover
                // minutes; in the example above, only the one-day text is produced.
                when {
                    days > 0 -> {
                        durationFormatted = if ((days.toInt()) == 1) {
                            appResources.getString(R.string.day, days)
                        } else {
                            appResources.getString(R.string.days, days)
                        }
                    }
                    hours > 0 -> {
                        durationFormatted = if (hours.toInt() == 1) {
                            appResources.getString(R.string.hour, hours)
                        } else {
                            appResources.getString(R.string.hours, hours)
                        } + if (minutes > 0) " " + appResources.getString(R.string.min, minutes.toString()) else ""
                    }
                    // Reached only when days and hours are both not positive, so durations under a
                    // minute, including negative ones, get the less-than-a-minute text.
                    minutes < 1 -> {
                        durationFormatted = appResources.getString(R.string.less_than_min)
                    }
                    else -> {
                        durationFormatted = appResources.getString(R.string.min, minutes.toString())
                    }
                }
            }
            // A null duration leaves the text unset and returns an empty string.
            return durationFormatted.orEmpty()
        }
    }
}
