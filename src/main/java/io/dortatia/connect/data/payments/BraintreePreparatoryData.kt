package io.dortatia.connect.data.payments

/**
 * A model to store [deviceData] for braintree.
 *
 * @param deviceData [String] data to the braintree payment method
 */
data class BraintreePreparatoryData(val deviceData: String)
