package app.booking2

import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.autocomplete.DetailedSuggestion
import io.dortatia.connect.data.autocomplete.Place
import tn.o_2

/**
 * Supplies the current-location place and the default list of places shown before a search.
 */
interface PlacesInteractor {
    fun <V> mapPlaces(mapper: BasePlaceMapper<V>): o_2<V>
    fun refreshCurrentLocation()
    fun getCurrentLocationPlace(): DetailedSuggestion
    fun getDefaultPlacesUpdates(): o_2<List<Place>>
    /**
     * Releases the subscriptions the implementation holds.
     */
    fun onDestroy()
}
