/*
 * Holds rideshare payment providers, regions and the payment workflow; both lists default to
 * empty, so only the workflow name must be given.
 */
package io.dortatia.connect.data.configuration

import com.google.gson.annotations.SerializedName
import io.dortatia.connect.data.payments.PaymentProvider
import io.dortatia.connect.data.regions.Region

data class RideshareConfiguration(
    val paymentProviders: List<PaymentProvider> = emptyList(),
    val regions: List<Region> = emptyList(),
    val paymentWorkflowName: PaymentWorkflowName
) {
    enum class PaymentWorkflowName {
        /**
         * Gson maps these snake_case JSON strings to the constants when it reads or writes them.
         */
        @SerializedName("settle_on_pickup")SETTLE_ON_PICKUP,
        @SerializedName("settle_before_booking_confirmation")SETTLE_BEFORE_BOOKING_CONFIRMATION
    }
}
