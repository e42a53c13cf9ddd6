/*
 * Carries the discounted price record of a booking's discount order.
 */
package io.dortatia.connect.rideHistory.model

data class Discount_Order(
    val discounted_price: Discounted_Price
)
