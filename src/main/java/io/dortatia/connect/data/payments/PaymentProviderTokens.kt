package io.dortatia.connect.data.payments

/**
 * @param clientToken The client token
 * @param setupIntentClientSecret The Setup Intent client secret
 */
data class PaymentProviderTokens(
    val clientToken: String?,
    val setupIntentClientSecret: String?,
)
