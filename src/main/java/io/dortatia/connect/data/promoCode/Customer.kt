/*
 * Identifies the customer by reference in promo code requests.
 */
package io.dortatia.connect.data.promoCode

data class Customer(
    val reference: String
)
