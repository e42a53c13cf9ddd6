/*
 * Segment type plus shared vehicle options; both default to empty.
 */
package io.dortatia.connect.data.routes

data class SegmentProperties(
        val type: String = "",
        val vehicleOptions: List<SharedVehicleOption> = emptyList(),
)
