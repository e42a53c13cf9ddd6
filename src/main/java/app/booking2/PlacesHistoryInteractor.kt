/*
 * Declares storing a visited place, reading the stored list, and a change signal.
 */
package app.booking2

import io.dortatia.connect.data.autocomplete.Place
import io.reactivex.Observable

interface PlacesHistoryInteractor {
    fun addToHistory(place: Place)
    fun getHistory(): List<Place>
    fun getHistoryUpdates(): Observable<Unit>
}
