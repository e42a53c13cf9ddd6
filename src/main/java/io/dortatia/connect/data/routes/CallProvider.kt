/*
 * Pairs a call service name with its properties; both have defaults.
 */
package io.dortatia.connect.data.routes

const val TWILIO = "twilio"

data class CallProvider(
    val service: String = "",
    val properties: CallProviderProperties = CallProviderProperties()

)
