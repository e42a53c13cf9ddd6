/*
 * Tariff category with id, name and minimum and maximum passenger counts.
 */
package io.dortatia.connect.data.routes

data class TariffCategory(
    val id: String = "",
    val name: String = "",
    val minimumPassengers: Int = 0,
    val maximumPassengers: Int = 0
)
