/*
 * Card or account details of a payment method; the two minimum fields map to explicit snake_case
 * JSON keys, the others use default naming.
 */
package io.dortatia.connect.data.payments

import com.google.gson.annotations.SerializedName

data class PaymentMethodProperties(
    val cardType: String? = null,
    val lastFour: String? = null,
    val expiryDate: String? = null,
    val isExpired: Boolean = false,
    val email: String? = null,
    @SerializedName("minimum_balance")
    val minimum_balance: String? = null,
    @SerializedName("minimum_recharge")
    val minimum_recharge: String? = null
)
