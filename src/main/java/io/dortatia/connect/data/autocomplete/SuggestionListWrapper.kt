/*
 * Holds a suggestion list beside an optional ErrorDataModel; by default it has an empty list and
 * no error.
 */
package io.dortatia.connect.data.autocomplete

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class SuggestionListWrapper(
  override val error: ErrorDataModel? = null,
  var suggestions: List<Suggestion> = listOf(),
) : ErrorDataModelWrapper
