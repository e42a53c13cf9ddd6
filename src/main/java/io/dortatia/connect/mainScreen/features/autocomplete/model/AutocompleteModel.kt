/*
 * Carries the display data for one autocomplete suggestion row, which the view passes to its
 * adapter.
 */
package io.dortatia.connect.mainScreen.features.autocomplete.model

import io.dortatia.connect.data.autocomplete.PlaceType

data class AutocompleteModel(
        val title: String,
        val subtitle: String,
        val type: PlaceType,
        val iconResource: Int,
        val hasDetails: Boolean
)
