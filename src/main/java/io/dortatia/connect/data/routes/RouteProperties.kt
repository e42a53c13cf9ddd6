/*
 * Holds optional booking data for a route; every field defaults to null, so any subset may be
 * absent.
 */
package io.dortatia.connect.data.routes

import io.dortatia.connect.data.regions.BookableAccessibilityOption
import java.util.Date

data class RouteProperties(
    val selectedTariffs: List<Tariff>? = null,
    val bookableAccessibilityOptions: List<BookableAccessibilityOption>? = null,
    val regionId: String? = null,
    val bookingObject: BookingObject? = null,
    val processingTime: Date? = null
)
