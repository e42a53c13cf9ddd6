/*
 * Describes a route entry in an error state as a RouteModel. It carries the shared identity, route
 * type, transport mode and comparison-bar fields, plus error title, subtitle, description and
 * settings for up to two buttons.
 */
package io.dortatia.connect.mainScreen.features.routes.model

import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode

data class ErrorRouteModel(
    override val id: String,
    override val type: RouteType,
    override val transportMode: TransportMode,
    override val isComparisonBarVisible: Boolean,
    override val comparisonBarHeight: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val showButtons: Boolean,
    val mainButtonIconId: Int?,
    val mainButtonText: String,
    val mainButtonAccessibilityClickAction: String?,
    val showSecondButton: Boolean,
    val secondButtonText: String,
    val secondButtonContentDescription: String,
    val cannibalisedRouteId: String?,
): RouteModel
