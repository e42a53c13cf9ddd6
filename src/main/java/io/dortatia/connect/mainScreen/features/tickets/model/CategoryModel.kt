/*
 * Describes a passenger category by id with minimum and maximum passenger counts.
 */
package io.dortatia.connect.mainScreen.features.tickets.model

data class CategoryModel(
    val id: String,
    val minimumPassengers: Int,
    val maximumPassengers: Int,
)
