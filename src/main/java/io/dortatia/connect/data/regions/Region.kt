/*
 * Gathers one region's identity, branding, timezone, operating rules, upcoming periods and tariffs
 * into one value.
 */
package io.dortatia.connect.data.regions

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper
import io.dortatia.connect.data.routes.Tariff
import io.dortatia.connect.data.routes.TariffCategory

/**
 * Satisfies ErrorDataModelWrapper through the error property, so a Region can carry a failure;
 * area may be null.
 */
data class Region(
    override val error: ErrorDataModel?,
    val id: String,
    val name: String,
    val description: String,
    val area: Area?,
    val timezone: String,
    val brandColor: String,
    val brandName: String,
    val brandShortName: String,
    val preBookingEnabled: Boolean,
    val operatingParameters: OperatingParameters,
    val upcomingOperatingPeriods: List<UpcomingOperatingPeriod>,
    val tariffs: List<Tariff>,
    val tariffCategories: List<TariffCategory>
) : ErrorDataModelWrapper
