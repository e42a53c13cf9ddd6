/*
 * Holds the result of a purchase: payment and subscription ids, a success flag and a message.
 */
package io.dortatia.connect.subscription.model

data class PurchasedSubscriptionModel(
    var paymentId :String,
    var subscriptionId:String,
    var status: Boolean,
    var message:String
)
