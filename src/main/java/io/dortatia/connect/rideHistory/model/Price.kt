/*
 * Holds a price as an amount string plus its currency.
 */
package io.dortatia.connect.rideHistory.model

data class Price(
    val amount: String,
    val currency: String
)
