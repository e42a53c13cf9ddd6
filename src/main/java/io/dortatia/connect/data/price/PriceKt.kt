/*
 * Turns a nullable Price into display text: the currency code, a space, then the amount scaled to
 * major units. A null receiver or an empty currency code gives an empty string.
 */
@file:JvmName("PriceKt")

package io.dortatia.connect.data.price

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

fun Price?.getFormattedPrice(): String {
    var price = ""

    this?.run {
        // KWD uses three decimal places and every other currency uses two, so amount 1250 in KWD
        // becomes 1.250 and 1999 in USD becomes 19.99.
        val divisor: Double = when (currency) {
            "KWD" -> 1000.0
            else -> 100.0
        }

        if (currency.isNotEmpty()) {
            // Currency.getInstance throws IllegalArgumentException for a code that is not a known
            // ISO 4217 code, so any other non-empty currency fails here.
            val currencyDisplay: Currency = Currency.getInstance(currency)
            val fmt = NumberFormat.getCurrencyInstance()
            val formatter3decimal = DecimalFormat("0.000")
            val formatter2decimal = DecimalFormat("0.00")
            fmt.currency = currencyDisplay
            price = if (estimated) {
                when (currency) {
                    "KWD" -> "$currency ${formatter3decimal.format(amount / divisor)}"
                    else -> "$currency ${formatter2decimal.format(amount / divisor)}"
                }
            } else {
                when (currency) {
                    "KWD" -> "$currency ${formatter3decimal.format(amount / divisor)}"
                    else -> "$currency ${formatter2decimal.format(amount / divisor)}"
                }
            }
        }
    }

    return price
}
