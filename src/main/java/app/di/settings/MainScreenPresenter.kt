/*
 * Runs the main screen of the ride app. subscribe() wires RxJava streams from the router, ride
 * repository, account, payments, tariffs and call manager into the view, the router and dialogs,
 * and close() tears them down. Ride status strings, booked-ride updates and push-notification
 * extras from restoreState all end in dialogs or in refreshUser. refreshUser clears the stored
 * booking and the route, then either restarts a search or tells the router the booking is
 * finished. Tariff tickets raise a sliding reminder unless the user hid that ticket type in
 * SharedPreferences. Payment requests take a native token flow or a provider-link flow, and both
 * retry through processError.
 */
package app.di.settings

import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import account.network.UserAccountInteractor
import app.analytics.AnalyticsEvents
import app.connect.api.ConnectService
import app.errordialog.ErrorDialogPresenter
import app.booking.RideRepository
import app.call2.CallManager
import cgc.citylink.R
import app.detail.di.BackendConfigurationInteractor
import analytics.consent.AnalyticsConsentStore
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.ride.flags.RideFlag
import app.support.IntentFactory
import app.booking2.JourneyInteractor
import app.booking2.PlacesInteractor
import app.booking2.RideBookingInteractor
import io.dortatia.connect.base.pushNotifications.PushNotificationType
import io.dortatia.connect.data.Location
import io.dortatia.connect.data.links.Link
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.isActive
import io.dortatia.connect.data.ride.isCancelledByPassenger
import io.dortatia.connect.data.routes.Tariff
import io.dortatia.connect.utils.applyIoMainSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import app.location.LocationPermissionController
import app.location.LocationProvider
import login.UserSession
import mainscreen.LifecycleState
import router.MainScreenRouter
import mainscreen.ScreenType
import app.header.di.PaymentRepository
import app.ui.slidingdialog.SlidingDialogModel
import timepicker.TimePickerState
import timepicker.TripDirection
import app.analytics3.AnalyticsTracker
import mainscreen.injection.MainScreenView

/**
 * Extends ErrorDialogPresenter with the dialog helper, which supplies the addDisposable,
 * clearDisposables and processError calls used here. Collaborators are used by their parameter
 * names, which differ from their types: the RideRepository is held as bookingInteractor, for
 * example, and JourneyInteractor as mainScreenInteractor.
 */
class MainScreenPresenter(private val mainScreenView: MainScreenView,
                                   private val mainScreenRouter: MainScreenRouter,
                                   private val locationSettingsManager: LocationPermissionController,
                                   private val mainScreenInteractor: JourneyInteractor,
                                   private val currentLocationInteractor: LocationProvider,
                                   private val bookingInteractor: RideRepository,
                                   private val userAccountInteractor: UserAccountInteractor,
                                   private val userFeedbackInteractor: RideBookingInteractor,
                                   private val timeInteractor: TimePickerState,
                                   private val defaultPlacesInteractor: PlacesInteractor,
                                   private val backendConfigurationInteractor: BackendConfigurationInteractor,
                                   private val voiceCallInteractor: CallManager,
                                   private val paymentsInteractor: PaymentRepository,
                                   private val connectApi: ConnectService,
                                   private val userAccountPersisterHelper: UserSession,
                                   private val analyticsController: AnalyticsConsentStore,
                                   private val analyticsSender: AnalyticsEvents,
                                   private val intentHelper: IntentFactory,
                                   private val resources: Resources,
                                   private val sharedPreferences: SharedPreferences,
                                   private val errorMapper: ErrorMapper,
                                   private val dialogHelper: DialogPresenter,
                                   private val firebaseAnalyticsWrapper: AnalyticsTracker) : ErrorDialogPresenter(dialogHelper), MainScreenContract {

    // Does nothing unless the option carries a deep-link name. The link is fetched on the IO
    // scheduler and the reminder is shown on the main thread. If the fetch fails, the same
    // reminder still appears, only without a link, so the user keeps the disclaimer and the
    // instructions.
    private fun handlePurchaseOption(option: Tariff.TariffTicket.PurchaseOption, disclaimer: String?, type: Tariff.TariffTicket.Type?) {

        option.properties.deepLinkName?.let {

            val disposable = connectApi.getLink(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                                   showTicketReminder(disclaimer, option.instructions, type, it.link)
                               }, {
                                   showTicketReminder(disclaimer, option.instructions, type)
                               })

            // Registered so that close() disposes a fetch that is still pending.
            addDisposable(disposable)
        }
    }

    private fun handleTicket(ticket: Tariff.TariffTicket) {

        val purchaseOptions = ticket.purchaseOptions
        val disclaimer = ticket.disclaimer
        val type = ticket.type
        // An option with a deep link is preferred; otherwise the reminder is shown without a link
        purchaseOptions.firstOrNull { option -> option.properties.deepLinkName != null }?.let {
            handlePurchaseOption(it, disclaimer, type)
        } ?: run {
            // Example: with options [A without link], the reminder shows A's instructions and no
            // link. With no options and disclaimer "X", the title is "X" and the message is empty.
            // With no options and no disclaimer, nothing is shown.
            purchaseOptions.firstOrNull()?.run {
                showTicketReminder(disclaimer, instructions, type)
            } ?: disclaimer?.let {
                showTicketReminder(it, "", type)
            }
        }
    }

    // clean=true drops the feedback booking. Otherwise a BookingWrapper is handed to the feedback
    // interactor, and the router hears that an intermodal ride finished if a route exists.
    // bookAgain=true restarts the search with the old booking's time, direction, places and
    // tariffs; otherwise the booking is reported finished.
    private fun refreshUser(clean: Boolean = false, bookAgain: Boolean = false) {

        // Read before clearBooking below, because the bookAgain branch still needs its fields.
        val booking = bookingInteractor.getBookedRide()

        if (clean) {
            userFeedbackInteractor.clearBooking()
        } else if (booking is BookedRide.BookingWrapper) {
            userFeedbackInteractor.setBooking(booking)
            mainScreenInteractor.getRoute()?.let {
                mainScreenRouter.onIntermodalRideFinished(it)
            }
        }

        bookingInteractor.clearBooking()

        // If no booking was stored, every argument is null, and startRide falls back to
        // onBookingFinished.
        if (bookAgain) {
            startRide(
                    booking?.at,
                    booking?.by,
                    booking?.from,
                    booking?.to,
                    booking?.rideTariffs
                     )
        } else {
            mainScreenRouter.onBookingFinished()
        }

        // Cleared last, because the intermodal callback above still reads the route.
        mainScreenInteractor.setRoute(null)
    }



    // The ticket type picks the image and the primary button. For PUBLIC_TRANSPORT the button text
    // exists only when the link has an appName. MEDICAL_PRESCRIPTION always gets the "more info"
    // text. Other types get neither. The secondary button is always present, and the negative
    // button stores a preference that silences this ticket type from then on.
    private fun showTicketReminder(title: String?, message: String?, type: Tariff.TariffTicket.Type?, link: Link? = null) {

        var dialogImage: Int? = null
        var primaryButtonContent: String? = null

        when (type) {
            Tariff.TariffTicket.Type.PUBLIC_TRANSPORT -> {
                dialogImage = R.drawable.icon_pt_ticket_reminder_dialog
                primaryButtonContent = link?.appName?.let {
                    resources.getString(R.string.ticket_reminder_sliding_dialog_primary_button, it)
                }
            }
            Tariff.TariffTicket.Type.MEDICAL_PRESCRIPTION -> {
                dialogImage = R.drawable.icon_medical_prescription_reminder_dialog
                primaryButtonContent = resources.getString(R.string.more_info)
            }
            else -> {
            }
        }

        val secondaryButtonContent = resources.getString(R.string.ticket_reminder_sliding_dialog_secondary_button)
        // A null message becomes an empty string. The title and the primary button may stay null.
        val model = SlidingDialogModel(dialogImage, title, message.orEmpty(), primaryButtonContent, secondaryButtonContent)
        val disposable = dialogHelper.showSlidingDialog(model)
                .subscribe { dialogActions ->
                    dialogHelper.dismissSlidingDialog()

                    when (dialogActions) {
                        DialogButton.POSITIVE -> {
                            // With no link, the positive button only closes the dialog.
                            link?.let {
                                analyticsSender.trackOpenExternalAppFromReminder()
                                mainScreenView.launchIntent(intentHelper.createLinkIntent(it))
                            }
                        }
                        DialogButton.NEGATIVE -> {
                            analyticsSender.trackHideTicketReminderForever()
                            when (type) {
                                // These keys must match the ones read in
                                // subscribeToTicketPurchase, or the "hide forever" choice would
                                // have no effect.
                                Tariff.TariffTicket.Type.PUBLIC_TRANSPORT -> sharedPreferences.edit().putBoolean("showTicketReminderKey", false).apply()
                                Tariff.TariffTicket.Type.MEDICAL_PRESCRIPTION -> sharedPreferences.edit().putBoolean("showMedicalTransportTicketReminderKey", false).apply()
                                else -> {
                                }
                            }

                        }
                        else -> analyticsSender.trackDismissTicketReminder()
                    }
                }

        addDisposable(disposable)
    }

    // Returns quietly when there is no payment provider or the provider has no name. The progress
    // dialog is closed on both outcomes. The retry given to processError calls this whole method
    // again, so it shows the dialog and requests the tokens again.
    private fun openNativePayments() {

        val paymentProvider = backendConfigurationInteractor.paymentProvider

        if (paymentProvider == null) return

        paymentProvider.name?.let {

            dialogHelper.showCustomDialog()

            val disposable = paymentsInteractor.requestProviderTokens(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                                   dialogHelper.dismissDefaultDialog()
                                   mainScreenView.navigateToPaymentMethods()
                               }, {
                                   dialogHelper.dismissDefaultDialog()
                                   processError(errorMapper.mapThrowable(it), {
                                       openNativePayments()
                                   })
                               })

            addDisposable(disposable)
        }
    }

    // The configured provider name is used both as the request argument and, in showPaymentsPage,
    // to choose which page opens. A failure retries the whole method through processError.
    private fun openPaymentMethods() {

        val paymentsLink = backendConfigurationInteractor.paymentProviderName

        if (paymentsLink == null) return

        dialogHelper.showCustomDialog()

        val disposable = paymentsInteractor.fetchProviderLinks(paymentsLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               dialogHelper.dismissDefaultDialog()
                               // The management link may be null. It is passed on as is.
                               showPaymentsPage(paymentsLink, it.links.paymentMethodsManagement)
                           }, {
                               dialogHelper.dismissDefaultDialog()
                               processError(errorMapper.mapThrowable(it), {
                                   openPaymentMethods()
                               })
                           })

        addDisposable(disposable)
    }

    private fun showPaymentsPage(provider: String, link: String?) {
        // Only the exact name "swm" opens the dedicated page. Any other provider gets the generic
        // page titled with R.string.payments.
        if (provider == "swm") {
            mainScreenView.openSwm(link)
        } else {
            mainScreenView.showPaymentsPage(R.string.payments, link)
        }
    }

    // The native flow wins when both flags are set. When neither is set, the request is ignored.
    private fun openPayments() {
        when {
            backendConfigurationInteractor.usesNativeFlow -> openNativePayments()
            backendConfigurationInteractor.hasPaymentMethodsManagement         -> openPaymentMethods()
        }

    }

    // Resets the route and the time picker together, so the start screen and an automatic search
    // begin from a clean state.
    private fun resetTimer() {
        mainScreenInteractor.resetRoute()
        timeInteractor.reset()
    }

    // All five values are required. Example: a booking whose rideTariffs is null ends with
    // onBookingFinished instead of a search.
    private fun startRide(at: Date?, by: TripDirection?, from: Location?, to: Location?, rideTariffs: List<Tariff>?) {
        if (by != null &&
            from != null &&
            to != null &&
            at != null &&
            rideTariffs != null) {

            resetTimer()
            mainScreenRouter.startAutomaticSearch(at, by, from, to, rideTariffs)
        } else {
            mainScreenRouter.onBookingFinished()
        }
    }

    // Each emission for this booking is checked: an active ride opens the riding experience, and a
    // "cancelled" ride not cancelled by the passenger shows the driver-cancelled dialog. Other
    // statuses are ignored, and the empty error handler swallows failures. Every call adds its own
    // subscription.
    private fun selectRideWithBookingId(bookingId: String) {

        val disposable = bookingInteractor.observeBookedRide(bookingId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ride ->

                               when {
                                   ride.isActive()                             -> mainScreenRouter.openRidingExperience()
                                   ride.rideStatus == "cancelled" && !ride.isCancelledByPassenger() -> {
                                       showBookingCancelledDialog()
                                   }
                               }
                           }, { })
        addDisposable(disposable)
    }

    override fun hideProgress() {
        mainScreenRouter.onSideMenuClosed()
    }

    // Pauses the lifecycle state and location updates and dismisses the ride. onBackPressed sets
    // RESUMED and resumes location.
    override fun showProgress() {
        mainScreenRouter.setLifecycleState(LifecycleState.PAUSED)
        currentLocationInteractor.pause()
        bookingInteractor.dismissRide()
    }

    // The screen-event observer is registered before the router is set to CREATED. The remaining
    // streams follow, and the analytics consent prompt comes last.
    override fun subscribe() {
        subscribeToMainScreenEvents()
        mainScreenRouter.setLifecycleState(LifecycleState.CREATED)
        subscribeToUserSignature()
        subscribeToOpenPayments()
        subscribeToPaymentMethods()
        subscribeToBookedRide()
        subscribeToBookingStatus()
        subscribeToQuariRix()
        subscribeToTicketPurchase()
        subscribeToVoiceCalls()
        checkAnalyticsPermission()
    }

    // Marks the router DESTROYED, closes any default dialog and destroys the places, location and
    // location-permission collaborators before disposing the collected subscriptions.
    override fun close() {
        mainScreenRouter.setLifecycleState(LifecycleState.DESTROYED)
        dialogHelper.dismissDefaultDialog()
        defaultPlacesInteractor.onDestroy()
        currentLocationInteractor.onDestroy()
        locationSettingsManager.dispose()
        clearDisposables()
    }

    // Terms update opens only when the passengerLegal flag is set. Other signature requirements
    // are ignored here.
    private fun subscribeToUserSignature() {
        val disposable = userAccountInteractor.observeDocumentsNeedingSignature()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ signatureWrapper ->

                               if (signatureWrapper.passengerLegal) {
                                   mainScreenRouter.openTermsUpdate()
                               }
                           })

        addDisposable(disposable)
    }

    // Every payment action request from the router runs openPayments on the main thread.
    private fun subscribeToOpenPayments() {
        val disposable = mainScreenRouter
                .observePaymentActionRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { openPayments() }

        addDisposable(disposable)
    }

    // Only PUBLIC_TRANSPORT and MEDICAL_PRESCRIPTION have a key. Other types leave it null, so no
    // reminder appears. getBoolean defaults to true: a PT tariff with the key never written shows
    // the reminder until the user hides it.
    private fun subscribeToTicketPurchase() {

        val disposable = bookingInteractor.observeTariff()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    var key: String? = null

                    when (it.type) {
                        Tariff.TariffTicket.Type.PUBLIC_TRANSPORT -> key = "showTicketReminderKey"
                        Tariff.TariffTicket.Type.MEDICAL_PRESCRIPTION -> key = "showMedicalTransportTicketReminderKey"
                        else -> {
                        }
                    }

                        if (  key != null && sharedPreferences.getBoolean(key, true)) {
                            handleTicket(it)
                        }

                }

        addDisposable(disposable)
    }

    // A missing user counts as not suspended, so the content is shown.
    private fun updateSuspensionState() {
        val hasSuspension = userAccountPersisterHelper.user?.suspension != null

        if (hasSuspension) {
            mainScreenView.showEmptyState()
        } else {
            mainScreenView.showContent()
        }
    }

    // No observeOn here, unlike most streams in this class, so the handler runs on whatever thread
    // the router emits on. START resets the timer, hides the picker and rechecks suspension.
    // SIDE_MENU only hides the picker. Every other screen shows content.
    private fun subscribeToMainScreenEvents() {

        val disposable = mainScreenRouter.observeScreen()
                .subscribe { screenType ->

                    when (screenType) {
                        ScreenType.START     -> {
                            resetTimer()
                            mainScreenView.hideTimePicker()
                            updateSuspensionState()
                        }
                        ScreenType.SIDE_MENU -> mainScreenView.hideTimePicker()
                        else                 -> mainScreenView.showContent()
                    }
                }

        addDisposable(disposable)
    }

    // The emitted value is ignored. Each emission starts tracking again.
    private fun subscribeToQuariRix() {
        val disposable = bookingInteractor.observeQuariRix()
                .subscribe {
                    bookingInteractor.startTracking()
                }

        addDisposable(disposable)
    }

    // Unknown status strings fall through and do nothing.
    private fun handleBookingStatus(status: String) {

        when (status) {
            "closed"               -> {
                analyticsSender.trackCompleteRideshare()
                // Not clean, so for a BookingWrapper the feedback interactor receives the booking
                // before it is cleared.
                refreshUser(false, false)
            }
            "rejected"             -> {
                onRideRejectedAction()
            }
            "cancelled"            -> {
                showBookingCancelledDialog()

            }
            "reservation_rejected" -> {
                showBookingPaymentFailedDialog()
            }
            "reservation_expired"  -> {
                showBookingProcessingFailureDialog()
            }
        }
    }

    // With an active ride, the ad-hoc dialog offers to search again. Otherwise the plain rejected
    // dialog is shown.
    private fun onRideRejectedAction() {
        val hasActiveRide = bookingInteractor.hasActiveRide()

        if (hasActiveRide) {
            showAdHocBookingCancelled()
        } else {
            showBookingRejectedDialog()

        }
    }

    // Only non-active rides arrive here, because of the filter in subscribeToBookedRide. A
    // passenger's own cancellation is cleared silently, with no dialog.
    private fun handleBookedRide(bookedRide: BookedRide) {

        if (bookedRide.isCancelledByPassenger()) {
            refreshUser(true, false)
        } else {
            handleBookingStatus(bookedRide.rideStatus)
        }

    }

    // Only SHOW_NEXT_RIDE acts. It does nothing when there is no next ride or the ride has no
    // bookingId.
    private fun handleIntentExtra(rideFlag: RideFlag?) {

        when (rideFlag) {
            RideFlag.SHOW_NEXT_RIDE -> {
                bookingInteractor.getNextRide()?.bookingId?.let {
                    selectRideWithBookingId(it)
                }
            }
            else -> {
            }
        }
    }

    private fun handleNotificationEvent(type: PushNotificationType, bookingId: String?) {
        Log.d("ContentValues", "The handleNotificationEvent is : $type")

        when (type) {

            // The rejection only opens the QuariRix screen. The booking is left in place.
            PushNotificationType.BOOKING_REJECT                              -> {
                mainScreenRouter.openQuariRix()

            }

            PushNotificationType.BOOKING_CANCEL                              -> {
                mainScreenRouter.navigateToQuariRix()
                refreshUser(true, false)


            }

            PushNotificationType.BOOKING_ACCEPT_SUCCEEDED,

            PushNotificationType.BOOKING_PICKUP_ETA_UPDATE,
            PushNotificationType.VEHICLE_ARRIVAL_PICKUP                      -> {

                // Without a booking id in the extras, these events are ignored.
                bookingId?.let {
                    selectRideWithBookingId(it)
                }
            }

            PushNotificationType.BOOKING_ACCEPT_PAYMENT_FAILED,
            PushNotificationType.BOOKING_ACCEPT_PAYMENT_METHOD_EXPIRED,
            PushNotificationType.BOOKING_ACCEPT_PAYMENT_METHOD_REAUTHORIZATION_REQUIRED -> {
                // The booking is cleared before payments open. If neither payment flag is set,
                // openPayments does nothing.
                mainScreenRouter.returnToQuariRix()
                refreshUser(true, false)
                openPayments()
            }
            else                                                             -> {
            }
        }

    }

    override fun restoreState(extras: Bundle) {

        val notificationEvent = PushNotificationType.fromValue(extras.getString("event"))
        val rideFlag = RideFlag.fromValue(extras.getString("intent_extra_key"))
        // The booking id is used only by notification events, not by the ride-flag path.
        val bookingId = extras.getString("booking_id")

        // A push notification event is handled first; without one the ride flag is used
        notificationEvent?.let {
            Log.d("ContentValues", "The notificationEvent is : $it")
            handleNotificationEvent(it, bookingId)
        } ?: handleIntentExtra(rideFlag)
    }

    override fun showContent() {
        mainScreenRouter.notifyBackActionPerformed()
    }

    override fun showEmptyState() {
        mainScreenRouter.onSideMenuOpened()
    }

    // Only true refreshes the location services state. false is ignored.
    override fun setLoading(loading: Boolean) {
        if (loading) {
            locationSettingsManager.refreshLocationServicesState()
        }
    }

    override fun navigateToLogin() {
        mainScreenRouter.closeSideMenu()
    }

    // The exception is only logged to the tracker. No dialog is shown.
    override fun showError(exception: Throwable) {
        firebaseAnalyticsWrapper.logException(exception)

    }

    override fun showDialog() {

        // Differs from showContent only by passing true to the router.
        mainScreenRouter.notifyBackActionPerformed(true)
    }

    // Each status message is routed through the same string mapping that booked-ride updates use.
    private fun subscribeToBookingStatus() {
        val disposable = bookingInteractor.observeMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               handleBookingStatus(it)
                           })

        addDisposable(disposable)
    }

    // Any change of payment method resets the ticket counts to an empty map. This stream is
    // registered with the addToDisposables extension, not addDisposable.
    private fun subscribeToPaymentMethods() {
        val disposable = paymentsInteractor.observePaymentMethodChanges()
                .applyIoMainSchedulers()
                .subscribe {
                    mainScreenInteractor.setTicketCounts(HashMap())
                }
        disposable.addToDisposables()
    }

    private fun subscribeToBookedRide() {

        val disposable = bookingInteractor.observeBookedRides()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !it.isActive() }
                .subscribe({ bookedRide ->
                               handleBookedRide(bookedRide)
                           })

        addDisposable(disposable)
    }

    override fun onBackPressed() {
        mainScreenRouter.setLifecycleState(LifecycleState.RESUMED)
        currentLocationInteractor.resume()
        bookingInteractor.confirmBooking()
        updateSuspensionState()
    }

    private fun subscribeToVoiceCalls() {

        // flatMap opens a new permission prompt for every microphone rejection, even while an
        // earlier prompt is still open. Both answers dismiss the permission dialog, and only a
        // positive answer also shows the view's custom dialog.
        val disposable = voiceCallInteractor
                .microphoneRejectedObservable
                .flatMap { dialogHelper.showMicrophonePermissionPrompt() }
                .subscribe {

                    if (it == DialogButton.POSITIVE) {
                        dialogHelper.dismissPermissionDialog()
                        mainScreenView.showCustomDialog()

                    } else {
                        dialogHelper.dismissPermissionDialog()
                    }
                }

        addDisposable(disposable)
    }

    // The positive button clears the booking and restarts the search with its old parameters. Any
    // other action clears the booking without searching.
    private fun showAdHocBookingCancelled() {

        val title = resources.getString(R.string.booking_cancelled_by_driver_dialog_title)
        val message = resources.getString(R.string.adhoc_booking_rejected_dialog_message)

        val disposable = dialogHelper.showDialogWithButtons(title,
                                                                   message,
                                                                   R.drawable.icon_modal_default_booking_cancelled,
                                                                   R.string.search_again,
                                                                   R.string.dismiss
                                                                  )
                .subscribe { action ->
                    if (action == DialogButton.POSITIVE) {
                        refreshUser(true, true)
                    } else {
                        refreshUser(true, false)
                    }
                }

        addDisposable(disposable)
    }

    private fun showBookingCancelledDialog() {
        // Tracked as soon as the dialog is requested, before the user responds.
        analyticsSender.trackRideCancelledByDriver()

        val title = resources.getString(R.string.booking_cancelled_by_driver_dialog_title)
        val message = resources.getString(R.string.booking_cancelled_by_driver_dialog_message)

        val disposable = dialogHelper.showDefaultDialog(title,
                                                        message,
                                                        R.drawable.icon_modal_default_booking_cancelled)
                .subscribe { action ->
                    if (action == DialogButton.POSITIVE || action == DialogButton.CANCEL) {
                        refreshUser(true, false)
                    }
                }

        addDisposable(disposable)
    }

    private fun showBookingPaymentFailedDialog() {

        val title = resources.getString(R.string.booking_payment_failed_dialog_title)
        val message = resources.getString(R.string.booking_payment_failed_dialog_description)

        val disposable = dialogHelper.showDialogWithButtons(title,
                                                                   message,
                                                                   positiveText = R.string.manage_payments,
                                                                   negativeText = R.string.dismiss)
                .subscribe { action ->
                    refreshUser(true, false)
                    if (action == DialogButton.POSITIVE) {
                        mainScreenRouter.requestPaymentAction()
                    }
                }

        addDisposable(disposable)
    }

    private fun showBookingProcessingFailureDialog() {

        val title = resources.getString(R.string.booking_processing_failure_dialog_title)
        val message = resources.getString(R.string.booking_processing_failure_dialog_description)

        val disposable = dialogHelper.showDefaultDialog(title,
                                                        message,
                                                        positiveText = R.string.back)
                .subscribe { action ->
                    if (action == DialogButton.POSITIVE || action == DialogButton.CANCEL) {
                        refreshUser(true, false)
                    }
                }

        addDisposable(disposable)
    }

    private fun showBookingRejectedDialog() {

        val title = resources.getString(R.string.booking_rejected_dialog_title)
        val message = resources.getString(R.string.booking_rejected_dialog_message)

        val disposable = dialogHelper.showDefaultDialog(title,
                                                        message,
                                                        positiveText = R.string.back)
                .subscribe { action ->
                    if (action == DialogButton.POSITIVE || action == DialogButton.CANCEL) {
                        refreshUser(true, false)
                    }
                }

        addDisposable(disposable)
    }

    private fun checkAnalyticsPermission() {
        // Asks only when consent was never set and analytics are not enabled. The dialog cannot be
        // cancelled, and any action other than positive or negative leaves consent unset, so the
        // prompt returns on the next subscribe.
        if (!analyticsController.isConsentSet() && !analyticsController.isEnabled()) {

            val title = resources.getString(R.string.analytics_permission_dialog_title)
            val message = resources.getString(R.string.analytics_permission_dialog_message)

            val disposable = dialogHelper.showDialogWithButtons(title = title,
                                                                       description = message,
                                                                       positiveText = R.string.share_activity,
                                                                       negativeText = R.string.not_now,
                                                                       cancelable = false)
                    .subscribe { action ->
                        when (action) {
                            DialogButton.POSITIVE -> analyticsController.enable()
                            DialogButton.NEGATIVE -> analyticsController.disable()
                            else                  -> {
                            }
                        }
                    }

            addDisposable(disposable)
        }
    }
}
