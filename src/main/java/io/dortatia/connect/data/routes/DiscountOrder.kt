/*
 * Holds the voucher description from a route's discount order.
 */
package io.dortatia.connect.data.routes

data class DiscountOrder(
    val voucher_description: String,
)
