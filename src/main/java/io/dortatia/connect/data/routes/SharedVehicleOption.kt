/*
 * One shared vehicle offer with its type, maker, model, capacity, engine type and vehicle list.
 */
package io.dortatia.connect.data.routes

data class SharedVehicleOption(
        val type: String = "",
        val manufacturer: String?,
        val model: String?,
        val capacity: Int?,
        val engineType: String?,
        val vehicles: List<SharedVehicle>?,
) {
    /**
     * Plain string constants; the String fields are not limited to them.
     */
    companion object {
        const val ELECTRIC = "electric"
        const val ICE = "ice"
        const val BIKE = "bike"
        const val SCOOTER = "scooter"
        const val CAR = "car"
    }
}
