/*
 * Holds the supported route type names and whether search by time is allowed.
 */
package io.dortatia.connect.data.configuration

data class ConnectConfiguration(
    val supportedRouteTypes: List<String>,
    val searchByTimeAllowed: Boolean
)
