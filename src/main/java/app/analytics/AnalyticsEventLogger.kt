/*
 * Turns UI and ride-flow actions into named analytics events and forwards them, with an optional
 * Bundle of parameters, to the injected AnalyticsTracker. Every track method funnels through
 * logEvent, which asks the consent store first and drops the event when tracking is disabled.
 * recordError repeats that same check before it forwards an exception. Event names are either
 * fixed snake_case literals or assembled by buildEventName from a TransportMode. A few methods
 * also attach parameters such as an operator, a passenger count, an audio device or the chosen
 * options. The class keeps no state of its own beyond the two injected collaborators, so its
 * methods can be called in any order.
 */
package app.analytics

import android.os.Bundle
import app.analytics3.AnalyticsTracker
import analytics.consent.AnalyticsConsentStore
import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode

/**
 * Implements AnalyticsEvents by delegating to the tracker. The consent store's isEnabled() is read
 * on every call and never cached here, so each event sees whatever the store reports at that
 * moment.
 */
class AnalyticsEventLogger(
    private val firebaseAnalyticsWrapper: AnalyticsTracker,
    private val analyticsController: AnalyticsConsentStore,
) : AnalyticsEvents {

    // Builds "<prefix>[_type][_subType][_suffix]" from the transport mode.
    private fun buildEventName(
        startsWith: String,
        transportMode: TransportMode,
        scrollResult: String?,
    ): String {
        // A null type or subType adds nothing, not "_null", because orEmpty turns the null from
        // let into an empty string. Example: prefix "view", a type whose string form is bus, a
        // null subType and suffix "result" give "view_bus_result".
        val typeEvent = transportMode.type?.let { "_$it" }.orEmpty()
        val subTypeEvent = transportMode.subType?.let { "_$it" }.orEmpty()
        // The suffix is appended last, so the mode parts always sit between prefix and suffix.
        // trackModeTap passes null here, so its names end right after the mode.
        val endsWith = scrollResult?.let { "_$it" }.orEmpty()
        return "$startsWith$typeEvent$subTypeEvent$endsWith"
    }

    /**
     * This is the single gate for event tracking. When the store reports disabled, the name and
     * bundle are discarded rather than queued, so nothing is sent later if consent is granted
     * afterwards. The bundle defaults to null for events that carry no parameters.
     */
    private fun logEvent(eventName: String, bundle: Bundle? = null) {
        if (!analyticsController.isEnabled()) return
        firebaseAnalyticsWrapper.logEvent(eventName, bundle)
    }

    /**
     * Parameterless events like this one pass only the name, so the tracker receives a null
     * bundle.
     */
    override fun trackPlannerView() {
        logEvent("planner_view")
    }

    override fun trackModeTap(transportMode: TransportMode) {
        // With no suffix, a mode whose type and subType are both null logs the bare name
        // "mode_tap".
        val eventName = buildEventName("mode_tap", transportMode, null)
        logEvent(eventName)
    }

    override fun trackViewResult(transportMode: TransportMode, operator: String?) {
        val eventName = buildEventName("view", transportMode, "result")
        // The operator key is written even when operator is null, so the bundle always holds the
        // key, with a null value in that case.
        val bundle = Bundle().apply {
            putString("operator", operator)
        }
        logEvent(eventName, bundle)
    }

    override fun trackScrollResult(transportMode: TransportMode, operator: String?) {
        // This builds the same bundle as trackViewResult; only the prefix differs, giving names of
        // the form "scroll_<type>_<subType>_result".
        val eventName = buildEventName("scroll", transportMode, "result")
        val bundle = Bundle().apply {
            putString("operator", operator)
        }
        logEvent(eventName, bundle)
    }

    override fun trackViewIntermodalRouteOverview() {
        logEvent("view_intermodal_route_overview")
    }

    override fun trackTapCloseIntermodalRouteOverview() {
        logEvent("tap_close_intermodal_route_overview")
    }

    override fun trackTapBookIntermodalRideButton() {
        logEvent("tap_book_intermodal_ride_button")
    }

    override fun trackTapDoNotBookIntermodalRideButton() {
        logEvent("tap_do_no_book_intermodal_ride_button")
    }

    override fun trackTapPtAlternativeButton() {
        logEvent("tap_pt_alternative_button")
    }

    override fun trackOpenRideFromRideCard() {
        logEvent("open_ride_from_ride_card")
    }

    override fun trackCallMapButtonTapped() {
        logEvent("call_map_button_tappped")
    }

    override fun trackCancelButtonTapped() {
        logEvent("cancel_button_tapped")
    }

    override fun trackViewRideshareResultWithTimeError() {
        logEvent("view_rideshare_result_with_time_error")
    }

    override fun trackViewRidepoolingCannibalisationError() {
        logEvent("view_ridepooling_cannibalisation_error")
    }

    override fun trackArriveFirstShortcut() {
        logEvent("arrive_first_shortcut")
    }

    override fun trackArriveSecondShortcut() {
        logEvent("arrive_second_shortcut")
    }

    override fun trackArriveThirdShortcut() {
        logEvent("arrive_third_shortcut")
    }

    override fun trackArriveLater() {
        logEvent("arrive_later")
    }

    override fun trackDepartFirstShortcut() {
        logEvent("depart_first_shortcut")
    }

    override fun trackDepartSecondShortcut() {
        logEvent("depart_second_shortcut")
    }

    override fun trackDepartThirdShortcut() {
        logEvent("depart_third_shortcut")
    }

    override fun trackDepartNow() {
        logEvent("depart_now")
    }

    override fun trackDepartLater() {
        logEvent("depart_later")
    }

    override fun trackTapRequestRideButton() {
        logEvent("tap_request_ride_button")
    }

    override fun trackTapDoNotRequestRideButton() {
        logEvent("tap_do_not_request_ride_button")
    }

    override fun trackAdjustTimeFromUnavailableError() {
        logEvent("adjust_time_from_unavailable_error")
    }

    override fun trackResetTimeFromRideshareCard() {
        logEvent("reset_time_from_rideshare_card")
    }

    override fun trackResetOptionsFromRideshareCard() {
        logEvent("reset_options_from_rideshare_card")
    }

    override fun trackTapBookButton() {
        logEvent("tap_book_button")
    }

    override fun trackRideBooked(numberOfPassengers: Int) {
        // The passenger count travels as an int parameter rather than in the event name, so one
        // event name covers every count.
        val bundle = Bundle().apply {
            putInt("number_of_passengers", numberOfPassengers)
        }
        logEvent("booked_ride", bundle)
    }

    override fun trackRideNotAvailableAnymore() {
        logEvent("ride_not_available_anymore")
    }

    override fun trackRideRequestCancelled() {
        logEvent("ride_request_cancelled")
    }

    override fun trackOriginDestinationTooClose() {
        logEvent("origin_destination_too_close")
    }

    override fun trackOriginDestinationTooFar() {
        logEvent("origin_destination_too_far")
    }

    override fun trackOutOfOperatingArea() {
        logEvent("out_of_operating_area")
    }

    override fun trackNoRideAvailable() {
        logEvent("no_ride_available")
    }

    override fun trackDismissRejectedRide() {
        logEvent("dismiss_rejected_ride")
    }

    override fun trackDismissFailedRide() {
        logEvent("dismiss_failed_ride")
    }

    override fun trackCallReceived() {
        logEvent("call_received")
    }

    override fun trackCallAccepted() {
        logEvent("call_accepted")
    }

    override fun trackCallDeclined() {
        logEvent("call_declined")
    }

    override fun trackCallEndedByPassenger() {
        logEvent("call_ended_by_passenger")
    }

    override fun trackCallEndedByDriver() {
        logEvent("call_ended_by_driver")
    }

    override fun trackCallMuted() {
        logEvent("call_muted")
    }

    override fun trackCallUnmuted() {
        logEvent("call_unmuted")
    }

    override fun trackCallMicrophonePermissionAccepted() {
        logEvent("call_microphone_permission_accepted")
    }

    override fun trackCallAudioDevice(audioDevice: String) {
        // The device string is passed through unchanged under the "audio_device" key.
        val bundle = Bundle().apply {
            putString("audio_device", audioDevice)
        }
        logEvent("call_audio_device", bundle)
    }

    override fun trackCallScreenEnteredFromNotification() {
        logEvent("call_screen_entered_from_notification")
    }

    override fun trackExitRideScreen() {
        logEvent("exit_ride_screen")
    }

    override fun trackRideCancelledByUser() {
        logEvent("ride_cancelled_by_user")
    }

    override fun trackRideCancelledByDriver() {
        logEvent("ride_cancelled_by_driver")
    }

    override fun trackOpenExternalAppFromReminder() {
        logEvent("open_external_app_from_reminder")
    }

    override fun trackOpenExternalAppFromRideScreen() {
        logEvent("open_external_app_from_ride_screen")
    }

    override fun trackRateRide(rating: Int) {
        // Each call logs two events: a generic "rate_ride" and one with the rating in its name.
        // For example, rating 4 gives "rate_ride_4_stars". Each passes the consent check on its
        // own.
        logEvent("rate_ride")
        logEvent("rate_ride_%d_stars".format(rating))
    }

    override fun trackRateReasons() {
        logEvent("rate_reasons")
    }

    override fun trackRateComment() {
        logEvent("rate_comment")
    }

    override fun trackRateDismiss() {
        logEvent("rate_dismiss")
    }

    override fun trackCompleteRideshare() {
        logEvent("complete_rideshare")
    }

    override fun trackDismissTicketReminder() {
        logEvent("dismiss_ticket_reminder")
    }

    override fun trackHideTicketReminderForever() {
        logEvent("hide_ticket_reminder_forever")
    }

    override fun trackAllowCurrentLocation() {
        logEvent("allow_current_location")
    }

    override fun trackSearchWithOptions(options: List<String>) {
        // Each option string becomes its own key with value 1, recording which options were set.
        // Duplicate entries collapse onto one key. An empty list still logs "search_with_options",
        // with an empty bundle.
        val bundle = Bundle().apply {
            options.forEach {
                putInt(it, 1)
            }
        }
        logEvent("search_with_options", bundle)
    }

    override fun trackEnableWheelchairOption() {
        logEvent("enable_wheelchair_option")
    }

    override fun trackEnableBoosterSeatOption() {
        logEvent("enable_booster_seat_option")
    }

    override fun trackEnableChildSeatOption() {
        logEvent("enable_child_seat_option")
    }

    override fun trackEnableLuggageOption() {
        logEvent("enable_luggage_option")
    }

    override fun trackSkipLogin() {
        logEvent("skip_login")
    }

    override fun trackLoginFromRideshareResult() {
        logEvent("login_from_rideshare_result")
    }

    override fun trackLoginFromSideMenu() {
        logEvent("login_from_side_menu")
    }

    override fun trackUserSignedUp() {
        logEvent("user_signed_up")
    }

    override fun trackSearchRoutes(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double,
    ) {
        logEvent("search_routes")
    }

    override fun trackSetLocationFromList() {
        logEvent("set_location_from_list")
    }

    override fun trackSetLocationFromMap() {
        logEvent("set_location_from_map")
    }

    override fun recordError(throwable: Throwable) {
        // Exceptions go to logException rather than logEvent, so the consent check is repeated
        // here. When tracking is disabled, the throwable is dropped without being recorded.
        if (!analyticsController.isEnabled()) return
        firebaseAnalyticsWrapper.logException(throwable)
    }

    override fun trackOpenAppLink(appName: String) {
        // The app name is passed as a parameter, so every target app shares the single
        // "open_app_link" event name.
        val bundle = Bundle().apply {
            putString("app_name", appName)
        }
        logEvent("open_app_link", bundle)
    }

    override fun trackOpenBookingsScreen() {
        logEvent("open_bookings_screen")
    }

    override fun trackCloseBookingsScreen() {
        logEvent("close_bookings_screen")
    }

    override fun trackOpenOptionsScreen() {
        logEvent("open_options_screen")
    }

    override fun trackCloseOptionsScreen() {
        logEvent("close_options_screen")
    }

    override fun trackOpenTimeSettings() {
        logEvent("open_time_settings")
    }

    override fun trackCancelTimeChange() {
        logEvent("cancel_time_change")
    }

    override fun trackOpenChangeName() {
        logEvent("open_change_name")
    }

    override fun trackOpenChangeEmailAddress() {
        logEvent("open_change_email_address")
    }

    override fun trackConfirmEmailChange() {
        logEvent("confirm_email_change")
    }

    override fun trackOpenChangePassword() {
        logEvent("open_change_password")
    }

    override fun trackConfirmPasswordChange() {
        logEvent("confirm_password_change")
    }

    override fun trackOpenChangePhoneNumber() {
        logEvent("open_change_phone_number")
    }

    override fun trackOpenAccountMenu() {
        logEvent("open_account_menu")
    }

    override fun trackTapDeleteAccount() {
        logEvent("tap_delete_account")
    }

    override fun trackConfirmAccountDeletion() {
        logEvent("confirm_account_deletion")
    }

    override fun trackBookingsTapCancelButton() {
        logEvent("bookings_tap_cancel_button")
    }

    override fun trackEditPassengers() {
        logEvent("edit_passengers")
    }

    override fun trackSavePassengerChange() {
        logEvent("save_passenger_change")
    }

    override fun trackCancelPassengerChange() {
        logEvent("cancel_passenger_change")
    }
}
