package io.dortatia.connect.data.promoCode

/**
 * Data Model of Wallet.
 */

data class Wallet(
    val balance: Balance
)
