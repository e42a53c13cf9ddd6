/*
 * Immutable texts, optional drawable id and accessibility action string that
 * BottomDisclaimerDialog binds onto its views.
 */
package app.disclaimer

import android.text.SpannableStringBuilder

data class BottomDisclaimerModel(
    val icon : Int?,
    val title: String,
    val subtitle: String,
    val positiveButtonText: SpannableStringBuilder,
    val negativeButtonText: SpannableStringBuilder,
    val positiveButtonClickAction: String,
)
