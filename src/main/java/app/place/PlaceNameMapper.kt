/*
 * Turns an autocomplete Place into a display name: a Suggestion's own name, or a
 * DetailedSuggestion's location name, and an empty string for null, other types or a missing name.
 */
package app.place

import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.autocomplete.DetailedSuggestion
import io.dortatia.connect.data.autocomplete.Place
import io.dortatia.connect.data.autocomplete.Suggestion

class PlaceNameMapper : BasePlaceMapper<String> {
    override fun mapDataModelToViewModel(place: Place?): String {
        return when (place) {
            is Suggestion -> place.name ?: ""
            is DetailedSuggestion -> place.location.name ?: ""
            else -> ""
        }
    }
}
