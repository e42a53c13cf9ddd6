/*
 * Holds a Stripe payment method id, which can be reassigned after creation.
 */
package io.dortatia.connect.data.payments

data class StripePaymentMethodId(var paymentMethodId: String)
