/*
 * Holds a payment provider's type, name and optional properties; type is compared against the
 * companion constants.
 */
package io.dortatia.connect.data.payments

/**
 * Payment provider
 */
data class PaymentProvider(
    val type: String,
    val name: String,
    val properties: PaymentProviderProperties?,
) {
    /**
     * Known values of type, matched as exact strings.
     */
    companion object {
        const val BRAINTREE = "braintree"
        const val TAP = "tap"
        const val SWM = "swm"
        const val WEB_TYPE = "web"
        const val STRIPE = "stripe"
        const val SITPASS = "sitpass"
        const val SEPA = "sepa"
    }
}
