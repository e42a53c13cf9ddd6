/*
 * Booking update whose data is a Date, unlike the status update's String.
 */
package io.dortatia.connect.data.ride

import java.util.Date

data class PickupTaskETAUpdate(
    override val event: String,
    override val on: String,
    override val data: Date
) : BookingUpdate
