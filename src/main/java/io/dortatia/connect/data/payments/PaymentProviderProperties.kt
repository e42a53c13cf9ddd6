package io.dortatia.connect.data.payments

/**
 * Properties for the payment provider
 *
 * @param avsSupportedCountries List of countries which support AVS.
 * @param availableLinks List of links supported by the current payment provider.
 * @param supportedPaymentMethods Payment methods supported by the provider
 */
data class PaymentProviderProperties(
    val avsSupportedCountries: List<String>?,
    val availableLinks: List<String>?,
    val supportedPaymentMethods: List<String>?,
) {
    /**
     * Values for availableLinks, one per PaymentProviderLinks field; every list here may be null,
     * not only empty.
     */
    companion object {
        const val PAYMENT_METHODS_MANAGEMENT = "payment_methods_management"
        const val ACCOUNT_MANAGEMENT = "account_management"
    }
}
