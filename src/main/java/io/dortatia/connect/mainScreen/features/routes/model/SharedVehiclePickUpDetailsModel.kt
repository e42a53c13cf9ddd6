/*
 * Pairs the nullable pick-up vehicle count and its title with a colour value.
 */
package io.dortatia.connect.mainScreen.features.routes.model

data class SharedVehiclePickUpDetailsModel(
    val pickUpNumberOfVehicles: String?,
    val pickUpNumberOfVehiclesTitle: String?,
    val color: Int
)
