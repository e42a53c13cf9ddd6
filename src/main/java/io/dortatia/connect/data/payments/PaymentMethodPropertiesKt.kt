/*
 * Prefixes lastFour with four bullets, e.g. "1234" gives "••••1234"; empty string when missing.
 */
@file:JvmName("PaymentMethodPropertiesKt")

package io.dortatia.connect.data.payments

internal fun PaymentMethodProperties?.displayableLastFourDigits(): String =
    this?.lastFour?.let { "\u2022\u2022\u2022\u2022$it" } ?: ""
