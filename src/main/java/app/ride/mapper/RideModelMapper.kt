/*
 * Maps a BookedRide (a pending booking request, a confirmed booking or a finished ride) into the
 * RideModel that a ride screen renders, with one private builder per section. createRideModel is
 * the entry point and calls each section builder once. Each builder switches on the BookedRide
 * subtype and, for bookings, on rideStatus: a "reserved" booking gets the request-style time
 * header and disclaimers, while other bookings get pickup, dropoff, vehicle and call sections.
 * Text comes from the injected Resources, and every relative-time decision reads the injected
 * Clock. The segment list is read by position as first walk, main ride and final walk.
 */
package app.ride.mapper

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import app.detail.di.BackendConfigurationInteractor
import braintree.CardTypeIcons
import cgc.citylink.R
import io.dortatia.connect.data.configuration.RideshareConfiguration
import io.dortatia.connect.data.displayName
import io.dortatia.connect.data.payments.PaymentMethod
import io.dortatia.connect.data.payments.displayableLastFourDigits
import io.dortatia.connect.data.payments.isPhysicalPayment
import io.dortatia.connect.data.price.Price
import io.dortatia.connect.data.price.formattedPrice
import io.dortatia.connect.data.regions.BookableAccessibilityOption
import io.dortatia.connect.data.regions.iconResourceId
import io.dortatia.connect.data.regions.isWheelchairAccessible
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.Booking
import io.dortatia.connect.data.ride.BookingRequest
import io.dortatia.connect.data.ride.Payment
import io.dortatia.connect.data.ride.currentBookingStatus
import io.dortatia.connect.data.ride.dropoffStop
import io.dortatia.connect.data.ride.pickupStop
import io.dortatia.connect.data.routes.Segment
import io.dortatia.connect.data.routes.Tariff
import io.dortatia.connect.data.routes.firstTariffTicket
import io.dortatia.connect.data.routes.parsedColor
import io.dortatia.connect.mainScreen.features.ride.model.BookingStatus
import io.dortatia.connect.mainScreen.features.ride.model.RideBookingInformationModel
import io.dortatia.connect.mainScreen.features.ride.model.RideBookingRequestDisclaimerModel
import io.dortatia.connect.mainScreen.features.ride.model.RideCancellationModel
import io.dortatia.connect.mainScreen.features.ride.model.RideDetailSegmentModel
import io.dortatia.connect.mainScreen.features.ride.model.RideDetailSegmentModelType
import io.dortatia.connect.mainScreen.features.ride.model.RideHeaderModel
import io.dortatia.connect.mainScreen.features.ride.model.RideModel
import io.dortatia.connect.mainScreen.features.ride.model.RideSelectedOptionsModel
import io.dortatia.connect.mainScreen.features.ride.model.RideVehicleInformationModel
import io.dortatia.connect.mainScreen.features.routes.model.BookableAccessibilityOptionModel
import io.dortatia.connect.utils.TimeUtils
import io.dortatia.connect.utils.addMinutes
import io.dortatia.connect.utils.formatCalendarWithPattern
import io.dortatia.connect.utils.formatDateWithPattern
import io.dortatia.connect.utils.formatShortTime
import io.dortatia.connect.utils.formatTime
import io.dortatia.connect.utils.styleSpans
import io.dortatia.connect.voiceCall.model.CallModel
import timepicker.Clock
import timepicker.TimeChecks
import timepicker.TimeLabelFormatter
import timepicker.TripDirection
import java.util.Date

/**
 * Holds only its constructor collaborators, so it keeps no state between calls; clock supplies
 * "now" for every today, tomorrow or too-soon decision, so the same ride can map differently at
 * different times.
 */
class RideModelMapper(private val resources: Resources,
                      private val cardTypeToIconMapper: CardTypeIcons,
                      private val clock: Clock,
                      private val taskTimeFormatter: TimeLabelFormatter,
                      private val dateHelper: TimeChecks,
                      private val backendConfigurationInteractor: BackendConfigurationInteractor) {

    /**
     * The wheelchair flag is computed once and passed only to the segment builder, which swaps
     * walking texts and icons for wheelchair ones; every other section reads dataModel on its own,
     * so the order of the arguments carries no dependency.
     */
    fun createRideModel(dataModel: BookedRide): RideModel {
        val wheelchair = dataModel.bookableAccessibilityOptions.isWheelchairAccessible()
        return RideModel(currentStatus = dataModel.currentBookingStatus,
                requestedRideHeaderModel = createTimeHeader(dataModel),
                pickupHeaderModel = createPickupHeader(dataModel),
                dropoffHeaderModel = createDropoffHeader(dataModel),
                rideBookingRequestDisclaimerModels = createDisclaimers(dataModel),
                rideDetailSegmentModels = createSegmentModels(listOfSegments = dataModel.rideSegments,
                        wheelchairUser = wheelchair),
                vehicleInformationModel = createVehicleInfo(dataModel),
                bookingInformationModel = createBookingInformation(dataModel),
                cancellationModel = createCancellationModel(dataModel),
                rideSelectedOptionsModel = createSelectedOptions(dataModel),
                callModel = createCallModel(dataModel))
    }

    /**
     * Closes the final walk with its last stop's name and time; latestTime becomes an empty string
     * when getLastStopLatestTime finds no strictly later latest time.
     */
    private fun createEndSegmentModel(segment: Segment): RideDetailSegmentModel {
        return RideDetailSegmentModel(
                type = RideDetailSegmentModelType.WAYPOINT,
                title = getLastStopName(segment),
                estimatedTime = getLastStopTime(segment),
                latestTime = getLastStopLatestTime(segment) ?: "",
                segmentIconResId = R.drawable.icon_ride_destination,
                segmentIconDescription = resources.getString(R.string.end)
        )
    }

    /**
     * Gathers price, passenger count, payment method and ticket link for the booking section; a
     * null passenger count or price text becomes an empty string rather than null.
     */
    private fun createBookingInformation(ride: BookedRide): RideBookingInformationModel {
        // The Triple holds display text, content description and icon, and all three stay null
        // when the ride has no payment method.
        val (paymentMethodType, paymentMethodDescription, paymentMethodIcon) =
                createPaymentDisplay(ride.ridePayment?.paymentMethod)

        val passengerNumberString = ride.ridePassengerCount?.let {
            // The count is both the plural selector and the format argument, so 2 picks the plural
            // form and fills in "2".
            resources.getQuantityString(R.plurals.numberOfPassengers, it, it)
        } ?: ""
        return RideBookingInformationModel(
                priceText = formatRidePrice(ride) ?: "",
                numberOfPassengers = passengerNumberString,
                paymentMethodText = paymentMethodType,
                paymentMethodIconContentDescription = paymentMethodDescription,
                paymentMethodImageResourceId = paymentMethodIcon,
                isPaymentMethodInformationVisible = (ride.ridePayment != null && (ride.ridePrice?.amount ?: 0) > 0),
                tariffTicketDeepLinkName = findTicketDeepLink(ride),
                tariffTicketDeepLinkString = createTicketButtonLabel(ride)
        )
    }

    /**
     * A reserved booking always starts with the wait-a-minute disclaimer; a payment disclaimer
     * follows only when createPaymentDisclaimer returns one.
     */
    private fun buildBookingDisclaimers(wrapper: BookedRide.BookingWrapper): List<RideBookingRequestDisclaimerModel> {
        return mutableListOf<RideBookingRequestDisclaimerModel>().apply {
            add(createMinuteDisclaimer())
            createPaymentDisclaimer(wrapper.booking.price, wrapper.payment)?.let { add(it) }
        }
    }

    /**
     * Public transport tickets get the get-your-ticket label; any other ticket type, or no tariff
     * ticket at all, gets more-info.
     */
    private fun createTicketButtonLabel(ride: BookedRide): String = if (ride.rideTariffs?.firstTariffTicket?.type == Tariff.TariffTicket.Type.PUBLIC_TRANSPORT) {
        resources.getString(R.string.get_your_ticket)
    } else {
        resources.getString(R.string.more_info)
    }

    private fun createCancellationModel(ride: BookedRide): RideCancellationModel? {
        // The disclaimer text depends only on the backend payment workflow: each named workflow
        // has its own string, and no configured workflow leaves it null.
        val paymentProviderCancellationDisclaimer = when (backendConfigurationInteractor.paymentWorkflowName) {
            null -> null
            RideshareConfiguration.PaymentWorkflowName.SETTLE_ON_PICKUP -> resources.getString(R.string.ride_cancellation_disclaimer)
            RideshareConfiguration.PaymentWorkflowName.SETTLE_BEFORE_BOOKING_CONFIRMATION -> resources.getString(R.string.ride_cancellation_disclaimer_no_refund)
        }

        // Booking requests and bookings waiting for pickup get a model with true as the first
        // argument. Bookings going to dropoff and finished rides get no model, and every other
        // booking status gets one with false.
        return when (ride) {
            is BookedRide.BookingWrapper -> when (ride.currentBookingStatus) {
                BookingStatus.WAITING_FOR_PICKUP -> RideCancellationModel(true, paymentProviderCancellationDisclaimer)

                BookingStatus.GOING_TO_DROPOFF -> null

                else -> RideCancellationModel(false, paymentProviderCancellationDisclaimer)
            }
            is BookedRide.BookingRequestWrapper -> RideCancellationModel(true, paymentProviderCancellationDisclaimer)
            is BookedRide.FinishedRide -> null
        }
    }

    /**
     * The content description joins the user-facing option names with the default ", " separator;
     * optionModels keeps the same order, with one icon-and-name entry per option.
     */
    private fun createSelectedOptions(ride: BookedRide) = RideSelectedOptionsModel(
            optionsContentDescription = resources.getString(R.string.selected_options,
                    ride.bookableAccessibilityOptions.joinToString(transform = { it.userFriendly.name })),
            optionModels = ride.bookableAccessibilityOptions.map { BookableAccessibilityOptionModel(it.iconResourceId, it.userFriendly.name) }
    )

    /**
     * Vehicle text is the manufacturer and model joined by a space, used both as the shown text
     * and inside the vehicle_model content description; driver name and plate fall back to empty
     * strings for display.
     */
    private fun buildVehicleInfo(booking: Booking): RideVehicleInformationModel {
        val vehicleMan = "${booking.vehicle?.manufacturer} ${booking.vehicle?.model}"
        val licensePlate = booking.vehicle?.licensePlate
        val driverImageUrl = booking.driver?.image
        return RideVehicleInformationModel(
                driverName = booking.driver?.firstName.orEmpty(),
                vehicleInformation = vehicleMan,
                vehicleInformationContentDescription = resources.getString(R.string.vehicle_model, vehicleMan),
                licensePlate = licensePlate.orEmpty(),
                licensePlateContentDescription = resources.getString(R.string.license_plate, licensePlate),
                driverImageLink = driverImageUrl
        )
    }

    /**
     * Only bookings whose rideStatus is not "reserved" get vehicle info; requests and finished
     * rides get none.
     */
    private fun createVehicleInfo(ride: BookedRide): RideVehicleInformationModel? = when (ride) {
        is BookedRide.BookingWrapper -> if (ride.rideStatus != "reserved") (buildVehicleInfo(ride.booking))
        else null

        is BookedRide.BookingRequestWrapper -> null
        is BookedRide.FinishedRide -> null
    }

    /**
     * Requires at least one segment whose stops list is non-empty, because first() and last()
     * throw NoSuchElementException on empty lists.
     */
    private fun buildPickupHeader(wrapper: BookedRide.BookingWrapper): RideHeaderModel {
        val pickupStop = wrapper.pickupStop
        val segments = wrapper.segments.first()
        // A missing pickup stop gives a null time, which becomes an empty string in the header.
        val time = pickupStop?.estimatedTimeRounded?.let { formatPickupDate(it) }
        val segmentsTime = segments.stops.first().estimatedTimeRounded.time
        val dropoffTime = segments.stops.last().estimatedTimeRounded.time
        // The third header value is the first segment's span from its first stop to its last,
        // using estimated times; whenever millisToMinutes returns 0, the text is "<1".
        val walkTimeInMillis = dropoffTime - segmentsTime
        val walkTimeInts = TimeUtils.millisToMinutes(walkTimeInMillis)
        val arrivingInMinutesText = if (walkTimeInts < 1) "<1" else walkTimeInts.toString()
        return RideHeaderModel(time ?: "",
                SpannableStringBuilder(pickupStop?.location?.displayName.orEmpty()),
                arrivingInMinutesText)
    }

    private fun buildRequestDisclaimers(wrapper: BookedRide.BookingRequestWrapper): List<RideBookingRequestDisclaimerModel> {
        return mutableListOf<RideBookingRequestDisclaimerModel>().apply {
            // If secondsBetween the clock's now and the processing time is 30 or less, the
            // wait-a-minute text appears; a processing time five minutes out gets the timed
            // confirmation disclaimer instead.
            if (TimeUtils.secondsBetween(clock.currentTimeMillis(), wrapper.bookingRequest.processingTime.time) <= 30) {
                add(createMinuteDisclaimer())
            } else {
                add(createConfirmationDisclaimer(wrapper.bookingRequest))
            }
            // The payment disclaimer, when there is one, always comes after the time-related
            // disclaimer.
            createPaymentDisclaimer(wrapper.bookingRequest.price, wrapper.payment)?.let { add(it) }
        }
    }

    /**
     * Pickup headers exist only for bookings whose rideStatus is not "reserved".
     */
    private fun createPickupHeader(ride: BookedRide): RideHeaderModel? = when (ride) {
        is BookedRide.BookingWrapper -> if (ride.rideStatus != "reserved") buildPickupHeader(ride)
        else null

        is BookedRide.BookingRequestWrapper -> null
        is BookedRide.FinishedRide -> null
    }

    /**
     * Reads the segment's final stop; a null displayName gives an empty title.
     */
    private fun getLastStopName(segment: Segment) = segment.stops.last().location.displayName.orEmpty()

    /**
     * The pickup row uses the last stop of the first segment, where the initial walk ends; it has
     * no latest time.
     */
    private fun createPickupSegmentModel(segment: Segment): RideDetailSegmentModel = RideDetailSegmentModel(
            title = getLastStopName(segment),
            estimatedTime = getLastStopTime(segment),
            segmentIconDescription = resources.getString(R.string.pickup),
            type = RideDetailSegmentModelType.PICKUP,
            segmentIconResId = R.drawable.icon_ride_pickup
    )

    private fun getLastStopTime(segment: Segment) = segment.stops.last().estimatedTimeRounded.formatShortTime()

    /**
     * A latest time appears only when it is strictly after the estimated time: estimated 10:05
     * with latest 10:05 gives null, while latest 10:12 gives the latest_time string for 10:12.
     */
    private fun getLastStopLatestTime(segment: Segment): String? {
        return segment.stops.last().latestTimeRounded?.takeIf { it > segment.stops.last().estimatedTimeRounded }?.let {
            resources.getString(R.string.latest_time, it.formatShortTime())
        }
    }

    private fun getFirstStopName(segment: Segment) = segment.stops.first().location.displayName.orEmpty()

    private fun getFirstStopTime(segment: Segment) = segment.stops.first().estimatedTimeRounded.formatShortTime()

    /**
     * Same rule as getLastStopLatestTime, applied to the segment's first stop; only the dropoff
     * row uses it.
     */
    private fun getFirstStopLatestTime(segment: Segment): String? {
        return segment.stops.first().latestTimeRounded?.takeIf { it > segment.stops.first().estimatedTimeRounded }?.let {
            resources.getString(R.string.latest_time, it.formatShortTime())
        }
    }

    private fun createStartSegmentModel(segment: Segment) = RideDetailSegmentModel(
            title = getFirstStopName(segment),
            estimatedTime = getFirstStopTime(segment),
            segmentIconDescription = resources.getString(R.string.start),
            type = RideDetailSegmentModelType.WAYPOINT,
            segmentIconResId = R.drawable.icon_ride_origin
    )

    /**
     * Uses scheduled times, whereas the headers use estimated times; stops scheduled at 10:00 and
     * 10:07 give 7.
     */
    private fun segmentDurationMinutes(segment: Segment): Int {
        val startTime = segment.stops.first().scheduledTimeRounded
        val endTime = segment.stops.last().scheduledTimeRounded
        return TimeUtils.millisToMinutes(endTime.time - startTime.time)
    }

    /**
     * Dropoff is the start of the third segment (the final walk), so it reads the first stop
     * rather than the last.
     */
    private fun createDropoffSegmentModel(segment: Segment): RideDetailSegmentModel {
        return RideDetailSegmentModel(
                type = RideDetailSegmentModelType.DROPOFF,
                title = getFirstStopName(segment),
                estimatedTime = getFirstStopTime(segment),
                segmentIconDescription = resources.getString(R.string.dropoff),
                latestTime = getFirstStopLatestTime(segment) ?: "",
                segmentIconResId = R.drawable.icon_circle_black
        )
    }

    /**
     * The minute count both selects the plural form and fills the text; wheelchair users get the
     * wheelchair wording and icon instead of the walking ones.
     */
    private fun createWalkSegmentModel(segment: Segment, wheelchairUser: Boolean): RideDetailSegmentModel {
        val walkTimeMins = segmentDurationMinutes(segment)
        val walkIconId = if (wheelchairUser) R.drawable.icon_accessibility_wheelchair else R.drawable.icon_walk_darker
        val primaryText = if (wheelchairUser) resources.getQuantityString(R.plurals.wheelchair_go_time, walkTimeMins, walkTimeMins) else resources.getQuantityString(R.plurals.walking_time, walkTimeMins, walkTimeMins)
        return RideDetailSegmentModel(
                title = primaryText,
                type = RideDetailSegmentModelType.WALK,
                segmentIconResId = walkIconId
        )
    }

    /**
     * Positional arguments: type MAIN, the segment name as title (empty when null) and the
     * ride-time plural text; the colour comes from the segment.
     */
    private fun createMainSegmentModel(segment: Segment): RideDetailSegmentModel {
        val rideTimeMins = segmentDurationMinutes(segment)
        return RideDetailSegmentModel(
                RideDetailSegmentModelType.MAIN,
                segment.name.orEmpty(),
                resources.getQuantityString(R.plurals.ride_time, rideTimeMins, rideTimeMins),
                color = segment.parsedColor()
        )
    }

    /**
     * Reads segments purely by index, as first walk, main ride and final walk; segments past index
     * 2 are ignored, and an empty list gives an empty result.
     */
    fun createSegmentModels(listOfSegments: List<Segment>, wheelchairUser: Boolean): List<RideDetailSegmentModel> {
        val rideDetails = mutableListOf<RideDetailSegmentModel>()
        listOfSegments.forEachIndexed { index, segment ->
            when (index) {
                0 -> {
                    // Start and walk rows appear only when the first walk lasts at least a minute,
                    // while the pickup row is always added. For example, a 4-minute first walk
                    // gives Start, Walk, Pickup and a 0-minute one gives Pickup alone.
                    if (segmentDurationMinutes(segment) >= 1) {
                        rideDetails.add(createStartSegmentModel(segment))
                        rideDetails.add(createWalkSegmentModel(segment, wheelchairUser))
                    }
                    rideDetails.add(createPickupSegmentModel(segment))
                }

                1 -> {
                    rideDetails.add(createMainSegmentModel(segment))
                }

                // The dropoff row is always added, and Walk and End follow only for a final walk
                // of at least one minute. So three segments with walks of 4 and 0 minutes yield
                // Start, Walk, Pickup, Main, Dropoff.
                2 -> {
                    val walkTime = segmentDurationMinutes(segment)
                    rideDetails.add(createDropoffSegmentModel(segment))
                    if (walkTime >= 1) {
                        rideDetails.add(createWalkSegmentModel(segment, wheelchairUser))
                        rideDetails.add(createEndSegmentModel(segment))
                    }
                }
            }
        }
        return rideDetails
    }

    /**
     * The comparison is strict: at 10:00 a pickup at 10:04 is too soon, but one at 10:05 is not.
     */
    fun isPickupTooSoon(pickupDate: Date): Boolean {
        val earliestPickupDate = clock.getCalendar().addMinutes(5)
        return pickupDate < earliestPickupDate
    }

    fun formatPickupDate(pickupDate: Date): String {
        // The calendar is re-pointed at pickupDate, so the dateHelper checks describe the pickup,
        // not now; the checks run in order and the first match wins.
        val calendar = clock.getCalendar().apply { time = pickupDate }
        return when {
            dateHelper.isMorning(calendar) -> {
                taskTimeFormatter.formatLabel(pickupDate, TimeLabelFormatter.pickupStrings).string
            }

            dateHelper.isAfternoon(calendar) -> {
                resources.getString(R.string.ride_for_tomorrow_around_time,
                        calendar.formatTime())
            }

            else -> {
                // The fallback spells out the weekday, day and month together with the time.
                resources.getString(R.string.ride_for_date_around_time,
                        calendar.formatCalendarWithPattern("EEEE, dd MMMM"),
                        calendar.formatTime())
            }
        }
    }

    private fun createMinuteDisclaimer() = RideBookingRequestDisclaimerModel(
            iconResId = R.drawable.icon_clock,
            disclaimer = SpannableStringBuilder(resources.getString(R.string.give_us_a_minute)))

    /**
     * Unlike pickup, dropoff always uses the formatter's dropoffStrings labels, with no other
     * branches.
     */
    fun formatDropoffDate(dropoffDate: Date): String = taskTimeFormatter.formatLabel(dropoffDate,
            TimeLabelFormatter.dropoffStrings).string

    /**
     * A missing dropoff stop gives an empty time and name; the third value is always empty because
     * dropoff shows no minutes.
     */
    private fun buildDropoffHeader(wrapper: BookedRide.BookingWrapper): RideHeaderModel {
        val dropoffStop = wrapper.dropoffStop
        val time = dropoffStop?.estimatedTimeRounded?.let { formatDropoffDate(it) }
        return RideHeaderModel(time ?: "",
                SpannableStringBuilder(dropoffStop?.location?.displayName.orEmpty()), "")
    }

    /**
     * Dropoff headers exist only for bookings whose rideStatus is not "reserved".
     */
    private fun createDropoffHeader(ride: BookedRide): RideHeaderModel? = when (ride) {
        is BookedRide.BookingWrapper -> when (ride.rideStatus) {
            "reserved" -> null
            else -> buildDropoffHeader(ride)
        }
        is BookedRide.BookingRequestWrapper -> null
        is BookedRide.FinishedRide -> null
    }

    /**
     * Yields the price's formattedPrice, or null when the ride has no price;
     * createBookingInformation turns null into an empty string.
     */
    private fun formatRidePrice(ride: BookedRide): String? {
        return if (ride.ridePrice?.amount != 0) {
            ride.ridePrice?.formattedPrice
        } else {
            if (ride.ridePrice.formattedPrice != null) {
                ride.ridePrice?.formattedPrice
            } else {
                ride.ridePrice?.formattedPrice
            }
        }
    }

    /**
     * Chooses today, tomorrow or a full date wording, crossed with arrival or departure phrasing;
     * the day uses the "E, dd MMM yyyy" pattern.
     */
    private fun createDateHeader(date: Date, tripDirection: TripDirection): RideHeaderModel {
        val day = date.formatDateWithPattern("E, dd MMM yyyy")
        val time = date.formatShortTime()
        val timeText = when {
            TimeUtils.isSameDay(clock.currentTimeMillis(), date.time) -> when (tripDirection) {
                TripDirection.ARRIVAL -> resources.getString(R.string.arrive_at_time, time)
                // decapitalize lowercases only the first character of the departure strings;
                // arrival strings keep their case.
                TripDirection.DEPARTURE -> resources.getString(R.string.today_at_time, time).decapitalize()
            }

            TimeUtils.isNextDay(clock.currentTimeMillis(), date.time) -> when (tripDirection) {
                TripDirection.ARRIVAL -> resources.getString(R.string.arrive_tomorrow_at_time, time)
                TripDirection.DEPARTURE -> resources.getString(R.string.tomorrow_at_time, time).decapitalize()
            }

            else -> when (tripDirection) {
                TripDirection.ARRIVAL -> resources.getString(R.string.arrive_on_date_at_time, day, time)
                TripDirection.DEPARTURE -> resources.getString(R.string.on_date_at_time, day, time)
            }
        }
        // The title is always requested_ride, the time substring inside timeText is bolded by
        // styleSpans, and the third value is null.
        return RideHeaderModel(resources.getString(R.string.requested_ride),
                timeText.styleSpans(Typeface.DEFAULT_BOLD.style, time),
                null)
    }

    private fun createPaymentDisclaimer(price: Price, payment: Payment?): RideBookingRequestDisclaimerModel? {
        // A disclaimer appears only for a non-zero amount paid with a method that
        // isPhysicalPayment accepts; isPhysicalPayment is called even when payment is null.
        return if ((price.amount != 0) && payment?.paymentMethod.isPhysicalPayment()) {
            RideBookingRequestDisclaimerModel(R.drawable.icon_common_payments,
                    SpannableStringBuilder(resources.getString(R.string.payment_charge_disclaimer)))
        } else {
            null
        }
    }

    // Encodes the options as "name;label" pairs separated by "#"
    private fun encodeAccessibilityOptions(bookableAccessibilityOptions: List<BookableAccessibilityOption>): String {
        // The separator is prepended to every item except index 0, so options A and B labelled x
        // and y become "A;x#B;y", and an empty list gives "".
        return bookableAccessibilityOptions.foldIndexed("",
                { index: Int, acc: String, bookableAccessibilityOption: BookableAccessibilityOption ->
                    val line = if (index != 0) "#" else ""
                    acc + line + bookableAccessibilityOption.name + ";" + bookableAccessibilityOption.userFriendly.name
                })
    }

    /**
     * Builds the confirmation text around processingTime, choosing same-day, next-day or "E, MMM
     * d" date wording; timeText is then bolded inside ride_confirmation_text.
     */
    private fun createConfirmationDisclaimer(request: BookingRequest): RideBookingRequestDisclaimerModel {
        val time = request.processingTime.formatShortTime()
        val timeText = when {
            TimeUtils.isSameDay(clock.currentTimeMillis(), request.processingTime.time) -> resources.getString(R.string.today_at_time, time)

            TimeUtils.isNextDay(clock.currentTimeMillis(), request.processingTime.time) -> resources.getString(R.string.tomorrow_at_time, time)

            else -> {
                val day = request.processingTime.formatDateWithPattern("E, MMM d")
                resources.getString(R.string.on_date_at_time, day, time)
            }
        }
        val disclaimer = resources.getString(R.string.ride_confirmation_text,
                timeText)
        return RideBookingRequestDisclaimerModel(R.drawable.icon_common_warning,
                disclaimer.styleSpans(Typeface.BOLD, timeText))
    }

    /**
     * Only the five recognised type strings fill the Triple; a null method or an unrecognised type
     * returns three nulls.
     */
    private fun createPaymentDisplay(method: PaymentMethod?): Triple<String?, String?, Int?> {
        var type: String? = null
        var description: String? = null
        var icon: Int? = null

        if (method != null) {
            when (method.type) {
                "cash" -> {
                    type = resources.getString(R.string.cash_payment)
                    icon = R.drawable.icon_cash
                }

                "paypal" -> {
                    // PayPal shows the account email as text (empty when absent) and uses the
                    // PayPal string as the description.
                    type = method.properties?.email.orEmpty()
                    description = resources.getString(R.string.paypal)
                    icon = R.drawable.icon_paypal
                }

                "wallet" -> {
                    type = resources.getString(R.string.wallet)
                    icon = R.drawable.icon_wallet
                }

                "card_in_vehicle" -> {
                    type = resources.getString(R.string.card_in_vehicle_payment)
                    icon = R.drawable.icon_card_in_vehicle
                }

                "credit_card" -> {
                    // Cards show the displayable last four digits; the card type feeds both the
                    // card_ends_in description and the icon lookup.
                    type = method.properties.displayableLastFourDigits()
                    description = resources.getString(R.string.card_ends_in,
                            method.properties?.cardType)
                    icon = cardTypeToIconMapper.getCardIconResource(method.properties?.cardType)
                }
            }
        }
        return Triple(type, description, icon)
    }

    /**
     * Requests always get a date header from their requested time and direction; reserved bookings
     * use their embedded booking request and get null when it is missing; every other case gets
     * null.
     */
    private fun createTimeHeader(ride: BookedRide): RideHeaderModel? = when (ride) {
        is BookedRide.BookingRequestWrapper ->
            createDateHeader(ride.bookingRequest.at, ride.bookingRequest.by)

        is BookedRide.BookingWrapper -> when (ride.rideStatus) {
            "reserved" -> ride.booking.bookingRequest?.let {
                createDateHeader(
                        it.at,
                        it.by
                )
            }
            else -> null
        }
        is BookedRide.FinishedRide -> null
    }

    private fun findTicketDeepLink(ride: BookedRide): String? {
        // A deep link is offered only for rides with a zero amount whose first tariff ticket is
        // public transport or medical prescription; a null price or ticket type fails the check.
        return if (ride.ridePrice?.amount == 0 && ride.rideTariffs?.firstTariffTicket?.type in listOf(Tariff.TariffTicket.Type.PUBLIC_TRANSPORT, Tariff.TariffTicket.Type.MEDICAL_PRESCRIPTION)) {
            // Takes the first non-null deepLinkName among the purchase options, or null when none
            // has one.
            ride.rideTariffs?.firstTariffTicket?.purchaseOptions?.mapNotNull { it.properties.deepLinkName }?.firstOrNull()
        } else {
            null
        }
    }

    /**
     * Requests always get disclaimers and reserved bookings get the booking set; other bookings
     * and finished rides, covered by the final else, get an empty list.
     */
    private fun createDisclaimers(ride: BookedRide): List<RideBookingRequestDisclaimerModel> {
        return when (ride) {
            is BookedRide.BookingRequestWrapper -> buildRequestDisclaimers(ride)
            is BookedRide.BookingWrapper -> if (ride.rideStatus == "reserved") buildBookingDisclaimers(ride)
            else emptyList()
            else -> emptyList()
        }
    }

    /**
     * Call data exists only for bookings whose rideStatus is not "reserved".
     */
    private fun createCallModel(ride: BookedRide): CallModel? = when (ride) {
        is BookedRide.BookingWrapper -> when (ride.rideStatus) {
            "reserved" -> null
            else -> buildCallModel(ride.booking)
        }
        is BookedRide.BookingRequestWrapper -> null
        is BookedRide.FinishedRide -> null
    }

    /**
     * Returns null when driverCallableAt is null; an empty list still builds a model, with an
     * empty driver id.
     */
    private fun buildCallModel(booking: Booking): CallModel? {
        booking.driverCallableAt?.let { listOfCallableAt ->
            val vehicleManuModel = "${booking.vehicle?.manufacturer} ${booking.vehicle?.model}"
            val licensePlate = booking.vehicle?.licensePlate
            // The description is manufacturer, model and licence plate joined by single spaces.
            val vehicleDescription = "$vehicleManuModel $licensePlate"
            val callableAt = listOfCallableAt.firstOrNull()
            // Only the first callable entry is consulted; a missing entry or driverId becomes an
            // empty string.
            val subsystemDriverId = callableAt?.properties?.driverId
            val formattedDriverId = subsystemDriverId ?: ""
            val passengerFirstName = booking.passenger.firstName.orEmpty()
            val driverFirstName = booking.driver?.firstName.orEmpty()
            // Each tariff renders as "<passengerCount> <name>", joined by ", ", so counts 2 and 1
            // on tariffs A and B give "2 A, 1 B".
            val tariffsText = booking.tariffs.joinToString(transform = { "${it.passengerCount} ${it.name}" })
            val accessibilityOptions = encodeAccessibilityOptions(booking.bookableAccessibilityOptions)
            return CallModel(formattedDriverId,
                    driverFirstName,
                    vehicleDescription,
                    passengerFirstName,
                    tariffsText,
                    accessibilityOptions)
        } ?: return null
    }
}
