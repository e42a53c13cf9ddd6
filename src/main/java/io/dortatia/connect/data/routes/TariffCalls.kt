package io.dortatia.connect.data.routes

/**
 * getFirstTariffTicket() in the property form the ride screens read it.
 */
val List<Tariff>.firstTariffTicket: Tariff.TariffTicket?
    get() = getFirstTariffTicket()
