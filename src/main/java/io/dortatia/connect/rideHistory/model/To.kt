/*
 * A destination given by its name and address strings.
 */
package io.dortatia.connect.rideHistory.model

data class To (
    val name: String,
    val address: String
)
