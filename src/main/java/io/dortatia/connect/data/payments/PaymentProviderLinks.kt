package io.dortatia.connect.data.payments

/**
 * Available links for the payment provider
 * for 'payment methods management', and 'account management'
 */
data class PaymentProviderLinks(val paymentMethodsManagement: String, val accountManagement: String)
