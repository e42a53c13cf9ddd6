/*
 * Pairs one required DetailedSuggestion with an optional ErrorDataModel; the place can be swapped
 * later because it is a var.
 */
package io.dortatia.connect.data.autocomplete

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class DetailedSuggestionWrapper(
  override val error: ErrorDataModel? = null,
  var place: DetailedSuggestion,
) : ErrorDataModelWrapper
