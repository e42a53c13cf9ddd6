package app.ui.slidingdialog

import androidx.annotation.DrawableRes

/**
 * Holds the content for SlidingDialog, which destructures it by position, so property order
 * matters.
 */
data class SlidingDialogModel(
    @DrawableRes val icon: Int?,
    val title: String?,
    val message: String,
    val primaryButtonText: String?,
    val secondaryButtonText: String?
)
