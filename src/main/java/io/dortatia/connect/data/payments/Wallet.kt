/*
 * Wallet payload read by Gson: the active payment method id, tapCustomerId, tapPostUrl and the
 * saved payment methods, which come from the JSON key payment_methods; an unsuccessful response
 * carries error instead.
 */
package io.dortatia.connect.data.payments

import com.google.gson.annotations.SerializedName
import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

data class Wallet(
        override val error: ErrorDataModel? = null,
        var activePaymentMethodId: String? = null,
        var tapCustomerId: String? = null,
        var tapPostUrl: String? = null,
        @SerializedName("payment_methods")
    var paymentMethods: List<PaymentMethod> = emptyList()
) : ErrorDataModelWrapper
