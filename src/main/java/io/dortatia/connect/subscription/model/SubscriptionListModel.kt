/*
 * Bundles inactive offers, active vouchers and purchase history into one object, each held as its
 * own list.
 */
package io.dortatia.connect.subscription.model

data class SubscriptionListModel(var inActiveVoucherResponseList : List<SubscriptionResponseList>,
                         var activeVoucherResponseList : List<ActiveVoucherResponse>,
                         var subscriptionHistory: List<SubscriptionHistory>)
