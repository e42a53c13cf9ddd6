/*
 * Plain class without value-based equals or copy; remarks is the only field that may be null.
 */
package io.dortatia.connect.wallet.model

class Transactions(

    var resourceId:String,
    var amount:String,
    var transactionType:String,
    var createdAt:String,
    var remarks:String?
)
