package app.booking2

import io.dortatia.connect.data.autocomplete.Place
import tn.o_2

/**
 * Recently used places, newest first; updates fire after each addition.
 */
interface PlacesHistoryInteractor {
    fun addToHistory(place: Place)
    fun getHistory(): List<Place>
    fun getHistoryUpdates(): o_2<Unit>
}
