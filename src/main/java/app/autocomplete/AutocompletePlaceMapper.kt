/*
 * Turns a list of places into autocomplete rows, one row per place in input order, each with a
 * title, a subtitle, the place type, an icon and a loading flag. The place type picks the branch.
 * Normal and history places read their text through nameOf and addressOf. The current-location and
 * set-from-map rows take fixed text from the injected Resources.
 */
package app.autocomplete

import android.content.res.Resources
import cgc.citylink.R
import io.dortatia.connect.data.autocomplete.BasePlaceListMapper
import io.dortatia.connect.data.autocomplete.DetailedSuggestion
import io.dortatia.connect.data.autocomplete.Place
import io.dortatia.connect.data.autocomplete.PlaceType
import io.dortatia.connect.data.autocomplete.Suggestion
import io.dortatia.connect.mainScreen.features.autocomplete.model.AutocompleteModel

class AutocompletePlaceMapper(private val resources: Resources) : BasePlaceListMapper<List<AutocompleteModel>> {

    override fun mapDataModelToViewModel(dataModel: List<Place>): List<AutocompleteModel> {
        val autocompleteList = mutableListOf<AutocompleteModel>()
        dataModel.forEach {
            var locationName: String
            var locationAddress: String
            // Starting icon, which the three current-location branches keep because they never
            // reassign it.
            var resourceIcon = R.drawable.icon_autocomplete_current_location


            when (it.type) {
                PlaceType.NORMAL -> {
                    locationName = nameOf(it)
                    locationAddress = addressOf(it)

                    resourceIcon = R.drawable.icon_autocomplete_default
                    // Only the first entry of types matters: a null or empty list keeps the
                    // default icon, and a first entry of "public_transport_stop" switches to the
                    // station icon.
                    if (it.types?.isNotEmpty() == true) {
                        when (it.types!!.first()) {
                            "public_transport_stop" -> resourceIcon = R.drawable.icon_autocomplete_station
                        }
                    }
                }
                PlaceType.CURRENT_LOCATION -> {

                    locationName = resources.getString(R.string.current_location)
                    // The place's own name becomes the subtitle under the fixed current-location
                    // title.
                    locationAddress = nameOf(it)

                }
                PlaceType.CURRENT_LOCATION_LOADING -> {
                    locationName = resources.getString(R.string.current_location)
                    locationAddress = resources.getString(R.string.checking_you_current_location)
                }
                PlaceType.CURRENT_LOCATION_NO_PERMISSION -> {
                    locationName = resources.getString(R.string.current_location)
                    locationAddress = resources.getString(R.string.we_need_your_permission)
                }
                PlaceType.SET_FROM_MAP -> {
                    locationName = resources.getString(R.string.set_location_from_map)
                    locationAddress = ""

                    resourceIcon = R.drawable.icon_autocomplete_from_map
                }
                PlaceType.HISTORY -> {

                    locationName = nameOf(it)
                    locationAddress = addressOf(it)

                    resourceIcon = R.drawable.icon_autocomplete_history

                }
            }

            // Set from the runtime class rather than the place type, so any row built from a
            // DetailedSuggestion is flagged as loading, whatever its type.
            val isLoading = it is DetailedSuggestion

            autocompleteList.add(AutocompleteModel(locationName,
                    locationAddress,
                    it.type,
                    resourceIcon,
                    isLoading))
        }

        return autocompleteList
    }

    /**
     * Reads the name of a Suggestion, or of a DetailedSuggestion's location; a null name or any
     * other Place subtype gives an empty string.
     */
    private fun nameOf(place: Place): String {
        val defaultName = ""

        if (place is Suggestion) {
            val suggestion = place
            return suggestion.name ?: defaultName
        }
        if (place is DetailedSuggestion) {
            val location = place.location

            return location.name ?: defaultName
        }

        return defaultName

    }

    /**
     * Same lookup order and fallback as nameOf, applied to the address.
     */
    private fun addressOf(place: Place): String {
        val defaultAddress = ""
        if (place is Suggestion) {
            return place.address ?: defaultAddress
        }
        if (place is DetailedSuggestion) {
            return place.location.address ?: defaultAddress
        }

        return defaultAddress
    }

}
