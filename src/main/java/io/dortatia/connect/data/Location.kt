/*
 * Place with optional name and address; coordinates default to zero.
 */
package io.dortatia.connect.data

data class Location(
    val name: String? = null,
    val address: String? = null,
    val lat: Double = 0.0,
    val lng: Double = 0.0
)
