/*
 * Classifies a possibly null PaymentMethod by comparing its type or processor with string
 * constants; every check returns false for a null receiver.
 */
@file:JvmName("PaymentMethodKt")

package io.dortatia.connect.data.payments

internal const val PAYPAL_TYPE = "paypal"

internal const val CASH_TYPE = "cash"

internal const val CARD_IN_VEHICLE_TYPE = "card_in_vehicle"

internal const val CREDIT_CARD_TYPE = "credit_card"

internal const val SEPA_TYPE = "sepa"

/**
 * Credit card, PayPal and SEPA types show an icon; any other type falls back to isSitpass, so a
 * sitpass method also returns true.
 */
internal fun PaymentMethod?.hasIcon(): Boolean = when (this?.type) {
    CREDIT_CARD_TYPE,
    PAYPAL_TYPE,
    SEPA_TYPE -> true
    else -> this?.isSitpass() ?: false
}

internal fun PaymentMethod?.isSitpass(): Boolean = this?.type == "sitpass"

// Cash and card in vehicle count as physical; a missing method does not
internal fun PaymentMethod?.isPhysicalPayment(): Boolean = when (this?.type) {
    null -> false
    CASH_TYPE,
    CARD_IN_VEHICLE_TYPE -> true
    else -> false
}

internal fun PaymentMethod?.isBraintreeProcessor(): Boolean = this?.processor == BRAINTREE_PROCESSOR

internal const val BRAINTREE_PROCESSOR = "braintree"

internal const val WALLET_TYPE = "wallet"
