/*
 * Describes one past subscription purchase; every field, including amountPaid and the dates, is a
 * String, so any parsing is left to callers.
 */
package io.dortatia.connect.subscription.model

data class SubscriptionHistory(var resourceId : String,
                               var name : String,
                               var amountPaid : String,
                               var customCode : String,
                               var validationInDays : String,
                               var redemptionExpiryDate : String,
                               var redeemedAt : String,
                               var status : String,
                               var paymentStatus: String
)
