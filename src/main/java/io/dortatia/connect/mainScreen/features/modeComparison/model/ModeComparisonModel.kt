package io.dortatia.connect.mainScreen.features.modeComparison.model

/**
 * isSelected is mutable and part of equals and hashCode, so toggling it changes equality.
 */
data class ModeComparisonModel(
    val iconResId: Int,
    val contentDescription: String?,
    val mode: TransportMode,
    var isSelected: Boolean = false,
)
