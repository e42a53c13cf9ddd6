/*
 * Turns a RouteResults search response into a list of route view models, one per input route and
 * in the same order. A route with no errors becomes a NormalRouteModel: private helpers format its
 * times, labels, price, payment, shared-vehicle, deep-link and phone data. A route with errors
 * becomes an ErrorRouteModel, whose type, buttons and icon are picked from the first error's code;
 * some of these branches also send an analytics event. Many helpers read the injected Clock and
 * the active payment method on every call, so the output depends on when mapping runs and on the
 * payment state at that moment.
 */
package app.di.config

import app.analytics.AnalyticsEvents
import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import app.detail.di.BackendConfigurationInteractor
import braintree.CardTypeIcons
import cgc.citylink.R
import config.AppConfiguration
import formatting.StringFormatter
import app.support.IntentFactory
import io.dortatia.connect.data.links.Link
import io.dortatia.connect.data.payments.PaymentMethod
import io.dortatia.connect.data.payments.displayableLastFourDigits
import io.dortatia.connect.data.payments.hasIcon
import io.dortatia.connect.data.payments.isSitpass
import io.dortatia.connect.data.price.getFormattedPrice
import io.dortatia.connect.data.regions.getIconResourceId
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.data.routes.Route
import io.dortatia.connect.data.routes.RouteProperties
import io.dortatia.connect.data.routes.RouteResults
import io.dortatia.connect.data.routes.Segment
import io.dortatia.connect.data.routes.calculateDisruption
import io.dortatia.connect.data.routes.containsTicketedTariff
import io.dortatia.connect.data.routes.getFirstTariffTicket
import io.dortatia.connect.data.routes.getFirstTransportationSegment
import io.dortatia.connect.data.routes.getPrice
import io.dortatia.connect.data.routes.getTicketRequiredButtonDisclaimerText
import io.dortatia.connect.data.routes.isDisplayableInOverview
import io.dortatia.connect.data.routes.isIntermodal
import io.dortatia.connect.data.routes.isNEMTPaymentOnly
import io.dortatia.connect.data.routes.isPtTicketPaymentOnly
import io.dortatia.connect.data.routes.isRideshare
import io.dortatia.connect.data.routes.isSharedVehicle
import io.dortatia.connect.data.routes.isTransportationSegment
import io.dortatia.connect.data.routes.isWheelchairRoute
import io.dortatia.connect.data.routes.parsedColor
import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode
import io.dortatia.connect.mainScreen.features.routes.model.BookableAccessibilityOptionModel
import io.dortatia.connect.mainScreen.features.routes.model.DeepLinkModel
import io.dortatia.connect.mainScreen.features.routes.model.ErrorRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.LineViewType
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.PhoneNumberModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteType
import io.dortatia.connect.mainScreen.features.routes.model.SegmentHorizontalModel
import io.dortatia.connect.mainScreen.features.routes.model.SegmentHorizontalModelType
import io.dortatia.connect.mainScreen.features.routes.model.SharedVehicleDropOffDetailsModel
import io.dortatia.connect.mainScreen.features.routes.model.SharedVehicleModel
import io.dortatia.connect.mainScreen.features.routes.model.SharedVehiclePickUpDetailsModel
import io.dortatia.connect.utils.TimeUtils
import io.dortatia.connect.utils.addMinutes
import io.dortatia.connect.utils.colorSpans
import io.dortatia.connect.utils.formatBadgeCount
import io.dortatia.connect.utils.formatDateWithPattern
import io.dortatia.connect.utils.formatRelativeDate
import io.dortatia.connect.utils.formatShortTime
import io.dortatia.connect.utils.isNow
import io.dortatia.connect.utils.isToday
import io.dortatia.connect.utils.styleSpans
import app.booking2.JourneyInteractor
import login.UserSession
import app.header.di.PaymentRepository
import timepicker.Clock
import java.text.MessageFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Implements the base route-results mapper contract through mapDataModelToViewModel; every other
 * member is a private helper. The injected resources supply strings, plurals and dimensions, and
 * the clock supplies "now" for all relative time labels.
 */
internal class RouteModelMapper(
    private val resources: Resources,
    private val analyticsSender: AnalyticsEvents,
    private val userAccountPersister: UserSession,
    private val cardIconMapper: CardTypeIcons,
    private val segmentsVerticalModelMapper: SegmentVerticalMapper,
    private val mainScreenInteractor: JourneyInteractor,
    private val paymentsInteractor: PaymentRepository,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val appConfiguration: AppConfiguration,
    private val intentHelper: IntentFactory,
    private val clock: Clock,
    private val application: Application
) : BaseRouteResultsMapper<List<RouteModel>> {

    /**
     * Only the exact string "walking" counts as walking, so any other value, including different
     * casing, makes the segment name visible in the horizontal strip.
     */
    private fun Segment.isNotWalking() = type != "walking"

    /**
     * Walking segments draw a dashed connector and every other type draws a solid one, using the
     * same exact-string test as isNotWalking.
     */
    private fun Segment.lineViewType() = if (type == "walking") LineViewType.DASHED
    else LineViewType.NOT_DASHED

    /**
     * Only the exact type "public_transport" gets the rounded name background; every other type,
     * including null, gets the squared one.
     */
    private fun Segment.segmentBackgroundResource(): Int {
        return if (type == "public_transport")
            R.drawable.background_rounded_black
        else R.drawable.background_squared_black
    }

    /**
     * The receiver is not read, so the result depends only on position. The single case is tested
     * first: size 1 gives SINGLE at any index. For size 3, index 0 gives FIRST, index 1 gives
     * MIDDLE and index 2 gives LAST.
     */
    private fun Segment.horizontalSegmentType(size: Int, index: Int): SegmentHorizontalModelType {
        return when {
            size == 1 -> SegmentHorizontalModelType.HORIZONTAL_SINGLE
            index == 0 -> SegmentHorizontalModelType.HORIZONTAL_FIRST
            index == size - 1 -> SegmentHorizontalModelType.HORIZONTAL_LAST
            else -> SegmentHorizontalModelType.HORIZONTAL_MIDDLE
        }
    }

    /**
     * Builds the compact overview strip from the segments that pass isDisplayableInOverview,
     * keeping their order. Duration is the whole minutes between a segment's first and last
     * rounded scheduled stop times, so a segment with no stops throws here.
     */
    private fun Route.createHorizontalSegments(): List<SegmentHorizontalModel> {
        val horizontalSegments = mutableListOf<SegmentHorizontalModel>()

        // Filtering happens before positions are computed, so the FIRST and LAST markers refer to
        // the shown segments and not to hidden ones such as filtered-out legs.
        val displayableSegments = segments.filter { it.isDisplayableInOverview() }
        displayableSegments.forEach {
            horizontalSegments.add(
                SegmentHorizontalModel(
                    type = it.horizontalSegmentType(
                        displayableSegments.size,
                        displayableSegments.indexOf(it)
                    ),
                    name = it.shortName ?: "",
                    color = it.parsedColor(),
                    duration = TimeUtils.minutesBetween(
                        it.stops.first().scheduledTimeRounded.time,
                        it.stops.last().scheduledTimeRounded.time
                    ),
                    isNameVisible = it.isNotWalking(),
                    lineViewType = it.lineViewType(),
                    segmentNameBackgroundResId = it.segmentBackgroundResource(),
                )
            )
        }
        // The list holds exactly one model per displayable segment, in route order.
        return horizontalSegments
    }

    /**
     * Reads the last stop of the first driving segment. A model is returned only when that stop is
     * a parking station and reports an available space count; a missing driving segment, stop,
     * properties or count gives null.
     */
    private fun createParkingDropOffDetails(route: Route): SharedVehicleDropOffDetailsModel? {
        val drivingSegment = route.findDrivingSegment() ?: return null
        val parkingStationProperties = drivingSegment.stops.lastOrNull()?.properties ?: return null
        if (parkingStationProperties.parkingStation) {
            // The count passes through toInt() before toString(), so the label always shows a
            // whole number.
            parkingStationProperties.availableParkingSpaceCount?.let { availableSpaces ->
                return SharedVehicleDropOffDetailsModel(
                    dropOffNumberOfParkingSpots = availableSpaces.toInt().toString(),
                    color = drivingSegment.parsedColor()
                )
            }
        }
        return null
    }

    /**
     * Returns null unless the route is a shared-vehicle route with a driving segment, segment
     * properties and at least one vehicle option. Only the first option and its first vehicle are
     * read.
     */
    private fun Route.createSharedVehicleModel(): SharedVehicleModel? {
        if (!isSharedVehicle()) return null

        val drivingSegment = findDrivingSegment() ?: return null
        val properties = drivingSegment.properties ?: return null
        val firstVehicleOption = properties.vehicleOptions?.firstOrNull() ?: return null
        val firstVehicle = firstVehicleOption.vehicles?.firstOrNull()
        val fuelLevel = firstVehicle?.fuelLevel

        // The manufacturer keeps a trailing space so the model can be appended directly.
        // Manufacturer "A" with model "B" gives "A B", manufacturer alone gives "A " and model
        // alone gives "B".
        var vehicleProviderAndModelName: String? = null
        firstVehicleOption.manufacturer?.let {
            vehicleProviderAndModelName = "$it "
        }
        firstVehicleOption.model?.let {
            vehicleProviderAndModelName = (vehicleProviderAndModelName ?: "") + it
        }

        // The vehicle label is the subtitle only when a title already exists. Otherwise it is
        // promoted to the title and the subtitle becomes null, so with no manufacturer or model a
        // label "L" yields title "L" and no subtitle.
        var vehicleName: String? = firstVehicle?.label
        if (vehicleName != null) {
            if (vehicleProviderAndModelName == null) {
                vehicleProviderAndModelName = vehicleName
                vehicleName = null
            }
        }

        val vehicleLicensePlate: String? = firstVehicle?.licensePlate
        // Only the units "percentage" and "km" get a localized suffix; any other unit, or a
        // missing fuel level, leaves the suffix empty.
        val type: String? = when (fuelLevel?.unit) {
            "percentage" -> resources.getString(R.string.percent)
            "km" -> resources.getString(R.string.kilometers_unit)
            else -> null
        }
        // The amount is truncated by toInt() and joined to the suffix; an amount of 80 with unit
        // "percentage" gives "80" followed by the percent string.
        val fuelLevelAmount: String? = fuelLevel?.amount?.let { "${it.toInt()}${type ?: ""}" }
        // Only "electric" and "ice" map to an icon; every other engine type gives no icon.
        val engineType: Int? = when (firstVehicleOption.engineType) {
            "electric" -> R.drawable.ic_battery
            "ice" -> R.drawable.ic_shared_vehicle_logo_gas
            else -> null
        }

        // Returns a model when at least one of the five display fields is present, and null when
        // all are absent, so the caller gets null for a vehicle with nothing to show.
        if (vehicleProviderAndModelName != null
            || vehicleName != null
            || vehicleLicensePlate != null
            || engineType != null
            || fuelLevelAmount != null
        ) {
            return SharedVehicleModel(
                vehicleTitle = vehicleProviderAndModelName,
                vehicleSubtitle = vehicleName,
                vehiclePlate = vehicleLicensePlate,
                engineTypeIconResourceId = engineType,
                vehicleEngineLevel = fuelLevelAmount
            )
        }

        return null
    }

    /**
     * Uses the first stop of the first driving segment. Returns null unless that stop is a parking
     * station with a known vehicle count and the segment subtype is "car", "bike" or "scooter".
     */
    private fun createSharedVehiclePickUpDetails(route: Route): SharedVehiclePickUpDetailsModel? {
        val drivingSegment = route.findDrivingSegment() ?: return null
        val properties = drivingSegment.stops.firstOrNull()?.properties ?: return null
        if (properties.parkingStation) {
            val availableVehicles = properties.availableVehicleCount
            // toInt() turns the count into a whole number; a null count ends the method with null.
            val availableVehicleCount = availableVehicles?.toInt()
                ?: return null

            // Each subtype formats its own plural-style phrase with the count through
            // MessageFormat; any other subtype becomes null and the trailing elvis returns null
            // for the whole model.
            val type = when (drivingSegment.subtype) {
                "car" -> MessageFormat.format(
                    resources.getString(R.string.numberOfCars),
                    availableVehicleCount
                )

                "bike" -> MessageFormat.format(
                    resources.getString(R.string.numberOfBikes),
                    availableVehicleCount
                )

                "scooter" -> MessageFormat.format(
                    resources.getString(R.string.numberOfScooters),
                    availableVehicleCount
                )

                else -> null
            } ?: return null

            // The title is formatted twice. MessageFormat first fills the count into the station
            // title resource, and the result is then used as a String.format pattern with the
            // subtype phrase as its argument. The phrase appears only if the resource still holds
            // a %-placeholder after the first pass.
            return SharedVehiclePickUpDetailsModel(
                pickUpNumberOfVehicles = availableVehicleCount.toString(),
                pickUpNumberOfVehiclesTitle = String.format(
                    MessageFormat.format(
                        resources.getString(R.string.shared_vehicle_pickup_station_title),
                        availableVehicleCount
                    ), type
                ),
                color = drivingSegment.parsedColor()
            )
        } else {
            return null
        }
    }

    /**
     * start and end are the caller's rounded estimated times. A rideshare route whose last stop
     * has a latest time shows a minute range; every other case shows the estimated whole minutes
     * through formatBadgeCount.
     */
    private fun createEstimatedTimeLabel(route: Route, start: Long, end: Long): String {
        return if (route.isRideshare()) {
            // The latest time comes from the last stop of the last segment, which is the same stop
            // that supplies the caller's end time.
            val endLatest = route.segments.last().stops.last().latestTimeRounded
            if (endLatest != null) formatMinutesRange(start, end, endLatest.time)
            else TimeUtils.millisToMinutes(end - start).formatBadgeCount()
        } else TimeUtils.millisToMinutes(end - start).formatBadgeCount()
    }

    /**
     * Takes the last stop of the first transportation segment, or of the last segment when none
     * qualifies, and returns its rounded scheduled time. An empty segment list throws.
     */
    private fun List<Segment>.findDepartureTime() =
        (this.find { it.isTransportationSegment() }
            ?: this.last()).stops.last().scheduledTimeRounded

    /**
     * Picks the same stop as findDepartureTime but reads latestTime, which is unrounded and may be
     * null; the drop-off label uses it as the end of the window.
     */
    private fun List<Segment>.findLatestTime() =
        (this.find { it.isTransportationSegment() }
            ?: this.last()).stops.last().latestTime

    /**
     * Five minutes, i.e. 300,000 ms: durations at or below this are shown as "<5" instead of a
     * number.
     */
    private val minimumDurationMillis = TimeUnit.MINUTES.toMillis(5L)

    /**
     * Both minute values are measured from start and truncated by toMinutes. With start 0, end 12
     * min and latest 18 min the result is "12 - 18"; if latest is also 12 min it is "12". An exact
     * 5-minute duration fails the strict greater-than test and gives "<5".
     */
    private fun formatMinutesRange(
        start: Long,
        end: Long,
        endLatest: Long,
    ) = if ((end - start) > minimumDurationMillis) {
        val estimatedTimeMinutes = TimeUnit.MILLISECONDS.toMinutes((end - start))
        val latestTimeMinutes = TimeUnit.MILLISECONDS.toMinutes(endLatest - start)
        if (estimatedTimeMinutes == latestTimeMinutes) {
            estimatedTimeMinutes.toString()
        } else {
            "$estimatedTimeMinutes - $latestTimeMinutes"
        }
    } else {
        "<${TimeUnit.MILLISECONDS.toMinutes(minimumDurationMillis).toString()}"
    }

    /**
     * The disruption is computed from the first stop of the first transportation segment. With no
     * such segment the value is 0, which formats to an empty label; a transportation segment with
     * no stops throws in first().
     */
    private fun Route.createDisruptionLabel(): String {
        val disruption = getFirstTransportationSegment()
            ?.stops?.first()?.calculateDisruption() ?: 0
        return disruption.formatSignedDisruption() ?: ""
    }

    /**
     * Adds an explicit plus sign for positive values: 3 gives "+3", -2 gives "-2" through
     * toString, and 0 gives null, which callers turn into an empty string.
     */
    private fun Int.formatSignedDisruption() = if (this > 0) "+$this" else if (this < 0) this.toString() else null

    /**
     * Null properties, a null option list and an empty option list all give false.
     */
    private fun RouteProperties?.hasBookableAccessibilityOptions(): Boolean =
        this?.bookableAccessibilityOptions?.isNotEmpty() ?: false

    /**
     * The prefix is chosen in this order: rideshare (empty), shared vehicle (walk-away text),
     * departing now, departing today, and otherwise a later date. The start time comes from
     * findStartTime.
     */
    private fun createDepartureLabel(route: Route): SpannableStringBuilder {
        val calendar = Calendar.getInstance()
        calendar.time = route.segments.findStartTime()
        val prefix = if (route.isRideshare()) ""
        else if (route.isSharedVehicle()) resources.getString(R.string.walk_away)
        else if (isNow(calendar)) resources.getString(R.string.departure)
        else if (isToday(calendar)) resources.getString(R.string.departure_at)
        else resources.getString(R.string.departure_on)
        val date =
            calendar.formatRelativeDate(resources)
        // Rideshare routes return the dedicated pickup label. Shared-vehicle routes show the
        // duration of the first segment, measured between its first and last estimated stop times.
        // All other routes show the relative date.
        return if (route.isRideshare()) createRideshareLabel(route)
        else if (route.isSharedVehicle()) {
            val firstSegment = route.segments.first()
            val finishTime =
                firstSegment.stops.last().estimatedTimeRounded.time
            val startTime = firstSegment.stops.first().estimatedTimeRounded.time
            styleSpans(prefix, 1, TimeUtils.formatDuration(resources, finishTime - startTime))
        } else {
            styleSpans(prefix, 1, date)
        }
    }

    /**
     * Builds the drop-off window from findDepartureTime to findLatestTime. Same-day and next-day
     * routes show "start - end" with the same resource; the two branches differ only in the
     * spacing around the dash.
     */
    private fun createDropOffLabel(route: Route): SpannableStringBuilder {
        val currentTime = clock.currentTimeMillis()
        val start = route.segments.findDepartureTime()
        val end = route.segments.findLatestTime()
        val label =
            when {
                TimeUtils.isSameDay(currentTime, start.time) -> StringFormatter.format(
                    resources.getString(R.string.multi_drop_off_label_text),
                    "${start.formatShortTime()} - ${end?.formatShortTime()}"
                )
                TimeUtils.isNextDay(currentTime, start.time) -> StringFormatter.format(
                    resources.getString(
                        R.string.multi_drop_off_label_text
                    ),
                    "${start.formatShortTime()}-${end?.formatShortTime()}"
                )
                // For the last two cases only the start time is shown, with a weekday name ("E")
                // for the within-last-week branch and a weekday plus month and day ("E, MMM d")
                // otherwise.
                TimeUtils.isWithinLastWeek(currentTime, start.time) ->
                    StringFormatter.format(
                        resources.getString(R.string.multi_drop_off_on_date_at_time),
                        start.formatDateWithPattern("E"),
                        "${start.formatShortTime()}"
                    )
                else -> StringFormatter.format(
                    resources.getString(R.string.multi_drop_off_on_date_at_time),
                    start.formatDateWithPattern("E, MMM d"),
                    "${start.formatShortTime()}"
                )
            }

        return SpannableStringBuilder(label)
    }

    /**
     * A route counts as free only when its price amount equals 0; a null price counts as not free.
     * Example: a logged-in user, a non-intermodal route and a null price give true, while a zero
     * price with no ticketed tariff gives false.
     */
    private fun isBookable(route: Route): Boolean {
        val isFree = route.getPrice()?.amount == 0
        return (!isFree || route.containsTicketedTariff()) &&
                userAccountPersister.isLoggedIn() &&
                !route.isIntermodal()
    }

    /**
     * Chooses the payment icon and details text in priority order: public-transport ticket only,
     * then NEMT ticket only, then the active payment method. The ticket branches show the first
     * tariff ticket name, or empty text.
     */
    private fun createCheckoutComponentModel(route: Route): NormalRouteModel.CheckoutComponentModel {

        val paymentMethod = paymentsInteractor.getActivePaymentMethod()
        var paymentDetails = ""
        val paymentIcon =
                when {
                    route.isPtTicketPaymentOnly() -> {
                        paymentDetails = route.getFirstTariffTicket()?.name ?: ""
                        R.drawable.icon_ticket_payment
                    }
                    route.isNEMTPaymentOnly() -> {
                        paymentDetails = route.getFirstTariffTicket()?.name ?: ""
                        R.drawable.icon_certificate_payment
                    }
                    else -> {
                        // In the fallback branch, also() sets paymentDetails after the icon is
                        // resolved, so both come from the same payment method read earlier.
                        paymentMethod.paymentIconResource()
                                .also { paymentDetails = paymentMethod.paymentMethodLabel() }
                    }
                }


        // Joins the option names with joinToString's default ", " separator; the result fills the
        // accessibility description resource.
        val accessibilityOptions =
            route.properties?.bookableAccessibilityOptions
                ?.joinToString { it.userFriendly.name }
        val selectedOptionsLabel = resources.getString(R.string.selected_options, accessibilityOptions)

        // A route with no options gives an empty list, never null, so the view can bind it
        // directly.
        val accessibilityOptionModels = route.properties?.bookableAccessibilityOptions?.map {
            BookableAccessibilityOptionModel(
                it.getIconResourceId(),
                it.userFriendly.name
            )
        } ?: emptyList()

        return NormalRouteModel.CheckoutComponentModel(
            bookButtonText = createBookButtonText(route),
            isPaymentTypeVisible = isBookable(route),
            isPaymentTypeImageVisible = (paymentMethod.hasIcon() || route.isPtTicketPaymentOnly() || route.isNEMTPaymentOnly()),
            paymentTypeImageResourceId = paymentIcon,
            paymentType = paymentDetails,
            bookableAccessibilityOptionsContentDescription = selectedOptionsLabel,
            bookableAccessibilityOptionModels = accessibilityOptionModels
        )
    }

    /**
     * Maps the payment type to a drawable. The credit card type defers to the card icon mapper
     * with the card subtype; a null method or an unknown type returns -1.
     */
    private fun PaymentMethod?.paymentIconResource(): Int {
        return when (this?.type) {
            "paypal" -> R.drawable.icon_paypal
            "credit_card" ->
                cardIconMapper.getCardIconResource(this?.properties?.cardType)
            "sepa" -> R.drawable.ic_sepa_payment
            "sitpass" -> R.drawable.icon_sitpass
            else -> -1
        }
    }

    /**
     * Gives the text shown next to the payment icon. Card-based types show their displayable last
     * four digits, the email-based type shows its email or empty text, and a null method or
     * unlisted type falls to the fixed fallback string.
     */
    private fun PaymentMethod?.paymentMethodLabel(): String {
        return when (this?.type) {
            "paypal" ->
                this?.properties?.email ?: ""
            "wallet" ->
                resources.getString(R.string.wallet)
            "credit_card" ->
                this?.properties.displayableLastFourDigits()
            "cash" ->
                resources.getString(R.string.cash)
            "sepa" ->
                this?.properties.displayableLastFourDigits()
            "card_in_vehicle" ->
                resources.getString(R.string.card_in_vehicle_short)
            "sitpass" ->
                resources.getString(R.string.sitpass)
            else ->
                "something"
        }
    }

    /**
     * Ticket-only routes show the first ticket's name instead of a price. An empty result later
     * sets showPrice to false.
     */
    private fun formatPriceOrTicket(route: Route): String {
        return if (!route.isPtTicketPaymentOnly() && !route.isNEMTPaymentOnly()) {
            route.getPrice().getFormattedPrice()
        } else {
            route.getFirstTariffTicket()?.name ?: ""
        }
    }

    /**
     * Exactly one passenger uses a dedicated description; every other count, including 0, goes
     * through the plural resource.
     */
    private fun formatPassengerDescription(selectedRegionPassengers: Int): String {
        return if (selectedRegionPassengers == 1) {
            resources.getString(R.string.one_passenger_content_description)
        } else {
            formatPassengerCount(selectedRegionPassengers)
        }
    }

    /**
     * The count is passed both to select the plural form and as its format argument, so 3 gives
     * that plural form filled with 3.
     */
    private fun formatPassengerCount(selectedRegionPassengers: Int): String {
        return resources.getQuantityString(R.plurals.numberOfPassengers, selectedRegionPassengers, selectedRegionPassengers)
    }

    /**
     * Sums passengerCount across the selected tariffs. Null properties or a null tariff list
     * default to 1, while an empty list sums to 0.
     */
    private fun countPassengers(route: Route): Int = route.properties?.selectedTariffs?.sumBy { it.passengerCount } ?: 1

    /**
     * True when the routes hold at least two distinct types: types [a, a] give false, [a, b] give
     * true, and an empty list gives false.
     */
    private fun List<Route>.hasMultipleRouteTypes() =
        mapTo(mutableListOf(), Route::type).toSet().size > 1

    /**
     * Takes the first stop of the first transportation segment, or of the first segment when none
     * qualifies, and returns its rounded scheduled time. An empty segment list throws.
     */
    private fun List<Segment>.findStartTime() =
        (this.find { it.isTransportationSegment() }
            ?: this.first()).stops.first().scheduledTimeRounded

    /**
     * Produces one model per link, in link order. Each model gets the intent from the intent
     * factory and a button text formed from the launch string and the app name.
     */
    private fun createDeepLinks(links: List<Link>): List<DeepLinkModel> {
        val deepLinks = mutableListOf<DeepLinkModel>()
        links.forEach {
            val intent = intentHelper.createLinkIntent(it)
            deepLinks.add(
                DeepLinkModel(
                    buttonText = resources.getString(R.string.launch_app, it.appName),
                    intent = intent,
                    appName = it.appName
                )
            )
        }
        return deepLinks
    }

    /**
     * The pickup label branches on the start day relative to the clock. Same-day pickups at or
     * before twenty minutes from now show a countdown of start minus now; later same-day pickups
     * show the exact time. Next-day, recent-week and other dates show a day text plus the time.
     */
    private fun createRideshareLabel(route: Route): SpannableStringBuilder {
        val currentTime = clock.currentTimeMillis()
        val startDate = route.segments.findStartTime()
        val label =
            when {
                TimeUtils.isSameDay(currentTime, startDate.time) -> {
                    // The boundary is inclusive, so a pickup exactly twenty minutes ahead still
                    // shows the countdown form.
                    if (startDate <= clock.getCalendar().addMinutes(20)) {
                        styleSpans(
                            resources.getString(R.string.pick_up_today_in_min),
                            1,
                            TimeUtils.formatDuration(resources, startDate.time - currentTime)
                        )
                    } else {
                        styleSpans(
                            resources.getString(R.string.pick_up_today_at_exactly),
                            1,
                            startDate.formatShortTime()
                        )
                    }
                }
                TimeUtils.isNextDay(currentTime, startDate.time) -> styleSpans(
                    resources.getString(R.string.pick_up_on_date_at_time),
                    1,
                    resources.getString(R.string.tomorrow_date_placeholder),
                    startDate.formatShortTime()
                )
                TimeUtils.isWithinLastWeek(currentTime, startDate.time) ->
                    styleSpans(
                        resources.getString(R.string.pick_up_on_date_at_time),
                        1,
                        startDate.formatDateWithPattern("E"),
                        startDate.formatShortTime()
                    )
                else -> styleSpans(
                    resources.getString(R.string.pick_up_on_date_at_time),
                    1,
                    startDate.formatDateWithPattern("E, MMM d"),
                    startDate.formatShortTime()
                )
            }

        return label
    }



    /**
     * A logged-out user always sees the log-in text without any disclaimer or coloring. Otherwise
     * the label follows the when order: intermodal, prebookable, price not equal to 0 (a null
     * price also matches), ticketed tariff, and finally free.
     */
    private fun createBookButtonText(route: Route): SpannableStringBuilder {
        if (!userAccountPersister.isLoggedIn()) {
            return SpannableStringBuilder(resources.getString(R.string.log_in_to_book))
        }
        val bookButton =
            when {
                route.isIntermodal() -> resources.getString(R.string.select_intermodal_journey)
                route.isPrebookable() -> resources.getString(R.string.request_this_ride)
                route.getPrice()?.amount != 0 -> resources.getString(R.string.book_and_pay, route.getPrice().getFormattedPrice())
                route.containsTicketedTariff() -> resources.getString(R.string.book_now)
                else -> resources.getString(R.string.book_for_free)
            }
        // Intermodal routes show no ticket disclaimer
        val disclaimer = if (route.isIntermodal()) "" else route.getTicketRequiredButtonDisclaimerText(resources)

        // The disclaimer is appended with no separator; colorSpans receives the whole text, the
        // semi-transparent white color and the disclaimer substring.
        val text = bookButton + disclaimer

        return colorSpans(
            text,
            ContextCompat.getColor(application, R.color.semi_transparent_white),
            disclaimer
        )
    }

    /**
     * A route is prebookable only when its processing time lies more than 30 seconds after the
     * clock's current time. For example, 45 seconds ahead gives true, exactly 30 seconds gives
     * false, and a missing processing time gives false.
     */
    private fun Route.isPrebookable(): Boolean {
        val datePlusProcessingTime = properties?.processingTime
        return datePlusProcessingTime != null &&
            TimeUtils.secondsBetween(clock.currentTimeMillis(), datePlusProcessingTime.time) > 30
    }

    /**
     * All shared-vehicle helpers use this, so they all read the first segment typed "driving" and
     * ignore any later driving segments.
     */
    private fun Route.findDrivingSegment(): Segment? {
        return segments.firstOrNull { it.type == "driving" }
    }

    /**
     * Only operators of the first transportation segment are considered. Operators without a phone
     * number are skipped, and each remaining one gets a VIEW intent for a "tel:" URI.
     */
    private fun createPhoneNumberModels(route: Route): List<PhoneNumberModel> {
        return mutableListOf<PhoneNumberModel>().apply {
            route.getFirstTransportationSegment()?.operators?.forEach {
                val phone = it.phone
                if (phone != null) {
                    val intent = intentHelper.createIntent(Intent.ACTION_VIEW, "tel:$phone")
                    add(PhoneNumberModel(it.name, intent))
                }
            }
        }
    }

    /**
     * Gives an empty string when there is no transportation segment, no operator list or no
     * operators.
     */
    private fun firstOperatorName(route: Route): String {
        return route.getFirstTransportationSegment()?.operators?.firstOrNull()?.name ?: ""
    }

    /**
     * The comparison bar height is the same for every route: the full dimension in pixels when the
     * results mix route types, and 0 otherwise. Intermodal routes get their name wrapped in the
     * intermodal title string.
     */
    override fun mapDataModelToViewModel(dataModel: RouteResults): List<RouteModel> {
        val routes = mutableListOf<RouteModel>()

        val hasMultipleRouteTypes = dataModel.routes.hasMultipleRouteTypes()

        dataModel.routes.forEach { route ->
            val percentOfTotalTripHeight = if (hasMultipleRouteTypes)
                resources.getDimensionPixelSize(R.dimen.comparison_bar_total_height)
            else 0

            val routeName = if (route.isIntermodal()) {
                resources.getString(R.string.intermodal_title, route.name)
            } else route.name

            val transportMode = TransportMode(route.type, route.subtype)

            // The start values come from the first stop of the first segment and the end values
            // from the last stop of the last segment, so an error-free route needs at least one
            // segment with stops.
            if (route.errors.isEmpty()) {
                val when1 = route.segments.first().stops.first()
                val startTime = when1.scheduledTimeRounded
                val startEstimated = when1.estimatedTimeRounded

                val when2 = route.segments.last().stops.last()
                val endTime = when2.scheduledTimeRounded
                val endEstimated = when2.estimatedTimeRounded

                // Only the first fare supplies the single-fare name and description; later fares
                // are not read.
                val singleFare = route.fares.firstOrNull()
                val price = formatPriceOrTicket(route)

                val hasWheelchairSegments = route.isWheelchairRoute()
                val segmentsVerticalModel =
                    segmentsVerticalModelMapper.createVerticalModels(
                        route.segments,
                        hasWheelchairSegments
                    )

                val hasBookableAccessibilityOptions =
                    route.properties.hasBookableAccessibilityOptions()

                // The same passenger count feeds both the visible label and the accessibility
                // description, so the two always agree.
                val passengerCount = countPassengers(route)

                // travelTimeSummary uses scheduled times, while the estimated label uses estimated
                // times, so the two can differ. The drop-off label is built for every route, but
                // showDropOffLabel and hasRequestThisRideButton are true only for rideshare
                // routes.
                val routeModel = NormalRouteModel(
                    id = route.id,
                    transportMode = transportMode,
                    hasMultipleRouteTypes = hasMultipleRouteTypes,
                    percentOfTotalTripHeight = percentOfTotalTripHeight,
                    routeName = routeName,
                    departureLabel = createDepartureLabel(route),
                    dropOffLabel = createDropOffLabel(route),
                    hasBookableAccessibilityOptions = hasBookableAccessibilityOptions,
                    travelTimeSummary = TimeUtils.millisToMinutes(endTime.time - startTime.time),
                    estimatedTravelTimeLabel = createEstimatedTimeLabel(
                        route,
                        startEstimated.time,
                        endEstimated.time
                    ),

                    disruptionTimeLabel = route.createDisruptionLabel(),
                    showDisruption = !route.isIntermodal(),
                    priceTotal = price,
                    singleFareName = singleFare?.name,
                    multiFareDescription = route.discount_order.voucher_description,
                    singleFareDescription = singleFare?.description,
                    showPrice = price.isNotEmpty(),
                    displayPaymentMethod = !paymentsInteractor.getActivePaymentMethod().isSitpass(),
                    selectedRegionPassengersLabel = formatPassengerCount(passengerCount),
                    selectedRegionPassengersAccessibilityDescription = formatPassengerDescription(
                        passengerCount
                    ),
                    horizontalSegmentModels = route.createHorizontalSegments(),
                    verticalSegmentModels = segmentsVerticalModel,
                    showDropOffLabel = route.isRideshare(),
                    checkoutComponentModel = createCheckoutComponentModel(route),
                    hasRequestThisRideButton = route.isRideshare(),
                    sharedVehicleModel = route.createSharedVehicleModel(),
                    sharedVehiclePickUpDetails = createSharedVehiclePickUpDetails(route),
                    sharedVehicleDropOffDetails = createParkingDropOffDetails(route),
                    serviceDetailsButtonText = firstOperatorName(route),
                    hasDeepLinkApps = route.links.isNotEmpty(),
                    deepLinkModels = createDeepLinks(route.links),
                    phoneNumberModels = createPhoneNumberModels(route)
                )
                routes.add(routeModel)
            } else {
                // Only the first error is mapped; any later errors on the route are ignored.
                val error = route.errors.first()
                val userFriendly = error.userFriendly
                // True only when the route has a region id and the backend enables prebooking for
                // it; otherwise false.
                val isMainRouteMainScreenPrebookable = route.properties?.regionId?.let {
                    backendConfigurationInteractor.isPreBookingEnabled(it)
                } ?: false
                var passengerDescription = ""
                var selectedRegionPassengersLabel = ""
                var displayPaymentMethod = false
                val regionId = route.properties?.regionId
                // Passenger text and the second button apply only when the region id is present
                // and non-empty; later branches can still switch displayPaymentMethod off.
                if (regionId != null && regionId.isNotEmpty()) {
                    displayPaymentMethod = true
                    val selectedRegionPassengers = mainScreenInteractor.getSelectedRegionId()
                    passengerDescription = formatPassengerDescription(selectedRegionPassengers)
                    selectedRegionPassengersLabel = formatPassengerCount(selectedRegionPassengers)
                }

                // The route id from the error's extra data is passed through as the cannibalised
                // route id and may be null.
                val subRouteIds = error.extraData?.routeId

                // These vals are assigned once in every when branch. Kotlin's definite-assignment
                // check therefore rejects any new branch that leaves one unset.
                val routeType: RouteType
                val buttonText: String
                val hasButton: Boolean
                val iconResource: Int?
                val secondaryButtonText: String?

                when (error.code) {
                    "DRT010" -> {
                        // With prebooking enabled the button offers to adjust the time; otherwise
                        // it refreshes the search. The analytics event fires in both cases.
                        if (isMainRouteMainScreenPrebookable) {
                            routeType = RouteType.RIDESHARE_UNAVAILABLE_PREBOOKING_ERROR
                            hasButton = true
                            iconResource = null
                            buttonText = resources.getString(R.string.adjust_time)
                            secondaryButtonText = null
                        } else {
                            routeType = RouteType.RIDESHARE_UNAVAILABLE_ERROR
                            hasButton = true
                            iconResource = null
                            buttonText = resources.getString(R.string.refresh_search)
                            secondaryButtonText = null
                        }
                        // This and the next three analytics calls run during mapping, so mapping
                        // the same results again sends the event again.
                        analyticsSender.trackNoRideAvailable()
                    }
                    "DRT011" -> {
                        routeType = RouteType.OUT_OF_REGION_ERROR
                        hasButton = true
                        iconResource = null
                        buttonText = resources.getString(R.string.adjust_search)
                        secondaryButtonText = null
                        analyticsSender.trackOutOfOperatingArea()
                    }
                    "DRT014" -> {
                        routeType = RouteType.RIDE_TOO_SHORT_ERROR
                        hasButton = true
                        iconResource = null
                        buttonText = resources.getString(R.string.adjust_search)
                        secondaryButtonText = null
                        analyticsSender.trackOriginDestinationTooClose()
                    }
                    "DRT083" -> {
                        routeType = RouteType.RIDE_TOO_LONG_ERROR
                        hasButton = true
                        iconResource = null
                        buttonText = resources.getString(R.string.adjust_search)
                        secondaryButtonText = null
                        analyticsSender.trackOriginDestinationTooFar()
                    }
                    "DRT108" -> {
                        // This branch forces the second button off, whatever the region check
                        // decided.
                        displayPaymentMethod = false
                        routeType = RouteType.BOOKABLE_ACCESSIBILITY_OPTION_NOT_SUPPORTED_ERROR
                        iconResource = null
                        hasButton = true
                        buttonText = resources.getString(R.string.adjust_options)
                        secondaryButtonText = null
                    }
                    "DRT126", "DRT127", "DRT088" -> {
                        // Three codes share this outcome and also hide the second button.
                        displayPaymentMethod = false
                        routeType = RouteType.SEARCH_TIME_NOT_SUPPORTED_ERROR
                        iconResource = null
                        buttonText = resources.getString(R.string.adjust_time)
                        secondaryButtonText = null
                        // The button appears only when the backend configuration allows searching
                        // by time.
                        hasButton = backendConfigurationInteractor.isSearchByTimeAllowed
                    }
                    "CON011" -> {
                        displayPaymentMethod = false
                        routeType = RouteType.PT_CANNIBALISATION_RISK_ERROR
                        // This is the only branch that sets an icon and a secondary text. The
                        // secondary text is passed on as the main button's accessibility click
                        // action.
                        iconResource = R.drawable.icon_alternative_pt_route
                        buttonText = resources.getString(R.string.view_public_transit)
                        secondaryButtonText = resources.getString(R.string.see_alternative_pt_route)
                        hasButton = true
                        analyticsSender.trackViewRidepoolingCannibalisationError()
                    }
                    "CON004", "CON005" -> {
                        // Unlike the branches above, this one keeps the region-based
                        // displayPaymentMethod value.
                        iconResource = null
                        routeType = RouteType.SEARCHING_BY_NOT_DEPART_NOW_ERROR
                        buttonText = resources.getString(R.string.depart_now)
                        secondaryButtonText = null
                        hasButton = true
                    }
                    else -> {
                        // Any unlisted code becomes a generic error with no button, empty button
                        // text and no analytics event.
                        iconResource = null
                        routeType = RouteType.GENERIC_ERROR
                        buttonText = ""
                        secondaryButtonText = null
                        hasButton = false
                    }
                }

                // The second button shows only when the payment flag survived the error branch and
                // the active payment method is not the sitpass type; its text is the passenger
                // label.
                val errorRouteModel = ErrorRouteModel(
                    id = route.id,
                    type = routeType,
                    transportMode = transportMode,
                    isComparisonBarVisible = hasMultipleRouteTypes,
                    comparisonBarHeight = percentOfTotalTripHeight,
                    title = routeName,
                    subtitle = userFriendly.title,
                    description = userFriendly.description,
                    showButtons = hasButton,
                    mainButtonIconId = iconResource,
                    mainButtonText = buttonText,
                    mainButtonAccessibilityClickAction = secondaryButtonText,
                    showSecondButton = displayPaymentMethod && !paymentsInteractor.getActivePaymentMethod().isSitpass(),
                    secondButtonText = selectedRegionPassengersLabel,
                    secondButtonContentDescription = passengerDescription,
                    cannibalisedRouteId = subRouteIds
                )
                routes.add(errorRouteModel)
            }
        }
        // The result holds exactly one model per input route, in input order, mixing normal and
        // error models.
        return routes
    }
}
