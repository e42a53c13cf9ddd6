package io.dortatia.connect.data.userAccount.login

/**
 * User wallet
 */
data class Wallet(
    val balance: Balance)
