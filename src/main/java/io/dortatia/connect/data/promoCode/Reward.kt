package io.dortatia.connect.data.promoCode

/**
 * Data Model of amount and currency related to reward.
 */

data class Reward(
    val amount: Int,
    val currency: String
)
