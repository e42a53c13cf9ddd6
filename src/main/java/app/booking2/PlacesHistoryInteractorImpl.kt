/*
 * Keeps a recent-places list in a Persister under one key, newest first, with no repeated ids and
 * at most twenty entries, and signals each change through a replaying subject.
 */
package app.booking2

import io.dortatia.connect.data.autocomplete.DetailedSuggestion
import io.dortatia.connect.data.autocomplete.Place
import io.dortatia.connect.data.autocomplete.PlaceType
import persistence.Persister
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PlacesHistoryInteractorImpl(private val persister: Persister) : PlacesHistoryInteractor {

    /**
     * BehaviorSubject replays the last Unit, so a late subscriber still learns that history has
     * changed.
     */
    private val placesHistoryUpdatesSubject = BehaviorSubject.create<Unit>()

    override fun addToHistory(place: Place) {

        // Support only normal place and those from the user's history
        if (place.type != PlaceType.NORMAL && place.type != PlaceType.HISTORY) return
        // This changes the caller's own place object, whose type is HISTORY afterwards.
        place.type = PlaceType.HISTORY

        // Example: 20 stored plus a new id gives 21, so the oldest is dropped; a repeated id is
        // removed first, leaving 20 with no trim. Only one entry is ever dropped, so the cap holds
        // only when the stored list has at most 20.
        val places = mutableListOf<Place>().apply {
            addAll(getHistory())
            removeAll(filter { it.id == place.id })
            add(0, place)
            if (size > MAX_HISTORY_PLACES) {
                removeAt(lastIndex)
            }
        }
        // The list is saved before the signal, so subscribers that call getHistory see the new
        // entry.
        persister.put(PLACES_HISTORY_KEY, places)
        placesHistoryUpdatesSubject.onNext(Unit)
    }

    override fun getHistory(): List<Place> {
        // A null result from the persister becomes an empty list.
        return persister.getList(PLACES_HISTORY_KEY, DetailedSuggestion::class.java) ?: emptyList()
    }

    override fun getHistoryUpdates(): Observable<Unit> {
        return placesHistoryUpdatesSubject.hide()
    }
}

private const val PLACES_HISTORY_KEY = "place_history_key"
private const val MAX_HISTORY_PLACES = 20
