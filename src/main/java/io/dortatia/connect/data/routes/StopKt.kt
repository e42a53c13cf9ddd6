@file:JvmName("StopKt")

package io.dortatia.connect.data.routes

import io.dortatia.connect.utils.TimeUtils

/**
 * Returns the disruption between the scheduled and the estimated time of this stop.
 */
fun Stop.calculateDisruption(): Int {
    // Scheduled time goes first, then estimated, both as epoch milliseconds.
    return TimeUtils.minutesBetween(scheduledTime.time, estimatedTime.time)
}
