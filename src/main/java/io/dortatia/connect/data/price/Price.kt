/*
 * Amount is held in minor units; getFormattedPrice divides it by 100, or by 1000 for KWD.
 */
package io.dortatia.connect.data.price

data class Price(
    val currency: String = "",
    val amount: Int = 0,
    val estimated: Boolean = false
)
