package io.dortatia.connect.data.payments

/**
 * A request to change the active payment method.
 *
 * @param activePaymentMethodId [String] an id of the payment method
 */
data class ChangeActivePaymentMethodRequest(var activePaymentMethodId: String)
