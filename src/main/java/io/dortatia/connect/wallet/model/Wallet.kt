/*
 * Data class holding a balance, a user id and a currency, each as a string.
 */
package io.dortatia.connect.wallet.model

data class Wallet(

        var balance:String,
        var userId:String,
        var currency:String
)
