/*
 * Data class holding a balance, a message and a status, each kept as a string.
 */
package io.dortatia.connect.wallet.model

data class TopUpWallet(

        var WalletBalance:String,
        var message:String,
        var status:String
)
