/*
 * Holds one payment for a user: its price and method, an optional reference with its type, and the
 * recorded outcome of each payment stage from pre-authorization to refund.
 */
package io.dortatia.connect.data.ride

import io.dortatia.connect.data.payments.PaymentMethod
import io.dortatia.connect.data.price.Price
import java.util.Date

data class Payment(
    val id: String,
    val userId: String,
    val reference: String?,
    val referenceType: String?,
    val price: Price,
    val paymentActions: PaymentActions,
    val paymentMethod: PaymentMethod
) {

    data class PaymentActions(
        val preAuthorization: PaymentAction,
        val authorization: PaymentAction,
        val settlement: PaymentAction,
        val voidance: PaymentAction,
        val refund: PaymentAction
    )

    /**
     * Both fields are nullable, so a stage can carry no attempt time and no result.
     */
    data class PaymentAction(
        val attemptedAt: Date?,
        val succeeded: Boolean?
    )
}
