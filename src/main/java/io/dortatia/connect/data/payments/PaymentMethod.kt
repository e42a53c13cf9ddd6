/*
 * Holds one payment method as parsed from JSON, with an optional error exposed through
 * ErrorDataModelWrapper.
 */
package io.dortatia.connect.data.payments

import com.google.gson.annotations.SerializedName

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

/**
 * All parameters have defaults, so missing keys become empty strings or null properties.
 */
data class PaymentMethod(
    override val error: ErrorDataModel? = null,
    val id: String = "",
    val type: String = "",
    val processor: String = "",
    @SerializedName("properties")
    val properties: PaymentMethodProperties? = null
) : ErrorDataModelWrapper
