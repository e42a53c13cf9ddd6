/*
 * A planned stop with its location, times, optional properties and DrtTask, plus rounded views of
 * its times.
 */
package io.dortatia.connect.data.routes

import io.dortatia.connect.data.Location
import io.dortatia.connect.data.ride.DrtTask
import io.dortatia.connect.utils.roundToNextMinute
import java.util.Date

data class Stop(
        val location: Location,

        val estimatedTime: Date,

        val scheduledTime: Date,

        val latestTime: Date? = null,

        val properties: StopProperties? = null,

        val task: DrtTask
) {

        /**
         * Each rounded getter calls roundToNextMinute on every access; nothing is cached.
         */
        val estimatedTimeRounded: Date
                get() = estimatedTime.roundToNextMinute()

        /**
         * Null whenever latestTime is null.
         */
        val latestTimeRounded: Date?
                get() = latestTime?.roundToNextMinute()

        val scheduledTimeRounded: Date
                get() = scheduledTime.roundToNextMinute()
}
