/*
 * Credit balance: a count of credits in a stated currency.
 */
package io.dortatia.connect.data.promoCode

data class Balance(
    val credits: Int,
    val currency: String
)
