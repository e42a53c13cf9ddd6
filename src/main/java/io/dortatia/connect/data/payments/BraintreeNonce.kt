package io.dortatia.connect.data.payments

/**
 * A model to store [paymentMethodNonce] for braintree.
 *
 * @param paymentMethodNonce [String] a nonce to the braintree payment method
 */
data class BraintreeNonce(var paymentMethodNonce: String)
