/*
 * Defines the route data model and extension helpers that classify a route. The type and subtype
 * strings are compared with the constants below to tell rideshare, intermodal and shared-vehicle
 * routes apart. Every ticket check reads the first tariff ticket of the selected tariffs. The
 * payment-only flags combine that ticket type with a zero price taken from the first fare.
 */
package io.dortatia.connect.data.routes

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.links.Link
import android.content.res.Resources
import cgc.citylink.R

data class Route(
    val id: String,
    val name: String,
    val type: String,
    val subtype: String?,
    val segments: List<Segment>,
    val properties: RouteProperties?,
    val links: List<Link>,
    val fares: List<Fare>,
    val discount_order: DiscountOrder,
    val errors: List<ErrorDataModel>
)

const val SHARED_BIKE = "bike"
const val SHARED_SCOOTER = "scooter"
const val SHARED_CAR = "car"

const val RIDESHARE = "rideshare"
const val PUBLIC_TRANSPORT = "public_transport"
const val SHARED_VEHICLE = "shared_vehicle"
const val INTERMODAL = "intermodal"
const val RIDE_HAILING = "ridehailing"

val Route.firstTransportationSegment get() = segments.find { it.isTransportationSegment() }

/**
 * False when the properties or their accessibility options are null; true if any option is named
 * wheelchair.
 */
val Route.isWheelchairRoute
    get() = properties?.bookableAccessibilityOptions?.any {
        it.name == "wheelchair"
    } ?: false

/**
 * Intermodal requires both conditions: the type must be rideshare and the subtype intermodal.
 */
val Route.isIntermodal get() = type == RIDESHARE && subtype == INTERMODAL

val Route.isRideshare get() = type == RIDESHARE

val Route.isSharedVehicle get() = type == SHARED_VEHICLE

fun Route.containsPublicTransportTicketTariffs() =
    getFirstTariffTicket()?.type == Tariff.TariffTicket.Type.PUBLIC_TRANSPORT

fun Route.containsMedicalPrescriptionTariffs() =
    getFirstTariffTicket()?.type == Tariff.TariffTicket.Type.MEDICAL_PRESCRIPTION

fun Route.getFirstTariffTicket(): Tariff.TariffTicket? = properties?.selectedTariffs?.getFirstTariffTicket()

/**
 * A route with no fares has a null price, so this flag is false for it.
 */
val Route.isPtTicketPaymentOnly get() = price?.amount == 0 && containsPublicTransportTicketTariffs()

val Route.isNEMTPaymentOnly get() = price?.amount == 0 && containsMedicalPrescriptionTariffs()

val Route.price get() = fares.firstOrNull()?.price

fun Route.containsTicketedTariff() = containsPublicTransportTicketTariffs() ||
    containsMedicalPrescriptionTariffs()

fun Route.getTicketRequiredButtonDisclaimerText(resources: Resources): String {
    val tariffType = getFirstTariffTicket()?.type

    // Both texts begin with a newline; any other ticket type, or no ticket at all, gives an empty
    // string.
    return when (tariffType) {
        Tariff.TariffTicket.Type.PUBLIC_TRANSPORT -> "\n" + resources.getString(R.string.ticket_required)
        Tariff.TariffTicket.Type.MEDICAL_PRESCRIPTION -> "\n" + resources.getString(R.string.certificate_required)
        else -> ""
    }
}
