/*
 * Decides whether a booked ride can still be shown for user feedback. The ride stays eligible from
 * its drop-off stop's latest time until a configured number of days later.
 */
package app.support

import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.getDropoffStop

import java.util.Calendar

import config.AppConfiguration
import timepicker.Clock

class RideExpiryChecker(private val appConfiguration: AppConfiguration, private val clock: Clock) {

    fun isRideStillValid(ride: BookedRide?): Boolean {
        // A null ride, a missing drop-off stop or a missing latest time all count as expired.
        val dropoffTime = ride?.getDropoffStop()?.latestTime ?: return false
        val rideExpiryTime = clock.getCalendar().run {
            time = dropoffTime
            // A drop-off at 18:00 with a timespan of 2 stays valid until 18:00 two days later, and
            // that end time is included.
            add(Calendar.DAY_OF_YEAR, appConfiguration.userFeedbackDisplayTimespan)
            timeInMillis
        }
        return clock.currentTimeMillis() <= rideExpiryTime
    }
}
