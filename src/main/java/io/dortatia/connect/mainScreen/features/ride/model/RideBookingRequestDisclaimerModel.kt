/*
 * Pairs an icon resource ID with disclaimer text whose builder can carry spans such as styling.
 */
package io.dortatia.connect.mainScreen.features.ride.model

import android.text.SpannableStringBuilder

data class RideBookingRequestDisclaimerModel(
    val iconResId: Int,
    val disclaimer: SpannableStringBuilder
)
