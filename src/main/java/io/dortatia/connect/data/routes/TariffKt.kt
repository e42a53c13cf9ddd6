@file:JvmName("TariffKt")

package io.dortatia.connect.data.routes

/**
 * Returns the first ticket of all tickets of the given tariffs, or null if there are none.
 */
fun List<Tariff>.getFirstTariffTicket(): Tariff.TariffTicket? {
    // Tickets are gathered in tariff order, so tariffs without tickets are skipped and the first
    // ticketed tariff wins.
    val tickets: MutableList<Tariff.TariffTicket> = ArrayList()
    for (t in this) {
        tickets.addAll(t.tickets)
    }
    return tickets.firstOrNull()
}

/**
 * For the given [Tariff], this extension function returns true if the payment method type "sitpass"
 * is contained in the supported payment method types.
 */
fun Tariff.supportedPaymentMethodTypesHasSitpass(): Boolean {
    // A null list counts as no sitpass support.
    return this.supportedPaymentMethodTypes?.contains("sitpass") ?: false
}
