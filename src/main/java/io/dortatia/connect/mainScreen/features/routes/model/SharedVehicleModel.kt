/*
 * Carries a shared vehicle's nullable title, subtitle, plate, engine level and engine-type icon
 * resource id.
 */
package io.dortatia.connect.mainScreen.features.routes.model

data class SharedVehicleModel(
    val vehicleTitle: String?,
    val vehicleSubtitle: String?,
    val vehiclePlate: String?,
    val engineTypeIconResourceId: Int?,
    val vehicleEngineLevel: String?
)
