/*
 * Presents one route item on the main screen and carries it from display to booking.
 * showRouteDetails stores the route model and the router's current results page, and the later
 * steps read both. refreshRoutes checks that the user is logged in, shows the intermodal
 * disclaimer when the route needs it, then chooses between booking at once and first showing a
 * bottom disclaimer. Booking may first ask for microphone permission and ends in navigation to the
 * riding experience. Failed requests go through errorMapper and processError with a lambda that
 * repeats the same call, and the show*Error methods turn specific errors into dialogs whose
 * buttons retry, search again or open another screen.
 */
package app.mainscreen.routes

import account.network.UserAccountInteractor
import app.analytics.AnalyticsEvents
import android.content.Intent
import android.content.res.Resources
import android.view.MotionEvent
import app.audio.MicrophonePermissionHelper
import app.booking2.JourneyInteractor
import app.timepicker2.CalendarMapper
import cgc.citylink.R
import config.AppConfiguration
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.di.config.IntermodalDisclaimerMapper
import app.di.config.RideRequestDisclaimerMapper
import app.errors.ErrorMapper
import app.support.IntentFactory
import io.dortatia.connect.data.AutomaticSearchData
import io.dortatia.connect.data.routes.isIntermodal
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemView
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteType
import io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum
import io.dortatia.connect.utils.TimeUtils
import java.util.concurrent.TimeUnit
import login.UserSession
import mainscreen.LifecycleState
import mainscreen.MainScreenView
import mainscreen.ScreenType
import app.header.di.PaymentRepository
import app.di.settings.BaseMainScreenPresenter
import app.routes.SheetState
import timepicker.Clock
import timepicker.TimePickerState
import timepicker.TripDirection
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Only stores injected collaborators. The view, router and dialog presenter given to
 * BaseMainScreenPresenter are the same instances this class calls directly, so dialogs and router
 * calls from either class act on the same objects.
 */
class NormalRoutePresenter(
    private val routeItemView: RouteItemView,
    private val mainScreenRouter: MainScreenView,
    private val mainScreenInteractor: JourneyInteractor,
    private val routesCalendarMapper: CalendarMapper<String?>,
    private val routeToBottomDisclaimerModelMapper: RideRequestDisclaimerMapper,
    private val routeToIntermodalDisclaimerModelMapper: IntermodalDisclaimerMapper,
    private val errorMapper: ErrorMapper,
    private val dialogHelper: DialogPresenter,
    private val analyticsSender: AnalyticsEvents,
    private val userAccountPersisterHelper: UserSession,
    private val userAccountInteractor: UserAccountInteractor,
    private val timeInteractor: TimePickerState,
    private val appConfiguration: AppConfiguration,
    private val intentHelper: IntentFactory,
    private val resources: Resources,
    private val paymentsInteractor: PaymentRepository,
    private val clock: Clock,
    private val microphonePermissionsHandler: MicrophonePermissionHelper
) : BaseMainScreenPresenter(
    routeItemView,
    mainScreenRouter,
    dialogHelper
), RoutesView {

    /**
     * This is lateinit, and triggerRouteChecker and trackRouteSelection read it, so calling either
     * before showRouteDetails throws UninitializedPropertyAccessException.
     */
    private lateinit var normalRouteModel: NormalRouteModel
    /**
     * The route whose details are shown: the router's results page when showRouteDetails gets
     * them. refreshRoutes and hideBottomSheet act on it.
     */
    private var routeIndex = 0

    // After each emission, searches again once the results screen is resumed.
    private fun <T> subscribeToStateStream(state: Observable<T>): Unit {
        addDisposable(
            state.flatMap {
                mainScreenRouter.observeLifecycleState().filter {
                    it == LifecycleState.RESUMED
                            && mainScreenRouter.screen === ScreenType.RESULTS
                }.take(1L)
            }.subscribe({
                performSearch()
            })
        )
    }

    /**
     * canResolve is checked before openActivity, so an intent that no installed app can handle
     * never reaches the view. The user gets the no-phone-app dialog instead.
     */
    override fun launchIntent(intent: Intent): Unit {
        if (intentHelper.canResolve(intent)) {
            routeItemView.openActivity(intent)
        } else {
            val title = resources.getString(R.string.no_phone_app_error_title)
            val description = resources.getString(R.string.no_phone_app_error_message)
            showDefaultDialog(title, description)
        }
    }

    /**
     * Hides the item and turns ride-now back on. These are the same two steps that showHome takes
     * after a failed search.
     */
    override fun clearRoutes(): Unit {
        routeItemView.makeGone()
        mainScreenRouter.setRideNowEnabled(true)
    }

    /**
     * The positive button retries the failed action; any other action closes the dialog.
     */
    override fun showNoInternetError(
        errorViewModel: ErrorViewModel,
        tryAgainBlock: () -> Unit
    ): Disposable {
        // The returned Disposable is not passed to addDisposable, so disposing it is up to the
        // caller.
        return dialogHelper.showDialogWithButtons(
            title = errorViewModel.title,
            description = resources.getString(R.string.booking_internet_failure_dialog_description),
            positiveText = R.string.booking_internet_failure_dialog_button,
            negativeText = R.string.dismiss
        ).subscribe({ buttonAction ->
            if (buttonAction === DialogButton.POSITIVE) {
                // The retry runs without dismissing the dialog first. Only the non-positive branch
                // dismisses it.
                tryAgainBlock()
            } else {
                dialogHelper.dismissDefaultDialog()
            }
        })
    }

    override fun showLoadingState(snappingState: SheetState): Unit {
        // Only COLLAPSED and ANCHORED tell the router that the details sheet snapped. Every other
        // sheet state is ignored.
        when (snappingState) {
            SheetState.COLLAPSED,
            SheetState.ANCHORED -> {
                mainScreenRouter.notifyRouteDetailsScreenSnapped()
            }
            else -> Unit
        }
    }

    override fun showPaymentFailedError(errorViewModel: ErrorViewModel): Disposable {
        // The configuration flag picks the dialog. When it is on, the user gets a two-button
        // dialog that can open payment management. When it is off, the user gets a single OK
        // dialog.
        return if (appConfiguration.isSideMenuPaymentMethodsEnabled) {
            dialogHelper.showDialogWithButtons(
                errorViewModel.title,
                errorViewModel.description,
                positiveText = R.string.manage_payments,
                negativeText = R.string.dismiss
            ).subscribe({ action ->
                when (action) {
                    DialogButton.POSITIVE -> {
                        // The positive button hands off to the router without dismissing the
                        // dialog here. Any action other than POSITIVE or NEGATIVE is ignored.
                        mainScreenRouter.requestPaymentAction()
                    }
                    DialogButton.NEGATIVE -> {
                        dialogHelper.dismissDefaultDialog()
                    }
                    else -> Unit
                }
            })
        } else {
            dialogHelper.showDefaultDialog(
                errorViewModel.title,
                errorViewModel.description,
                positiveText = R.string.ok
            ).subscribe({ action ->
                if (action === DialogButton.POSITIVE) {
                    // Only the positive button dismisses the dialog. Other actions from the
                    // single-button dialog do nothing.
                    dialogHelper.dismissDefaultDialog()
                }
            })
        }
    }

    override fun showPointsTooCloseError(errorViewModel: ErrorViewModel): Disposable {
        // No dialog is shown, only an analytics event. The already-disposed Disposable lets
        // callers treat this result like the ones from the dialog-based handlers.
        analyticsSender.trackOriginDestinationTooClose()
        return Disposables.disposed()
    }

    override fun showRideRequestNotAcceptedError(errorViewModel: ErrorViewModel): Disposable {
        return dialogHelper.showDefaultDialog(errorViewModel.title,
            errorViewModel.description,
            R.drawable.ic_attention_low_fare,
            R.string.search_again).subscribe({
            // Search again reruns performSearch with the time and direction currently saved in the
            // time picker. Other buttons do nothing here.
            if (it === DialogButton.POSITIVE) {
                performSearch()
            }
        })
    }


    override fun scrollToRoute(index: Int): Unit {
        // Scrolls only for indexes up to the view's anchored snap. The scroll value is the index
        // plus the peek height in pixels, so index 2 with a peek height of 120 gives 122.
        if (index <= routeItemView.anchoredSnap) {
            val peekHeight = calculatePeekHeight()
            val snap = index + peekHeight
            mainScreenRouter.onRouteDetailsVerticalScroll(snap)
        }
    }

    override fun onStartState() {
        routeItemView.resetScroll()
    }

    /**
     * The base subscriptions are set up first. The searches that the planner, the time, the options and the
     * account ask for are the results' (app.mainscreen.RoutesPresenter, which hears the same events): the route
     * item shows one of their routes and sends no search of its own.
     */
    override fun subscribe(): Unit {
        // The base subscriptions come first, then the screen-type stream. Route scrolling is
        // enabled last, once the listeners are in place.
        super.subscribe()
        subscribeToSheetState()
        routeItemView.enableRouteScrolling()
    }

    override fun hideBottomSheet(): Unit {
        // This tracks the event and notifies the router, then requests the ticket for routeIndex.
        // That is the results page captured by the latest showRouteDetails, not an index taken
        // from this call.
        analyticsSender.trackEditPassengers()
        mainScreenRouter.onTicketButtonClick()
        requestTicket(routeIndex)
    }

    override fun showRouteDetails(itemData: NormalRouteModel) {
        // The index is read from the router at the moment of the call, not from itemData. If the
        // results page changes later, routeIndex keeps the old value until showRouteDetails runs
        // again.
        this.normalRouteModel = itemData
        routeIndex = mainScreenRouter.resultsPage
    }

    override fun handleTouchEvent(event: MotionEvent): Unit {
        // Touches that start outside the item go on to the router. Every touch, inside or outside,
        // is also passed to the book control.
        if (!routeItemView.isTouchDownInside(event)) {
            mainScreenRouter.dispatchTouch(event)
        }
        routeItemView.dispatchBookTouch(event)
    }

    override fun triggerRouteChecker(): Unit {
        // Selection is tracked before the item is shown. The checkout is shown only for bookable
        // routes and hidden for all others.
        trackRouteSelection()
        if (normalRouteModel.isBookable) {
            routeItemView.showCheckout()
        } else {
            routeItemView.hideCheckout()
        }
        routeItemView.makeVisible()
    }

    override fun refreshRoutes(): Unit {
        println("REACHED: ")
        analyticsSender.trackTapBookButton()
        // A logged-out user is sent to login and no route is looked up. A logged-in user gets
        // routeIndex resolved through the interactor, and a null route ends the call with no
        // dialog.
        if (userAccountPersisterHelper.isLoggedIn()) {
            val route = mainScreenInteractor.getRouteAt(routeIndex)
            if (route != null) {
                // Intermodal routes show their disclaimer first, and that disclaimer's positive
                // button continues into chooseBookingFlow. Other routes go to chooseBookingFlow
                // directly.
                if (route.isIntermodal()) {
                    showIntermodalDisclaimer(this.routeIndex)
                } else {
                    chooseBookingFlow(this.routeIndex)
                }
            }
        } else {
            dialogHelper.openLoginScreen()
            analyticsSender.trackLoginFromRideshareResult()
        }
    }


    override fun showAccountSuspendedError(errorViewModel: ErrorViewModel): Disposable {
        // The positive button opens the account-suspension screen. Any other action dismisses the
        // dialog.
        return dialogHelper.showDefaultDialog(errorViewModel.title,
            errorViewModel.description,
            positiveText = R.string.restore_account)
            .subscribe({
                if (it === DialogButton.POSITIVE) {
                    mainScreenRouter.openAccountSuspension()
                } else {
                    dialogHelper.dismissDefaultDialog()
                }
            })
    }

    override fun showBookingNotConfirmedError(errorViewModel: ErrorViewModel): Disposable {
        // The event is tracked before the dialog shows. Only the positive search-again button
        // starts a new search, and other actions leave the dialog to the dialog presenter.
        analyticsSender.trackRideNotAvailableAnymore()
        return dialogHelper.showDefaultDialog(errorViewModel.title,
            errorViewModel.description,
            R.drawable.ic_attention_low_fare,
            positiveText = R.string.search_again)
            .subscribe({
                if (it === DialogButton.POSITIVE) {
                    performSearch()
                }
            })
    }

    private fun trackRouteSelection() {
        // NORMAL routes send the operator name, and every other type sends null.
        // SEARCHING_BY_NOT_DEPART_NOW_ERROR also sends a time-error event before the view event.
        when (normalRouteModel.type) {
            RouteType.NORMAL -> analyticsSender.trackViewResult(
                normalRouteModel
                    .transportMode,
                normalRouteModel.operatorName
            )
            RouteType.SEARCHING_BY_NOT_DEPART_NOW_ERROR -> {
                analyticsSender.trackViewRideshareResultWithTimeError()
                analyticsSender.trackViewResult(normalRouteModel.transportMode, null)
            }
            else -> analyticsSender.trackViewResult(normalRouteModel.transportMode, null)
        }
    }

    private fun subscribeToAutomaticSearch(): Unit {
        addDisposable(
            mainScreenRouter.observeAutomaticSearchData()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    performAutomaticSearch(data)
                }))
    }

    private fun performAutomaticSearch(data: AutomaticSearchData) {
        onStartState()
        timeInteractor.setEarliestTime(data.at, data.by)
        mainScreenInteractor.setEndpoints(data.from, data.to, data.tariffs)
        // Reload shortly after the new endpoints have been set.
        Single.just(Unit)
            .delay(100L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                reloadRoutes()
            }
    }

    private fun performBooking(index: Int, audioEnabled: Boolean) {
        // showCustomDialog acts as the progress indicator for the request. The microphone-accepted
        // event is sent only when audio is enabled.
        dialogHelper.showCustomDialog()
        if (audioEnabled) analyticsSender.trackCallMicrophonePermissionAccepted()
        // The selection request runs on the io scheduler, and its result is handled on the main
        // thread so that dialogs and navigation touch views safely. On failure, the retry lambda
        // repeats the booking with the same index and audio flag.
        addDisposable(mainScreenInteractor.updateRouteSelection(index, audioEnabled)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                dialogHelper.dismissDefaultDialog()
                mainScreenRouter.navigateToRidingExperience()
            }, {
                dialogHelper.dismissDefaultDialog()
                val model = errorMapper.mapThrowable(it)
                processError(model, { performBooking(index, audioEnabled) })
            }))
    }

    private fun performSearch() {
        // The time is null when now is selected. In every other case it is the picker's selection
        // formatted by routesCalendarMapper.
        val timeParameter = getFormattedTime()
        val direction = timeInteractor.getSavedDirection()
        // The results screen opens and the progress dialog shows before the request starts.
        // Success only dismisses the dialog, so showing the results is left to whatever observes
        // the search outcome.
        mainScreenRouter.openResults()
        dialogHelper.showCustomDialog()
        addDisposable(mainScreenInteractor.searchRoutes(timeParameter, direction.value)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                dialogHelper.dismissDefaultDialog()
            }, {
                // A failed search dismisses the progress dialog and returns to the home state
                // before the error is mapped. The retry lambda reruns the whole search, and that
                // rerun reads the time and direction again.
                dialogHelper.dismissDefaultDialog()
                showHome()
                val error = errorMapper.mapThrowable(it)
                processError(error, { performSearch() })
            }))
        // Tracking runs right after the request is subscribed, not when it finishes. The search
        // and shortcut events are therefore sent even when the search later fails.
        trackSearchEvent(direction)
        trackShortcutUsage()
    }

    private fun reloadRoutes() {
        mainScreenRouter.resultsPage = -1
        performSearch()
    }

    private fun checkMicrophoneAndBook(index: Int) {
        // There are three cases. With the permission already granted, the booking uses audio. If
        // the rationale was already shown, the booking proceeds without audio and without asking.
        // Otherwise an explanation dialog is shown first.
        if (microphonePermissionsHandler.hasMicrophonePermission()) {
            performBooking(index, true)
        } else if (microphonePermissionsHandler.hasShownRationale()) {
            performBooking(index, false)
        } else {
            val title = resources.getString(R.string.microphone_permissions_title)
            var message = resources.getString(R.string.microphone_permissions_description)
            // The description string holds a format placeholder, and the app name is inserted into
            // it.
            message =
                String.format(message, resources.getString(R.string.app_name))
            // Any button on the explanation dialog starts observing the permission result. Each
            // emitted value is passed straight to performBooking as the audio flag.
            addDisposable(dialogHelper.showDefaultDialog(title, message).subscribe({ _ ->
                addDisposable(microphonePermissionsHandler.observeMicrophonePermission().subscribe({
                    performBooking(index, it)
                }))
            }))
        }
    }

    private fun requestTicket(index: Int) {
        // The same progress dialog covers the region request. Success only dismisses it, and
        // failure retries with the same index through processError.
        dialogHelper.showCustomDialog()
        addDisposable(mainScreenInteractor.observeRegion(index)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                dialogHelper.dismissDefaultDialog()
            }, {
                dialogHelper.dismissDefaultDialog()
                val error = errorMapper.mapThrowable(it)
                processError(error, { requestTicket(index) })
            }))
    }

    private fun trackSearchEvent(direction: TripDirection) {
        // The non-short-circuit and evaluates both sides, which is harmless for two Booleans. A
        // departure with now selected tracks depart-now, any other departure tracks depart-later,
        // and every other direction tracks arrive-later.
        if ((direction == TripDirection.DEPARTURE) and timeInteractor.isNowSelected()) {
            analyticsSender.trackDepartNow()
        } else if (direction == TripDirection.DEPARTURE) {
            analyticsSender.trackDepartLater()
        } else {
            analyticsSender.trackArriveLater()
        }
    }

    private fun trackShortcutUsage() {
        val id = timeInteractor.getShortcut()
        // Only the six named shortcuts send an event. Any other value, including no shortcut,
        // sends nothing.
        when (id) {
            TimePickerShortcutEnum.DEPART_FIRST -> analyticsSender.trackDepartFirstShortcut()
            TimePickerShortcutEnum.DEPART_SECOND -> analyticsSender.trackDepartSecondShortcut()
            TimePickerShortcutEnum.DEPART_THIRD -> analyticsSender.trackDepartThirdShortcut()
            TimePickerShortcutEnum.ARRIVE_FIRST -> analyticsSender.trackArriveFirstShortcut()
            TimePickerShortcutEnum.ARRIVE_SECOND -> analyticsSender.trackArriveSecondShortcut()
            TimePickerShortcutEnum.ARRIVE_THIRD -> analyticsSender.trackArriveThirdShortcut()
            else -> Unit
        }
    }

    private fun showBookingRequest(index: Int) {
        // A null route shows nothing. Otherwise the route is mapped to the bottom-disclaimer view
        // model before the dialog is shown.
        val route = mainScreenInteractor.getRouteAt(index)
        if (route != null) {
            val model = routeToBottomDisclaimerModelMapper.mapDataModelToViewModel(route)
            addDisposable(dialogHelper.showBottomDisclaimer(model).subscribe({ action ->
                when (action) {
                    // The positive button goes through the microphone check before booking.
                    // Negative and any other action just dismiss the dialog, and only negative is
                    // tracked.
                    DialogButton.POSITIVE -> {
                        analyticsSender.trackTapRequestRideButton()
                        checkMicrophoneAndBook(index)
                    }
                    DialogButton.NEGATIVE -> {
                        analyticsSender.trackTapDoNotRequestRideButton()
                        dialogHelper.dismissDefaultDialog()
                    }
                    else -> dialogHelper.dismissDefaultDialog()
                }
            }))
        }
    }

    /**
     * Used after a failed search so that the item does not stay visible over an empty state.
     */
    private fun showHome() {
        routeItemView.makeGone()
        mainScreenRouter.setRideNowEnabled(true)
    }

    private fun showIntermodalDisclaimer(index: Int) {
        // A null route shows nothing. Otherwise the intermodal mapper builds the disclaimer model
        // from the route.
        val route = mainScreenInteractor.getRouteAt(index)
        if (route != null) {
            val model = routeToIntermodalDisclaimerModelMapper.mapDataModelToViewModel(route)
            addDisposable(dialogHelper.showIntermodalDisclaimer(model).subscribe({ action ->
                when (action) {
                    DialogButton.POSITIVE -> {
                        analyticsSender.trackTapBookIntermodalRideButton()
                        // chooseBookingFlow runs before setSelectedTab. When the booking starts at
                        // once, its request is already subscribed by the time the tab is set.
                        chooseBookingFlow(index)
                        mainScreenInteractor.setSelectedTab(index)
                    }
                    DialogButton.NEGATIVE -> {
                        analyticsSender.trackTapDoNotBookIntermodalRideButton()
                        dialogHelper.dismissDefaultDialog()
                    }
                    else -> dialogHelper.dismissDefaultDialog()
                }
            }))
        }
    }

    private fun chooseBookingFlow(index: Int) {
        // Gets the minute count between the clock's current time and the value that
        // getRouteDuration returns for this index.
        val minutesUntilDeparture = TimeUtils.minutesBetween(
            clock.currentTimeMillis(),
            mainScreenInteractor.getRouteDuration(index)
        )
        // Thirty minutes or fewer books directly through the microphone check. A value of 20 books
        // at once, while 45 first shows the bottom booking disclaimer.
        if (minutesUntilDeparture <= 30) {
            checkMicrophoneAndBook(index)
        } else {
            showBookingRequest(index)
        }
    }

    private fun calculatePeekHeight(): Int {
        // getDimension returns pixels as a float, and toInt truncates them, so 120.6 becomes 120.
        return resources.getDimension(R.dimen.multi_time_option_peek_height).toInt()
    }

    private fun getFormattedTime(): String? {
        // A null return is how performSearch asks searchRoutes for now. The mapper's type allows a
        // selected time to map to null as well.
        return if (timeInteractor.isNowSelected()) {
            null
        } else {
            timeInteractor.mapSelectedTime(routesCalendarMapper)
        }
    }

    private fun subscribeToSheetState(): Unit {
        addDisposable(
            mainScreenRouter.observeScreen().subscribe({ currentScreenType ->
                when (currentScreenType) {
                    // Opening ride details resets the snapping and scrolls to the anchored snap
                    // plus the peek height. Returning to the multi-result screen only resets the
                    // scroll.
                    ScreenType.RIDE_DETAILS -> {
                        routeItemView.resetSnapping()
                        mainScreenRouter.onRouteDetailsVerticalScroll(
                            routeItemView.anchoredSnap + calculatePeekHeight()
                        )
                    }
                    ScreenType.MULTI_RESULT -> {
                        onStartState()
                    }
                    else -> Unit
                }
            }, { throwable ->
                analyticsSender.recordError(throwable)
            })
        )
    }

    private fun subscribeToPositionChanges(): Unit {
        addDisposable(
            mainScreenRouter.observeSaveOptionsButtonClick().subscribe({
                reloadRoutes()
            }))
    }

    private fun subscribeToSearchCommands(): Unit {
        addDisposable(
            mainScreenRouter.observeDepartNowButtonClick().subscribe({
                performSearch()
            }))
    }

    private fun subscribeToTimeChanges(): Unit {
        addDisposable(
            mainScreenRouter.observeSaveTicketsButtonClick().subscribe({
                reloadRoutes()
            }))
    }

    private fun subscribeToPerformSearch(): Unit {
        addDisposable(
            mainScreenRouter.observePlannerReadyToSearch().subscribe({
                performSearch()
            }))
    }

}
