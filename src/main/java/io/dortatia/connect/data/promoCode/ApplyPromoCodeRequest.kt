/*
 * Request body pairing a customer reference with the promo code to apply.
 */
package io.dortatia.connect.data.promoCode

data class ApplyPromoCodeRequest(
    val customer: Customer,
    val promoCode: String
)
