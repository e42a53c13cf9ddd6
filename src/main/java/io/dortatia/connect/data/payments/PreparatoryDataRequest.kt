/*
 * Request body wrapping Braintree preparatory data under the braintree property.
 */
package io.dortatia.connect.data.payments

data class PreparatoryDataRequest(val braintree: BraintreePreparatoryData)
