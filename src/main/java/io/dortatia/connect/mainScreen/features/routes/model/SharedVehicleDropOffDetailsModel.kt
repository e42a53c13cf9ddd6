/*
 * Pairs the drop-off parking-spot count text, which may be null, with a colour value.
 */
package io.dortatia.connect.mainScreen.features.routes.model

data class SharedVehicleDropOffDetailsModel(
    val dropOffNumberOfParkingSpots: String?,
    val color: Int
)
