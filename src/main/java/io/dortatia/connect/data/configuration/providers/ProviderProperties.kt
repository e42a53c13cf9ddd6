/*
 * Optional login settings for a provider: URLs and script default to null and both flags to false.
 */
package io.dortatia.connect.data.configuration.providers

data class ProviderProperties(
    val loginUrl: String? = null,
    val registrationUrl: String? = null,
    val redirectUri: String? = null,
    val javascript: String? = null,
    val supportsPkce: Boolean = false,
    val displaysPassengerLegalDocuments: Boolean = false
)
