/*
 * Immutable record of one booked ride that nests the driver, cancellation, price, tariffs,
 * vehicle, request and discount records. Every property is non-nullable, so each must be supplied
 * on construction, and amounts and times are held as Strings.
 */
package io.dortatia.connect.rideHistory.model

data class Booking(
    val id: String,
    val payment_method_type: String,
    val status: String,
    val driver: Driver,
    val cancellation: Cancellation,
    val code: String,
    val passenger_count: Int,
    val price: Price,
    val tariffs: List<Tariffs>,
    val vehicle: Vehicle,
    val booking_request: Booking_Request,
    val discount_order: Discount_Order,
    val pickup_latest_time: String,
    val dropoff_latest_time: String,
    val detour_time: String,
    val paid_by_wallet: Boolean,
    val sub_status: String
)
