/*
 * Holds one row of the payment-method list, with its kind, optional label and extra text, an icon,
 * and active and expired flags.
 */
package io.dortatia.connect.payments.braintree.paymentListScreen.model

import androidx.annotation.DrawableRes

data class PaymentMethodItemModel(
        val id: String = "",
        val name: String? = null,
        val extraInformation: String? = null,
        val type: PaymentMethodItemType,
        @DrawableRes val iconResId: Int? = null,
        val isActive: Boolean = false,
        val isExpired: Boolean = false
)

/**
 * Only saved credit cards and PayPal entries count as removable.
 */
fun PaymentMethodItemModel.isRemovable(): Boolean {
    return type == PaymentMethodItemType.CREDIT_CARD || type == PaymentMethodItemType.PAYPAL
}
