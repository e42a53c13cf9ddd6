/*
 * Wraps the single Price that a tariff carries.
 */
package io.dortatia.connect.rideHistory.model

data class Tariffs(
    val price: Price
)
