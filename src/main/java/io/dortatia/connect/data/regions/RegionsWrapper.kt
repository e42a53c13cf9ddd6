/*
 * Pairs an optional error with a list of regions, empty by default, under the shared error-wrapper
 * contract.
 */
package io.dortatia.connect.data.regions

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class RegionsWrapper(
      override val error: ErrorDataModel? = null,
      var regions: List<Region> = emptyList()
) : ErrorDataModelWrapper
