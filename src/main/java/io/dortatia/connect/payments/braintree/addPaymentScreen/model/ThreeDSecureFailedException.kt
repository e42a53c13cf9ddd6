package io.dortatia.connect.payments.braintree.addPaymentScreen.model

/**
 * The 3-D Secure check of a card did not pass. Being a data class, two instances are equal when
 * their messages match.
 */
data class ThreeDSecureFailedException(override val message: String? = null) : Exception(message)
