/*
 * Holds the driver id used in a call provider's properties.
 */
package io.dortatia.connect.data.routes

data class CallProviderProperties(
    val driverId: String = ""
)
