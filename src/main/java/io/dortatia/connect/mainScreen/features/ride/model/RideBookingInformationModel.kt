/*
 * Bundles the display data for a ride booking: the price and passenger count as ready-made text,
 * optional payment method details with a flag for their visibility, and an optional tariff ticket
 * deep link name and string.
 */
package io.dortatia.connect.mainScreen.features.ride.model

data class RideBookingInformationModel(
    val priceText: String,
    val numberOfPassengers: String,
    val paymentMethodText: String?,
    val paymentMethodIconContentDescription: String?,
    val paymentMethodImageResourceId: Int?,
    val isPaymentMethodInformationVisible: Boolean,
    val tariffTicketDeepLinkName: String?,
    val tariffTicketDeepLinkString: String?
)
