/*
 * A ride segment's type and distance, both kept as strings.
 */
package io.dortatia.connect.rideHistory.model

data class Segments(
    val type: String,
    val distance: String
)
