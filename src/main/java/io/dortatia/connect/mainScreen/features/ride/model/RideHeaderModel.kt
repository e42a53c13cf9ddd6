/*
 * Carries a ride header's title, styled subtitle and walking duration, which may be null.
 */
package io.dortatia.connect.mainScreen.features.ride.model

import android.text.SpannableStringBuilder

data class RideHeaderModel(val title: String,
                                    val subtitle: SpannableStringBuilder,
                                    val walkingDuration: String?)
