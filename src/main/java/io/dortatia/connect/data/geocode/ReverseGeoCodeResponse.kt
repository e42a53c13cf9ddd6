/*
 * Holds reverse-geocode places plus an optional error through ErrorDataModelWrapper.
 */
package io.dortatia.connect.data.geocode

import io.dortatia.connect.data.autocomplete.DetailedSuggestion
import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class ReverseGeoCodeResponse(
    override val error: ErrorDataModel? = null,
    var places: List<DetailedSuggestion> = emptyList()
) : ErrorDataModelWrapper
