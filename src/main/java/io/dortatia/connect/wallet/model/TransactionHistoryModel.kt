/*
 * Pairs a message and a boolean status with a list of Transactions entries.
 */
package io.dortatia.connect.wallet.model

data class TransactionHistoryModel(
        var message:String,
        var status:Boolean,
        var transactions: List<Transactions>


)
