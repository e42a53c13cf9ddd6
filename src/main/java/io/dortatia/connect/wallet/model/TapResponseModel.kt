/*
 * Groups a card, a cardcustomer, a threeDSecure flag, its URL, and an id.
 */
package io.dortatia.connect.wallet.model

data class TapResponseModel(
    var threeDSecureUrl: String,
    var card: Card,
    var cardcustomer: Customer,
    var threeDSecure: Boolean,
    var id: String
)
