/*
 * Describes one segment of a ride's detail view, where every field except the type has a default
 * so callers pass only what applies.
 */
package io.dortatia.connect.mainScreen.features.ride.model

import cgc.citylink.R

/**
 * estimatedTime is the only var, so it can change after construction, and that also changes this
 * data class's equals and hashCode results.
 */
data class RideDetailSegmentModel(val type: RideDetailSegmentModelType,
                                           val title: String = "",
                                           val subtitle: String = "",
                                           var estimatedTime: String = "",
                                           val latestTime: String = "",
                                           val color: Int? = null,
                                           val segmentIconResId: Int? = null,
                                           val segmentIconDescription: String = "@null",
                                           val segmentNameBackgroundResId: Int = R.drawable.background_squared_black)
