/*
 * Represents a failed booking update: event, on and data default to null, and the error model is
 * required.
 */
package io.dortatia.connect.data.ride

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class BookingUpdateError(override val event: String? = null, override val on: String? = null, override val data: Any? = null, override val error: ErrorDataModel) : BookingUpdate,
    ErrorDataModelWrapper
