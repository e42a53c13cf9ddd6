/*
 * Keeps the discounted amount as a String rather than a numeric type.
 */
package io.dortatia.connect.rideHistory.model

data class Discounted_Price(
    val amount: String
)
