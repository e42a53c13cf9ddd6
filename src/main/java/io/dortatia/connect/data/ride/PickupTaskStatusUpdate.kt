/*
 * Booking update whose data is a String, unlike the ETA update's Date.
 */
package io.dortatia.connect.data.ride

data class PickupTaskStatusUpdate(
    override val event: String,
    override val on: String,
    override val data: String
) : BookingUpdate
