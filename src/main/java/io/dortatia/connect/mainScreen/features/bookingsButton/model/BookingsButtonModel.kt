/*
 * Holds the styled label and spoken description for the bookings button.
 */
package io.dortatia.connect.mainScreen.features.bookingsButton.model

import android.text.SpannableStringBuilder

data class BookingsButtonModel(val buttonText: SpannableStringBuilder, val contentDescription: String)
