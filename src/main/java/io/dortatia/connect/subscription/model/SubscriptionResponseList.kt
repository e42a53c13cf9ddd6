/*
 * Describes one subscription offer with cost, discountedCost, validationInDays and webLink, all as
 * Strings.
 */
package io.dortatia.connect.subscription.model

/**
 * Every property is a var, so the data class equals and hashCode change whenever a field is
 * reassigned.
 */
data class SubscriptionResponseList (var resourceId : String,
                             var name : String,
                             var description : String,
                             var campaignType : String,
                             var customCode: String,
                             var validationInDays : String,
                             var cost : String,
                             var discountedCost : String,
                             var webLink : String,
                             )
