/*
 * Describes one wallet load: the Wallet, amount, walletBalance, transaction type and id, and
 * creation details.
 */
package io.dortatia.connect.wallet.model

data class LoadWallet(
    var wallet: Wallet,
    var amount: String,
    var resourceId: String,
    var walletId: String,
    var walletBalance: String,
    var transactionType: String,
    var transactionId: String,
    var createdAt: String,
    var createdBy: String
)
