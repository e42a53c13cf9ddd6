/*
 * Every field has a default (empty strings, zero capacity, null location), so a Vehicle can be
 * built with no arguments.
 */
package io.dortatia.connect.data.ride

import io.dortatia.connect.data.Location

data class Vehicle(
    val id: String = "",
    val location: Location? = null,
    val manufacturer: String = "",
    val model: String = "",
    val label: String = "",
    val capacity: Int = 0,
    val licensePlate: String = ""
)
