/*
 * Builds the view model for the dialog confirming a booking on a route with a rideshare segment.
 * mapDataModelToViewModel fills each field from its own private builder. Each builder reads the
 * Route and, where needed, the active payment method from PaymentRepository, the login state from
 * UserSession and the current time from Clock. The builders share no mutable state, so their call
 * order does not matter. Ride rows come only from the rideshare segment and end with a fixed
 * final-destination row.
 */
package app.di.config

import android.app.Application
import android.content.res.Resources
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import braintree.CardTypeIcons
import cgc.citylink.R
import io.dortatia.connect.data.displayName
import io.dortatia.connect.data.payments.PaymentMethod
import io.dortatia.connect.data.payments.displayableLastFourDigits
import io.dortatia.connect.data.payments.hasIcon
import io.dortatia.connect.data.price.getFormattedPrice
import io.dortatia.connect.data.routes.BaseRouteMapper
import io.dortatia.connect.data.routes.Route
import io.dortatia.connect.data.routes.Segment
import io.dortatia.connect.data.routes.Stop
import io.dortatia.connect.data.routes.containsTicketedTariff
import io.dortatia.connect.data.routes.getFirstTariffTicket
import io.dortatia.connect.data.routes.getPrice
import io.dortatia.connect.data.routes.rideshareSegment
import io.dortatia.connect.data.routes.getTicketRequiredButtonDisclaimerText
import io.dortatia.connect.data.routes.isNEMTPaymentOnly
import io.dortatia.connect.data.routes.isPtTicketPaymentOnly
import io.dortatia.connect.data.routes.parsedColor
import io.dortatia.connect.mainScreen.features.ride.model.RideDetailSegmentModel
import io.dortatia.connect.mainScreen.features.ride.model.RideDetailSegmentModelType
import io.dortatia.connect.mainScreen.features.routes.model.IntermodalDisclaimerModel
import io.dortatia.connect.utils.TimeUtils
import io.dortatia.connect.utils.formatShortTime
import io.dortatia.connect.utils.getColoredSpanTextFromString
import login.UserSession
import app.header.di.PaymentRepository
import timepicker.Clock

class IntermodalDisclaimerMapper(
        private val application: Application,
        private val resources: Resources,
        private val clock: Clock,
        private val paymentsInteractor: PaymentRepository,
        private val cardTypeToIconMapper: CardTypeIcons,
        private val userAccountPersisterHelper: UserSession
) : BaseRouteMapper<IntermodalDisclaimerModel> {

    /**
     * positiveButtonClickAction receives the proceed-with-booking string rather than a callback,
     * while the visible button label comes separately from buildButtonText.
     */
    override fun mapDataModelToViewModel(dataModel: Route) = IntermodalDisclaimerModel(
            title = buildDisclaimerTitle(dataModel),
            passengerText = buildPassengerCountText(dataModel),
            paymentMethodModel = buildPaymentMethodModel(dataModel),
            positiveButtonText = buildButtonText(dataModel),
            positiveButtonClickAction = getProceedText(),
            rideDetailSegmentModels = buildSegmentModels(dataModel)
    )

    private fun buildDisclaimerTitle(route: Route): String {
        // Despite the helper's name, this is the location name of the rideshare segment's last
        // stop, or empty when the route has no such segment or stop.
        val rideshareStartName = getRideshareStartName(route)
        return resources.getString(R.string.intermodal_disclaimer_title, route.name, rideshareStartName)
    }

    private fun buildPassengerCountText(route: Route): String {
        // Passenger counts are summed across all selected tariffs, so tariffs of 2 and 1 give 3.
        // The fallback of 1 applies only when properties or selectedTariffs is null. An empty list
        // sums to 0 and picks the zero plural.
        val passengerCount = route.properties?.selectedTariffs?.sumBy {
            it.passengerCount
        } ?: 1

        return resources.getQuantityString(
                R.plurals.numberOfPassengers,
                passengerCount,
                passengerCount
        )
    }

    private fun buildPaymentMethodModel(route: Route): IntermodalDisclaimerModel.PaymentMethodModel {
        val method = paymentsInteractor.getActivePaymentMethod()
        var displayText = ""
        val paymentIconRes: Int

        // Ticket-only is checked before NEMT-only. Both show the first tariff ticket's name, or
        // keep the empty text when there is none. All other routes take their icon and text from
        // the active payment method.
        when {
            route.isPtTicketPaymentOnly() -> {
                displayText = route.getFirstTariffTicket()?.name ?: displayText
                paymentIconRes = R.drawable.icon_ticket_payment
            }
            route.isNEMTPaymentOnly() -> {
                displayText = route.getFirstTariffTicket()?.name ?: displayText
                paymentIconRes = R.drawable.icon_certificate_payment
            }
            else -> {
                paymentIconRes = getPaymentIconRes(method)
                displayText = getPaymentDisplayText(method)
            }
        }

        return IntermodalDisclaimerModel.PaymentMethodModel(
                displayText,
                paymentIconRes,
                route.shouldShowPaymentIcon(),
                isPaymentMethodIconVisible = method.hasIcon() || route.isPtTicketPaymentOnly() || route.isNEMTPaymentOnly()
        )
    }

    /**
     * Credit card icons are looked up by card type in CardTypeIcons. A null method or any other
     * type yields -1.
     */
    private fun getPaymentIconRes(method: PaymentMethod?): Int = when (method?.type) {
        "credit_card" -> cardTypeToIconMapper.getCardIconResource(method?.properties?.cardType)
        "paypal" -> R.drawable.icon_paypal
        else -> -1
    }

    /**
     * A null method or an unknown type gives an empty string. A PayPal method without an email
     * also gives an empty string.
     */
    private fun getPaymentDisplayText(method: PaymentMethod?): String = when (method?.type) {
        "cash" -> resources.getString(R.string.cash)
        "credit_card" -> method?.properties.displayableLastFourDigits()
        "paypal" -> method?.properties?.email ?: ""
        "card_in_vehicle" -> resources.getString(R.string.card_in_vehicle_short)
        else -> ""
    }

    private fun Route.shouldShowPaymentIcon() =
            (getPrice()?.amount != 0 || containsTicketedTariff()) && userAccountPersisterHelper.isLoggedIn()

    private fun buildButtonText(route: Route): SpannableStringBuilder {
        // Logged-out users get a plain log-in label with no coloured span.
        return if (userAccountPersisterHelper.isLoggedIn()) {
            // Rides processed further ahead than the threshold are requested instead of booked directly.
            val positiveActionText = route.properties?.processingTime?.let { processingTime ->
                val diff = TimeUtils.secondsBetween(clock.currentTimeMillis(), processingTime.time)
                // The label switches to a request only when secondsBetween from now to the
                // processing time exceeds 30. A gap of 45 gives the request label. A gap of 30 or
                // less, or a null processing time, falls through to the price-based choice below.
                if (diff > 30) {
                    resources.getString(R.string.request_this_ride)
                } else {
                    null
                }
            } ?: when {
                // The branches are tried in order: a non-zero (or null) price, then a ticketed
                // tariff, then the free label.
                route.getPrice()?.amount != 0 -> {
                    resources.getString(
                            R.string.book_and_pay,
                            route.getPrice().getFormattedPrice()
                    )
                }
                route.containsTicketedTariff() -> {
                    resources.getString(R.string.book_now)
                }
                else -> {
                    resources.getString(R.string.book_for_free)
                }
            }
            // The ticket disclaimer is appended after the action label, and only that appended
            // part is coloured semi-transparent white.
            val ticketRequiredButtonDisclaimerString = route.getTicketRequiredButtonDisclaimerText(resources)
            (positiveActionText + ticketRequiredButtonDisclaimerString).getColoredSpanTextFromString(
                    ContextCompat.getColor(application, R.color.semi_transparent_white),
                    ticketRequiredButtonDisclaimerString
            )
        } else {
            SpannableStringBuilder(resources.getString(R.string.log_in_to_book))
        }
    }

    private fun getProceedText(): String {
        return resources.getString(R.string.proceed_with_booking)
    }

    private fun buildSegmentModels(route: Route): List<RideDetailSegmentModel> {
        // Yields an empty list when the route has no rideshare segment. Otherwise it yields four
        // rows in display order: pickup, ride, dropoff and final destination.
        return mutableListOf<RideDetailSegmentModel>().apply {
            route.segments.rideshareSegment?.let {
                add(buildPickupSegment(it))
                add(buildMainSegment(it))
                add(buildDropoffSegment(it))
                add(buildFinalDestinationSegment())
            }
        }
    }

    /**
     * This row is built from fixed text and the public transport icon, not from any stop.
     */
    private fun buildFinalDestinationSegment(): RideDetailSegmentModel {
        return RideDetailSegmentModel(
                type = RideDetailSegmentModelType.DROPOFF,
                title = resources.getString(R.string.intermodal_disclaimer_final_destination_message),
                segmentIconDescription = resources.getString(R.string.intermodal_disclaimer_final_destination_message),
                color = ContextCompat.getColor(application, R.color.grey),
                segmentIconResId = R.drawable.icon_public_transport_selected
        )
    }

    private fun buildPickupSegment(segment: Segment): RideDetailSegmentModel {
        // first() throws if the segment has no stops; the dropoff and ride rows rely on a
        // non-empty stop list in the same way.
        val stop = segment.stops.first()
        return RideDetailSegmentModel(
                type = RideDetailSegmentModelType.WAYPOINT,
                title = stop.location.displayName.orEmpty(),
                estimatedTime = stop.estimatedTimeRounded.formatShortTime(),
                segmentIconDescription = resources.getString(R.string.pickup),
                color = ContextCompat.getColor(application, R.color.grey),
                segmentIconResId = R.drawable.icon_rideshare_selected
        )
    }

    /**
     * Unlike the pickup row, no colour is set here, and a latest-time line is added.
     */
    private fun buildDropoffSegment(segment: Segment): RideDetailSegmentModel {
        val stop = segment.stops.last()
        return RideDetailSegmentModel(
                type = RideDetailSegmentModelType.WAYPOINT,
                title = stop.location.displayName.orEmpty(),
                estimatedTime = stop.estimatedTimeRounded.formatShortTime(),
                latestTime = stop.buildLatestTimeText(),
                segmentIconDescription = resources.getString(R.string.end),
                segmentIconResId = R.drawable.icon_ride_destination
        )
    }

    private fun buildMainSegment(segment: Segment): RideDetailSegmentModel {
        val startTime = segment.stops.first().scheduledTimeRounded
        val endTime = segment.stops.last().scheduledTimeRounded
        // Duration uses scheduled times even though the rows show estimated times. For example,
        // scheduled times of 09:00 and 09:25 give 25 minutes for the ride_time plural.
        val travelDurationMinutes = TimeUtils.millisToMinutes(endTime.time - startTime.time)

        return RideDetailSegmentModel(
                type = RideDetailSegmentModelType.MAIN,
                title = segment.name.orEmpty(),
                subtitle = resources.getQuantityString(
                        R.plurals.ride_time,
                        travelDurationMinutes,
                        travelDurationMinutes
                ),
                color = segment.parsedColor()
        )
    }

    /**
     * The latest time is shown only when it is strictly after the estimated time. Estimated 10:05
     * with latest 10:15 shows it. An equal time or a null latest time gives an empty string.
     */
    private fun Stop.buildLatestTimeText() = latestTimeRounded?.let {
        if (it > estimatedTimeRounded) {
            resources.getString(R.string.latest_time, it.formatShortTime())
        } else {
            null
        }
    } ?: ""

    private fun getRideshareStartName(route: Route): String {
        // Uses location.name, whereas the stop rows use displayName.
        return route.segments.rideshareSegment?.stops?.lastOrNull()?.location?.name ?: ""
    }
}
