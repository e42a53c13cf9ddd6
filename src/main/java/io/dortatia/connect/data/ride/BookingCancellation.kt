/*
 * Describes who cancelled a booking and an optional reason, with the role read from lowercase
 * names.
 */
package io.dortatia.connect.data.ride

import com.google.gson.annotations.SerializedName

data class BookingCancellation(
    val by: By,
    val reason: Reason?
) {
    data class By(
        val role: Role
    ) {
        enum class Role {
            /**
             * Gson reads the lowercase JSON names given in SerializedName into these constants.
             */
            @SerializedName("passenger")
            PASSENGER,
            @SerializedName("driver")
            DRIVER,
            @SerializedName("dispatcher")
            DISPATCHER
        }
    }

    data class Reason(
        val id: String,
        val label: String,
        val type: String
    )
}
