/*
 * Immutable data for an intermodal disclaimer: a title, passenger text, payment-method display
 * state, a styled positive button with its click-action string, and a list of ride detail
 * segments.
 */
package io.dortatia.connect.mainScreen.features.routes.model

import android.text.SpannableStringBuilder
import io.dortatia.connect.mainScreen.features.ride.model.RideDetailSegmentModel

data class IntermodalDisclaimerModel(
  val title: String,
  val passengerText: String,
  val paymentMethodModel: PaymentMethodModel,
  val positiveButtonText: SpannableStringBuilder,
  val positiveButtonClickAction: String,
  val rideDetailSegmentModels: List<RideDetailSegmentModel>
) {
  /**
   * The payment method and its icon have separate visibility flags, so the method text can show
   * without the icon.
   */
  data class PaymentMethodModel(
    val paymentMethodTypeText: String,
    val paymentMethodIconResId: Int,
    val isPaymentMethodVisible: Boolean,
    val isPaymentMethodIconVisible: Boolean,
  )
}
