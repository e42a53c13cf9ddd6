/*
 * Describes the request's origin point by name and address, both non-null strings.
 */
package io.dortatia.connect.rideHistory.model

data class From(
    val name: String,
    val address: String
)
