/*
 * Holds one bookable accessibility option: a display name and an optional image resource id.
 */
package io.dortatia.connect.mainScreen.features.routes.model

data class BookableAccessibilityOptionModel(
    val imageResourceId: Int?,
    val name: String
)
