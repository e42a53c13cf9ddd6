/*
 * Models a tariff as nested data classes: each tariff has a price, a category id, a passenger
 * count and tickets, and each ticket lists purchase options with optional deep-link properties.
 * The enum constants are bound to lower-case JSON strings through Gson annotations.
 */
package io.dortatia.connect.data.routes

import com.google.gson.annotations.SerializedName
import io.dortatia.connect.data.price.Price

data class Tariff(
    val id: String = "",
    val name: String? = null,
    val description: String? = null,
    val disclaimer: String? = null,
    var passengerCount: Int = 0,
    val price: Price? = null,
    val categoryId: String = "",
    val tickets: List<TariffTicket> = emptyList(),
    val supportedPaymentMethodTypes: List<String>? = null
) {
    data class TariffTicket(
        val type: Type?,
        val name: String,
        val disclaimer: String?,
        val purchaseOptions: List<PurchaseOption>
    ) {
        data class PurchaseOption(
            val type: String,
            val instructions: String,
            val properties: Properties
        ) {
            data class Properties(
                val deepLinkName: String? = null
            )
        }

        enum class Type {
            /**
             * Gson maps the JSON value public_transport to this constant, and it reads an unknown
             * value as null.
             */
            @SerializedName("public_transport")
            PUBLIC_TRANSPORT,
            @SerializedName("medical_prescription")
            MEDICAL_PRESCRIPTION
        }
    }
}
