/*
 * Data holder for a ride's driver name, photo link and vehicle details, each text paired with a
 * content description.
 */
package io.dortatia.connect.mainScreen.features.ride.model

data class RideVehicleInformationModel(
    val driverName: String,
    val vehicleInformation: String,
    val vehicleInformationContentDescription: String,
    val licensePlate: String,
    val licensePlateContentDescription: String,
    val driverImageLink: String?
)
