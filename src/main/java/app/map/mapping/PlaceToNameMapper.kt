/*
 * Picks a display name: a Suggestion's own name or a DetailedSuggestion's location name. It gives
 * an empty string for null, a missing name or any other place type.
 */
package app.map.mapping

import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.autocomplete.DetailedSuggestion
import io.dortatia.connect.data.autocomplete.Place
import io.dortatia.connect.data.autocomplete.Suggestion

class PlaceToNameMapper : BasePlaceMapper<String> {

    override fun mapDataModelToViewModel(place: Place?): String {
        return when (place) {
            is Suggestion -> place.name ?: ""
            is DetailedSuggestion -> place.location.name ?: ""
            else -> ""
        }
    }
}
