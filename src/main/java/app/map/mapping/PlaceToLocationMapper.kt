/*
 * Gives a map target for a place. Only a DetailedSuggestion has coordinates, so it becomes its
 * location paired with the fixed value 15f. Any other place, or null, gives null.
 */
package app.map.mapping

import io.dortatia.connect.data.toLatLng
import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.autocomplete.DetailedSuggestion
import io.dortatia.connect.data.autocomplete.Place
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapLocationModel

class PlaceToLocationMapper : BasePlaceMapper<MapLocationModel> {

    override fun mapDataModelToViewModel(place: Place?): MapLocationModel? {
        return (place as? DetailedSuggestion)?.let {
            MapLocationModel(it.location.toLatLng(), 15f)
        }
    }
}
