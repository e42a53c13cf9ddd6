/*
 * One stop of an upcoming ride: its address and estimated time.
 */
package io.dortatia.connect.data.ride.quariRix

import java.util.Date

data class UpcomingRideLocation(
    val address: String,
    val estimatedTime: Date
)
