/*
 * Holds the display-ready data for one upcoming ride entry: date, time, price and addresses
 * already formatted as strings, an optional styled status badge, and which action button to show.
 */
package io.dortatia.connect.mainScreen.features.quariRix.model

import android.text.SpannableStringBuilder

data class UpcomingRideModel(
        val id: Long,
        val rideDate: String,
        val rideTime: String,
        val ridePrice: String,
        val rideStatus: RideStatus?,
        val pickupAddress: String,
        val dropoffAddress: String,
        val actionButtonType: ActionButtonType,
        val contentDescription: String
) {
    enum class ActionButtonType {
        CANCELABLE, DISMISSIBLE, NONE
    }

    /**
     * statusIconResId defaults to null, so a status can be built without an icon.
     */
    data class RideStatus(
            val statusText: SpannableStringBuilder,
            val backgroundColorResId: Int,
            val textColorResId: Int,
            val typeface: Int,
            val statusIconResId: Int? = null
    )
}
