/*
 * Nullable fuel amount and unit, with companion constants naming two unit strings.
 */
package io.dortatia.connect.data.routes

data class SharedVehicleFuelLevel(
        val amount: Int?,
        val unit: String?,
) {
    companion object {
        const val PERCENTAGE = "percentage"
        const val KILOMETERS = "km"
    }
}
