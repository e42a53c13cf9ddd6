package io.dortatia.connect.data.regions

import java.util.Date

/**
 * An upcoming operating period, from [start] to [finish].
 */
data class UpcomingOperatingPeriod(
    val id: String,
    val start: Date,
    val finish: Date
)
