/*
 * Declares the default-places source: the current location, mapped or read directly, the default
 * list as a stream, a refresh trigger, and onDestroy.
 */
package app.booking2

import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.autocomplete.DetailedSuggestion
import io.dortatia.connect.data.autocomplete.Place
import io.reactivex.Observable

interface PlacesInteractor {
    fun <V> mapPlaces(mapper: BasePlaceMapper<V>): Observable<V>
    fun refreshCurrentLocation()
    fun getCurrentLocationPlace(): DetailedSuggestion
    fun getDefaultPlacesUpdates(): Observable<List<Place>>
    fun onDestroy()
}
