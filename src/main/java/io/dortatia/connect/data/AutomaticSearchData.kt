/*
 * Search inputs: a required time, a TripDirection defaulting to DEPARTURE, two locations and
 * tariffs.
 */
package io.dortatia.connect.data

import io.dortatia.connect.data.routes.Tariff
import timepicker.TripDirection
import java.util.Date

data class AutomaticSearchData(
    val at: Date,
    val by: TripDirection = TripDirection.DEPARTURE,
    val from: Location = Location(),
    val to: Location = Location(),
    val tariffs: List<Tariff> = listOf(),
)
