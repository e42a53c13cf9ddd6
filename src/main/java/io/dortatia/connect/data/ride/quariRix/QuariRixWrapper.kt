package io.dortatia.connect.data.ride.quariRix

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

/**
 * error defaults to null; quariRix has no default, though it may be empty.
 */
data class QuariRixWrapper(
    override val error: ErrorDataModel? = null,
    val quariRix: List<UpcomingRideWrapper>
) : ErrorDataModelWrapper
