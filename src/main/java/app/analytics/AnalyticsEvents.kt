/*
 * Declares the analytics calls that screens and flows make, so callers depend on this contract
 * rather than on how events are named or delivered. AnalyticsEventLogger in this package
 * implements it by mapping each method to an event name plus optional parameters, and it sends
 * events only while consent allows. Every method returns Unit and reports nothing back, so callers
 * cannot tell whether an event was sent or dropped.
 */
package app.analytics

import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode

interface AnalyticsEvents {

    fun trackPlannerView()

    /**
     * In AnalyticsEventLogger, the mode's type and subType become part of the event name, not
     * parameters.
     */
    fun trackModeTap(transportMode: TransportMode)

    /**
     * operator may be null. AnalyticsEventLogger still records the operator key, with a null
     * value.
     */
    fun trackViewResult(
        transportMode: TransportMode,
        operator: String?,
    )

    fun trackScrollResult(
        transportMode: TransportMode,
        operator: String?,
    )

    fun trackViewIntermodalRouteOverview()

    fun trackTapCloseIntermodalRouteOverview()

    fun trackTapBookIntermodalRideButton()

    fun trackTapDoNotBookIntermodalRideButton()

    fun trackTapPtAlternativeButton()

    fun trackOpenRideFromRideCard()

    fun trackCallMapButtonTapped()

    fun trackCancelButtonTapped()

    fun trackViewRideshareResultWithTimeError()

    fun trackViewRidepoolingCannibalisationError()

    fun trackArriveFirstShortcut()

    fun trackArriveSecondShortcut()

    fun trackArriveThirdShortcut()

    fun trackArriveLater()

    fun trackDepartFirstShortcut()

    fun trackDepartSecondShortcut()

    fun trackDepartThirdShortcut()

    fun trackDepartNow()

    fun trackDepartLater()

    fun trackTapRequestRideButton()

    fun trackTapDoNotRequestRideButton()

    fun trackAdjustTimeFromUnavailableError()

    fun trackResetTimeFromRideshareCard()

    fun trackResetOptionsFromRideshareCard()

    fun trackTapBookButton()

    /**
     * In AnalyticsEventLogger, the count is sent as an int parameter, not encoded in the name.
     */
    fun trackRideBooked(numberOfPassengers: Int)

    fun trackRideNotAvailableAnymore()

    fun trackRideRequestCancelled()

    fun trackOriginDestinationTooClose()

    fun trackOriginDestinationTooFar()

    fun trackOutOfOperatingArea()

    fun trackNoRideAvailable()

    fun trackDismissRejectedRide()

    fun trackDismissFailedRide()

    fun trackCallReceived()

    fun trackCallAccepted()

    fun trackCallDeclined()

    fun trackCallEndedByPassenger()

    fun trackCallEndedByDriver()

    fun trackCallMuted()

    fun trackCallUnmuted()

    fun trackCallMicrophonePermissionAccepted()

    fun trackCallAudioDevice(audioDevice: String)

    fun trackCallScreenEnteredFromNotification()

    fun trackExitRideScreen()

    fun trackRideCancelledByUser()

    fun trackRideCancelledByDriver()

    fun trackOpenExternalAppFromReminder()

    fun trackOpenExternalAppFromRideScreen()

    /**
     * AnalyticsEventLogger logs two events per call, one of them with the rating embedded in the
     * event name.
     */
    fun trackRateRide(rating: Int)

    fun trackRateReasons()

    fun trackRateComment()

    fun trackRateDismiss()

    fun trackCompleteRideshare()

    fun trackDismissTicketReminder()

    fun trackHideTicketReminderForever()

    fun trackAllowCurrentLocation()

    /**
     * In AnalyticsEventLogger, each entry becomes a parameter key set to 1, and repeated entries
     * merge into one key.
     */
    fun trackSearchWithOptions(options: List<String>)

    fun trackEnableWheelchairOption()
    fun trackEnableBoosterSeatOption()

    fun trackEnableChildSeatOption()
    fun trackEnableLuggageOption()

    fun trackSkipLogin()
    fun trackLoginFromRideshareResult()
    fun trackLoginFromSideMenu()
    fun trackUserSignedUp()

    fun trackSearchRoutes(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double,
    )

    fun trackSetLocationFromList()
    fun trackSetLocationFromMap()
    /**
     * Unlike the track methods, this sends a Throwable instead of a named event, and
     * AnalyticsEventLogger applies the same consent check to it.
     */
    fun recordError(throwable: Throwable)
    fun trackOpenAppLink(appName: String)
    fun trackOpenBookingsScreen()
    fun trackCloseBookingsScreen()
    fun trackOpenOptionsScreen()
    fun trackCloseOptionsScreen()
    fun trackOpenTimeSettings()
    fun trackCancelTimeChange()
    fun trackOpenChangeName()
    fun trackOpenChangeEmailAddress()
    fun trackConfirmEmailChange()
    fun trackOpenChangePassword()
    fun trackConfirmPasswordChange()
    fun trackOpenChangePhoneNumber()
    fun trackOpenAccountMenu()
    fun trackTapDeleteAccount()
    fun trackConfirmAccountDeletion()
    fun trackBookingsTapCancelButton()
    fun trackEditPassengers()
    fun trackSavePassengerChange()
    fun trackCancelPassengerChange()
}
