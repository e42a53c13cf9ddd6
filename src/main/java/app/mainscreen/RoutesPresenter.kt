/*
 * Drives the route result cards of the main screen. It turns events from the screen's streams into
 * route searches, then shows the mapped results in the view. A search call only reports success or
 * failure: the routes themselves arrive through the interactor's results stream, which replaces
 * the routeModels list that every card position lookup reads. The current card is the router's
 * resultsPage, and refreshSearch sets it to -1 so that no card counts as current until the router
 * gets a new page. Booking from a card passes a login check, disclaimer dialogs and a microphone
 * permission step before the interactor updates the route selection.
 */
package app.mainscreen

import android.content.Intent
import android.content.res.Resources
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.routes.SheetState
import app.booking2.AddressSlot
import app.booking2.JourneyInteractor
import app.di.config.IntermodalDisclaimerMapper
import app.di.config.RideRequestDisclaimerMapper
import app.di.settings.BaseMainScreenPresenter
import app.audio.MicrophonePermissionHelper
import app.analytics.AnalyticsEvents
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.header.di.PaymentRepository
import app.support.IntentFactory
import app.timepicker2.CalendarMapper
import account.network.UserAccountInteractor
import cgc.citylink.R
import login.UserSession
import mainscreen.LifecycleState
import mainscreen.MainScreenView
import mainscreen.ScreenType
import io.dortatia.connect.data.AutomaticSearchData
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.data.routes.isIntermodal
import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteType
import io.dortatia.connect.mainScreen.features.routes.view.RouteResultsView
import io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum
import io.dortatia.connect.utils.TimeUtils
import timepicker.Clock
import timepicker.TimePickerState
import timepicker.TripDirection
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import config.AppConfiguration

class RoutesPresenter(
        private val routesView: RouteResultsView,
        private val mainScreenRouter: MainScreenView,
        private val mainScreenInteractor: JourneyInteractor,
        private val routeResultsModelMapper: BaseRouteResultsMapper<List<RouteModel>>,
        private val routesCalendarMapper: CalendarMapper<String>,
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
        private val microphonePermissionsHandler: MicrophonePermissionHelper,
) : BaseMainScreenPresenter(routesView, mainScreenRouter, dialogHelper), app.mainscreen.MainScreenView {

    /**
     * Results last delivered, in card order, so a card position such as resultsPage indexes this
     * list directly. It is replaced only by onStartState and the results subscription. Lookups use
     * getOrNull because a position may be -1 or past the end.
     */
    private var routeModels = emptyList<RouteModel>()

    /**
     * Clears both the list and the cards, hiding routes and any error. An automatic search runs
     * this first so that old results do not stay on screen while the new search starts.
     */
    override fun onStartState() {
        routeModels = emptyList()
        routesView.resetAllItems()
        routesView.hideRoutes()
        routesView.hideError()
        routesView.setRouteModels(routeModels)
    }

    /**
     * Runs both when results come back empty and when a search fails. The load error replaces the
     * cards, and ride now is enabled again.
     */
    private fun resetRoutesView() {
        routesView.hideRoutes()
        routesView.showLoadError()
        mainScreenRouter.setRideNowEnabled(true)
    }

    /**
     * Returns silently when the interactor has no route at tab. On POSITIVE the booking flow
     * starts before the tab is stored as selected. NEGATIVE and any other button only close the
     * dialog.
     */
    private fun showIntermodalDisclaimer(tab: Int) {
        val route = mainScreenInteractor.getRouteAt(tab) ?: return

        routeToIntermodalDisclaimerModelMapper.mapDataModelToViewModel(route)
                .let { dia ->
                    dialogHelper.showIntermodalDisclaimer(dia)
                            .subscribe {
                                when (it) {
                                    DialogButton.POSITIVE -> {
                                        analyticsSender.trackTapBookIntermodalRideButton()
                                        bookOrShowRoute(tab)
                                        mainScreenInteractor.setSelectedTab(tab)
                                    }
                                    DialogButton.NEGATIVE -> {
                                        analyticsSender.trackTapDoNotBookIntermodalRideButton()
                                        dialogHelper.dismissDefaultDialog()
                                    }
                                    else -> dialogHelper.dismissDefaultDialog()
                                }
                            }
                            .addTo()
                }
    }

    /**
     * Booking needs a logged-in user; otherwise the login screen opens instead. Intermodal routes
     * go through their disclaimer first, and all others go straight to bookOrShowRoute. A missing
     * route at tabIndex ends the call after the tap has already been tracked.
     */
    override fun showRideDetails(tabIndex: Int) {
        analyticsSender.trackTapBookButton()

        if (userAccountPersisterHelper.isLoggedIn()) {
            val route = mainScreenInteractor.getRouteAt(tabIndex) ?: return

            if (route.isIntermodal()) {
                showIntermodalDisclaimer(tabIndex)
            } else {
                bookOrShowRoute(tabIndex)
            }
        } else {
            dialogHelper.openLoginScreen()
            analyticsSender.trackLoginFromRideshareResult()
        }
    }

    override fun handleTouch(event: MotionEvent) = mainScreenRouter.dispatchTouch(event)

    /**
     * Item 0 activates the current card if it holds a normal route. Items 1 and 2 release all
     * cards, and any other id does nothing.
     */
    override fun setBottomNavItem(itemId: Int) {
        when (itemId) {
            0 -> openNormalRoute(mainScreenRouter.resultsPage)

            1,
            2 -> routesView.releaseAllItems()
        }
    }

    /**
     * Runs a full refresh rather than a plain search, so the current page is reset to -1 first.
     */
    override fun hideKeyboard() {
        refreshSearch()
    }

    /**
     * The base class subscribes first. Each helper below then adds its own subscription, which is
     * kept with the presenter's disposables.
     */
    override fun subscribe() {
        super.subscribe()
        subscribeToMainScreenStates()
        subscribeToRouteResults()
        subscribeToPaymentSelection()
        subscribeToTermsUpdates()
        subscribeToSearchClose()
        subscribeToSearchReset()
        subscribeToTransportModeChanges()
        subscribeToPerformSearch()
        subscribeToAutomaticSearch()
        // These three streams do not search at once: each event waits until the screen is resumed
        // on results.
        subscribeToSearchEvents(paymentsInteractor.observePaymentMethodChanges())
        subscribeToSearchEvents(userAccountInteractor.observeLoginUpdates())
        subscribeToSearchEvents(userAccountInteractor.observeLogout())
    }

    /**
     * For each event, waits for the first lifecycle emission that is RESUMED while the screen is
     * RESULTS, then searches once. flatMap keeps every pending wait, so two events that arrive
     * while paused lead to two searches on resume.
     */
    private fun <T> subscribeToSearchEvents(observable: Observable<T>) {

        observable
                .flatMap {
                    mainScreenRouter.observeLifecycleState()
                            .filter { it == LifecycleState.RESUMED && mainScreenRouter.screen == ScreenType.RESULTS }
                            .take(1)
                }
                .subscribe { performSearch() }
                .addTo()
    }

    /**
     * Data is handled on the main thread because startAutomaticSearch touches the view
     * immediately.
     */
    private fun subscribeToAutomaticSearch() {
        mainScreenRouter.observeAutomaticSearchData()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { startAutomaticSearch(it) }
                .addTo()
    }

    private fun subscribeToPerformSearch() {
        mainScreenRouter.observePlannerReadyToSearch()
                .subscribe { performSearch() }
                .addTo()
    }

    /**
     * On RESULTS the view scrolls back to the current card, and AUTOCOMPLETE resets the cards. The
     * ticket info, options, time picker and terms update screens release them. Any other screen
     * leaves the cards as they are.
     */
    private fun subscribeToMainScreenStates() {
        mainScreenRouter.observeScreen()
                .subscribe {
                    when (it) {
                        ScreenType.RESULTS -> routesView.scrollToRoute(mainScreenRouter.resultsPage)
                        ScreenType.AUTOCOMPLETE -> routesView.resetAllItems()
                        ScreenType.TICKET_INFO,
                        ScreenType.OPTIONS,
                        ScreenType.TIME_PICKER,
                        ScreenType.TERMS_UPDATE -> routesView.releaseAllItems()
                        else -> {
                            // pass
                        }
                    }
                }
                .addTo()
    }

    /**
     * Saving options refreshes rather than just searching, so the current page is dropped to -1
     * first; saving tickets below does the same.
     */
    private fun subscribeToPaymentSelection() {
        mainScreenRouter.observeSaveOptionsButtonClick()
                .subscribe { refreshSearch() }
                .addTo()
    }

    /**
     * The mapped list is compared with the old one before it replaces routeModels, because
     * notifyRouteListChanged reads the previous list. onRoutesLoaded then reads the new one.
     */
    private fun subscribeToRouteResults() {
        mainScreenInteractor.observeRouteResults(routeResultsModelMapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    notifyRouteListChanged(it)
                    routeModels = it
                    onRoutesLoaded()
                }
                .addTo()
    }

    /**
     * A depart now click searches while keeping the current page, unlike the refresh paths.
     */
    private fun subscribeToSearchReset() {
        mainScreenRouter.observeDepartNowButtonClick()
                .subscribe { performSearch() }
                .addTo()
    }

    private fun subscribeToSearchClose() {
        mainScreenRouter.observeTimePickerSearch()
                .subscribe { performSearch() }
                .addTo()
    }

    private fun subscribeToTermsUpdates() {
        mainScreenRouter.observeSaveTicketsButtonClick()
                .subscribe { refreshSearch() }
                .addTo()
    }

    /**
     * Counts the minutes between now and the value getRouteDuration returns for the tab. At 30 or
     * fewer, for example 12, the booking goes straight to the microphone step. Above 30, for
     * example 45, the bottom disclaimer must be accepted first, and it then leads to the same
     * step.
     */
    private fun bookOrShowRoute(tab: Int) {
        val driverArrival = clock.currentTimeMillis()
        val minutes = TimeUtils.minutesBetween(driverArrival, mainScreenInteractor.getRouteDuration(tab))

        if (minutes <= 30) {
            requestMicrophonePermissions(tab)
        } else {
            showBookingRouteDialog(tab)
        }
    }

    /**
     * Scrolls to the first card whose transport mode matches the selection. Nothing happens when
     * no card has that mode (index -1) or when that card is already the current page.
     */
    private fun subscribeToTransportModeChanges() {
        mainScreenRouter.observeTransportModeSelection()
                .subscribe {
                    val position = routeModels.indexOfFirst { routeModel ->
                        routeModel.transportMode == it
                    }
                    if (position != -1 && position != mainScreenRouter.resultsPage) {
                        routesView.resetAllItems()
                        routesView.smoothScrollToRoute(position)
                    }
                }
                .addTo()
    }

    /**
     * Only a NormalRouteModel card is activated. Error cards, -1 and positions past the end are
     * ignored.
     */
    private fun openNormalRoute(position: Int) {
        val routeModel = routeModels.getOrNull(position)
        if (routeModel != null && routeModel is NormalRouteModel) {
            routesView.activateItemAt(position)
        }
    }

    /**
     * null stands for leave now. Otherwise the selected time is formatted by routesCalendarMapper
     * and sent with the search.
     */
    private fun getSearchTimestamp(): String? {
        return if (timeInteractor.isNowSelected()) null
        else timeInteractor.mapSelectedTime(routesCalendarMapper)
    }

    /**
     * Normal routes are tracked with their operator name. The departure-time error card sends one
     * extra event, and every other type is tracked without an operator.
     */
    private fun trackRouteSelection(position: Int) {
        val routeModel = routeModels.getOrNull(position) ?: return

        when (routeModel.type) {
            RouteType.NORMAL -> analyticsSender.trackViewResult(
                    routeModel.transportMode,
                    (routeModel as NormalRouteModel).operatorName)
            RouteType.SEARCHING_BY_NOT_DEPART_NOW_ERROR -> {
                analyticsSender.trackViewRideshareResultWithTimeError()
                analyticsSender.trackViewResult(routeModel.transportMode, null)
            }
            else -> analyticsSender.trackViewResult(routeModel.transportMode, null)
        }
    }

    /**
     * Resets all cards when any position shared by both lists changes type. For example, old types
     * NORMAL, NORMAL and new types NORMAL, OUT_OF_REGION_ERROR, NORMAL give lastIndex min(3, 2) -
     * 1 = 1, and index 1 differs, so the cards reset. An empty list on either side never resets,
     * and items past the shorter list are not compared.
     */
    private fun notifyRouteListChanged(newRouteModels: List<RouteModel>) {
        if (newRouteModels.isNotEmpty() && routeModels.isNotEmpty()) {
            val lastIndex = Math.min(newRouteModels.size, routeModels.size) - 1

            if (lastIndex >= 0) {
                for (i in 0..lastIndex) {
                    if (newRouteModels[i].type != routeModels[i].type) {
                        routesView.resetAllItems()
                        break
                    }
                }
            }
        }
    }

    /**
     * Cards are released before the new list is set, and then the current page is reactivated.
     * After refreshSearch that page is -1, so nothing is activated. An empty list shows the load
     * error. Otherwise the routes show, the view scrolls to the chosen mode and ride now is
     * disabled. The router is notified in both cases.
     */
    private fun onRoutesLoaded() {
        routesView.releaseAllItems()
        routesView.setRouteModels(routeModels)
        openNormalRoute(mainScreenRouter.resultsPage)
        if (routeModels.isEmpty()) {
            resetRoutesView()
        } else {
            routesView.showRoutes()
            routesView.hideError()
            scrollToSelectedRoute()
            mainScreenRouter.setRideNowEnabled(false)
        }
        mainScreenRouter.onRouteResultModelListChanged()
    }

    /**
     * After 200 ms on the main thread, scrolls to the first card whose transport mode equals the
     * interactor's, or to card 0 if none matches. The list is read when the delay ends, so it may
     * be newer than when the scroll was scheduled.
     */
    private fun scrollToSelectedRoute() {
        Single.just(Unit)
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    val selectedModel = routeModels.firstOrNull { routeModel ->
                        routeModel.transportMode == mainScreenInteractor.getTransportMode()
                    }
                    val selectedIndex = if (selectedModel != null) routeModels.indexOf(selectedModel) else 0
                    routesView.scrollToRoute(selectedIndex)
                }
    }

    /**
     * Clears old results, then sets the time window from data.at and data.by and the endpoints
     * with tariffs. A refresh follows 100 ms later on the main thread.
     */
    private fun startAutomaticSearch(data: AutomaticSearchData) {
        onStartState()

        timeInteractor.setEarliestTime(data.at, data.by)
        mainScreenInteractor.setEndpoints(data.from, data.to, data.tariffs)
        Single.just(Unit)
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    refreshSearch()
                }
    }

    /**
     * isFromMicrophone is passed to the interactor and also decides whether the
     * accepted-permission event is sent. The update runs on the io scheduler and reports back on
     * main. Success closes the progress dialog and opens the riding experience. An error whose
     * mapped description contains "insufficient funds" gets a plain alert. Any other error goes to
     * processError with a retry that repeats the booking with the same arguments.
     */
    private fun performBooking(position: Int, isFromMicrophone: Boolean) {
        dialogHelper.showCustomDialog()
        if (isFromMicrophone) {
            analyticsSender.trackCallMicrophonePermissionAccepted()
        }
        mainScreenInteractor.updateRouteSelection(position, isFromMicrophone)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            dialogHelper.dismissDefaultDialog()
                            mainScreenRouter.navigateToRidingExperience()
                        },
                        {
                            dialogHelper.dismissDefaultDialog()
                            val errorViewModel = errorMapper.mapThrowable(it)
                            if (errorViewModel.description.contains("insufficient funds")) {
                                dialogHelper.showAlertDialog(errorViewModel.title, errorViewModel.description)
                            } else {
                                processError(errorViewModel) { performBooking(position, isFromMicrophone) }
                            }
                        })
                .addTo()
    }

    /**
     * Opens the results screen and a progress dialog, then searches with the chosen time and
     * direction. Success only closes the dialog, because the routes arrive through
     * subscribeToRouteResults. Failure also puts the cards into the load error state and passes
     * the error to processError with a retry that searches again. Time and shortcut analytics are
     * sent as the search starts, whatever its outcome.
     */
    private fun performSearch() {
        val timestamp = getSearchTimestamp()
        val direction = timeInteractor.getSavedDirection()

        mainScreenRouter.openResults()
        dialogHelper.showCustomDialog()
        mainScreenInteractor.searchRoutes(timestamp, direction.value)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            dialogHelper.dismissDefaultDialog()
                        },
                        {
                            dialogHelper.dismissDefaultDialog()
                            resetRoutesView()
                            errorMapper.mapThrowable(it).let { errorViewModel ->
                                processError(errorViewModel) { performSearch() }
                            }
                        })
                .addTo()

        trackTimeAnalytics(direction)
        trackTimePickerShortcut()
    }

    /**
     * -1 matches no card, so onRoutesLoaded activates nothing and the next page change always
     * counts as new.
     */
    private fun refreshSearch() {
        mainScreenRouter.resultsPage = -1
        performSearch()
    }

    /**
     * When permission is granted, books with true. If the rationale was already shown, books with
     * false without asking again. Otherwise a dialog explaining the need, with the app name
     * formatted into its description, is shown. Any button then leads to observing the permission
     * result, and the booking runs with the value it emits.
     */
    private fun requestMicrophonePermissions(tabIndex: Int) {
        if (microphonePermissionsHandler.hasMicrophonePermission()) {
            performBooking(tabIndex, isFromMicrophone = true)
        } else if (microphonePermissionsHandler.hasShownRationale()) {
            performBooking(tabIndex, isFromMicrophone = false)
        } else {
            val titleMessage = resources.getString(R.string.microphone_permissions_title)
            val description = resources.getString(R.string.microphone_permissions_description)
            val appName = resources.getString(R.string.app_name)
            val formatDescription = String.format(description, appName)

            dialogHelper.showDefaultDialog(titleMessage, formatDescription)
                    .subscribe {
                        addDisposable(
                                microphonePermissionsHandler.observeMicrophonePermission()
                                        .subscribe { microphoneEnabled ->
                                            performBooking(tabIndex, microphoneEnabled)
                                        })
                    }.addTo()
        }
    }

    /**
     * Shows progress while the interactor loads the region for the tab. Success only closes the
     * dialog, and failure retries through processError with the same tab.
     */
    private fun requestTicketInfo(tab: Int) {
        dialogHelper.showCustomDialog()
        mainScreenInteractor.observeRegion(tab)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            dialogHelper.dismissDefaultDialog()
                        },
                        {
                            dialogHelper.dismissDefaultDialog()
                            errorMapper.mapThrowable(it).let { errorViewModel ->
                                processError(errorViewModel) { requestTicketInfo(tab) }
                            }
                        })
                .addTo()
    }

    /**
     * Departure with now selected counts as depart now, and departure with a set time as depart
     * later. Any other direction counts as arrive later.
     */
    private fun trackTimeAnalytics(direction: TripDirection) {
        when {
            (TripDirection.DEPARTURE == direction) and timeInteractor.isNowSelected() -> analyticsSender.trackDepartNow()
            TripDirection.DEPARTURE == direction -> analyticsSender.trackDepartLater()
            else -> analyticsSender.trackArriveLater()
        }
    }

    /**
     * Only the six listed shortcuts are tracked; no shortcut, or any other value, sends nothing.
     */
    private fun trackTimePickerShortcut() {
        when (timeInteractor.getShortcut()) {
            TimePickerShortcutEnum.DEPART_FIRST -> analyticsSender.trackDepartFirstShortcut()
            TimePickerShortcutEnum.DEPART_SECOND -> analyticsSender.trackDepartSecondShortcut()
            TimePickerShortcutEnum.DEPART_THIRD -> analyticsSender.trackDepartThirdShortcut()
            TimePickerShortcutEnum.ARRIVE_FIRST -> analyticsSender.trackArriveFirstShortcut()
            TimePickerShortcutEnum.ARRIVE_SECOND -> analyticsSender.trackArriveSecondShortcut()
            TimePickerShortcutEnum.ARRIVE_THIRD -> analyticsSender.trackArriveThirdShortcut()
            else -> {
                // pass
            }
        }
    }

    /**
     * Handles buttons like the intermodal disclaimer does, but POSITIVE goes to the microphone
     * step rather than bookOrShowRoute, so the time check is not run again.
     */
    private fun showBookingRouteDialog(tab: Int) {
        val route = mainScreenInteractor.getRouteAt(tab) ?: return

        routeToBottomDisclaimerModelMapper.mapDataModelToViewModel(route)
                .let { dia ->
                    dialogHelper.showBottomDisclaimer(dia)
                            .subscribe {
                                when (it) {
                                    DialogButton.POSITIVE -> {
                                        analyticsSender.trackTapRequestRideButton()
                                        requestMicrophonePermissions(tab)
                                    }
                                    DialogButton.NEGATIVE -> {
                                        analyticsSender.trackTapDoNotRequestRideButton()
                                        dialogHelper.dismissDefaultDialog()
                                    }
                                    else -> dialogHelper.dismissDefaultDialog()
                                }
                            }
                            .addTo()
                }
    }

    /**
     * An intent that no app can resolve shows the no-app error dialog instead of being started.
     */
    override fun startExternalIntent(intent: Intent) {
        if (intentHelper.canResolve(intent)) {
            routesView.openActivity(intent)
        } else {
            val title = resources.getString(R.string.no_phone_app_error_title)
            val message = resources.getString(R.string.no_phone_app_error_message)
            showDefaultDialog(title, message)
        }
    }

    /**
     * Treats the argument as a card index and scrolls to it.
     */
    override fun showErrorMessageRes(messageRes: Int) {
        routesView.scrollToRoute(messageRes)
    }

    /**
     * Forwards the argument to the router as the new results page.
     */
    override fun showDialogMessage(messageRes: Int) {
        mainScreenRouter.onResultsPageChanged(messageRes)
    }

    /**
     * Opens options from a card and tracks it; no loading indicator is changed.
     */
    override fun showLoading() {
        mainScreenRouter.openOptions()
        analyticsSender.trackResetOptionsFromRideshareCard()
    }

    /**
     * Resets the time picker to now and runs a fresh search from the results screen, dropping the
     * current page.
     */
    override fun hideLoading() {
        timeInteractor.resetToNow()
        mainScreenRouter.openResults()
        analyticsSender.trackResetTimeFromRideshareCard()
        refreshSearch()
    }

    /**
     * The description always comes from resources, not from errorViewModel. POSITIVE runs
     * tryAgainBlock, and any other button closes the dialog.
     */
    override fun showNoInternetError(errorViewModel: ErrorViewModel, tryAgainBlock: () -> Unit) =
            dialogHelper.showDialogWithButtons(
                    errorViewModel.title,
                    resources.getString(R.string.booking_internet_failure_dialog_description),
                    positiveText = R.string.booking_internet_failure_dialog_button,
                    negativeText = R.string.dismiss
            ).subscribe {
                when (it) {
                    DialogButton.POSITIVE -> tryAgainBlock()
                    else -> dialogHelper.dismissDefaultDialog()
                }
            }

    /**
     * With a partnerId, looks for the card with that id; a missing id gives -1 and does not fall
     * back. Only a null partnerId searches for the first public_transport card. A found card that
     * is not already current is scrolled to and highlighted. The tap is tracked in every case.
     */
    override fun showToast(partnerId: String?) {
        val index = partnerId?.let { routeModels.indexOfFirst { it.id == partnerId } }
                ?: routeModels.indexOfFirst { it.transportMode.type == "public_transport" }

        if (index != -1 && index != mainScreenRouter.resultsPage) {
            routesView.resetAllItems()
            routesView.smoothScrollToRoute(index)
            routesView.highlightItemAt(index)
        }

        analyticsSender.trackTapPtAlternativeButton()
    }

    /**
     * The comparison with resultsPage has to come before onResultsPageChanged below, which makes
     * this position current. Resetting and tracking therefore happen only on a real change.
     * Bookable normal cards are paused and all others are refreshed, and a normal card is then
     * activated.
     */
    override fun showMessageRes(messageRes: Int) {
        if (mainScreenRouter.resultsPage != messageRes) {
            routesView.resetAllItems()
            routesView.hideActionButton()
            trackRouteSelection(messageRes)
        }

        val routeModel: RouteModel? = routeModels.getOrNull(messageRes)
        if (routeModel != null) {
            mainScreenRouter.onResultsPageChanged(messageRes)
            mainScreenRouter.setTransportMode(routeModel.transportMode)
            if (routeModel is NormalRouteModel && routeModel.isBookable) {
                routesView.pauseItemAt(messageRes)
            } else {
                routesView.refreshItemAt(messageRes)
            }
            openNormalRoute(messageRes)
        }
    }

    /**
     * The side menu payment flag chooses between a dialog that leads to payment management and a
     * single OK dialog that closes itself.
     */
    override fun showPaymentFailedError(errorViewModel: ErrorViewModel) =
            if (appConfiguration.isSideMenuPaymentMethodsEnabled) {
                dialogHelper.showDialogWithButtons(
                        title = errorViewModel.title,
                        description = errorViewModel.description,
                        positiveText = R.string.manage_payments,
                        negativeText = R.string.dismiss
                ).subscribe { dialogButton ->
                    when (dialogButton) {
                        DialogButton.POSITIVE -> mainScreenRouter.requestPaymentAction()
                        DialogButton.NEGATIVE -> dialogHelper.dismissDefaultDialog()
                        else -> {
                            // no-op
                        }
                    }
                }
            } else {
                dialogHelper.showDefaultDialog(errorViewModel.title,
                        errorViewModel.description,
                        positiveText = R.string.ok)
                        .subscribe { dialogButton ->
                            if (dialogButton == DialogButton.POSITIVE) {
                                dialogHelper.dismissDefaultDialog()
                            }
                        }
            }

    override fun onLogout() {
        mainScreenRouter.openTimePicker()
    }

    /**
     * Too-short and too-long ride errors select the destination slot, and out-of-region selects
     * the origin. Every type then shows the route screen.
     */
    override fun drawRoute(routeType: RouteType) {
        when (routeType) {
            RouteType.RIDE_TOO_SHORT_ERROR -> mainScreenInteractor.setAddressSlot(AddressSlot.DESTINATION)
            RouteType.RIDE_TOO_LONG_ERROR -> mainScreenInteractor.setAddressSlot(AddressSlot.DESTINATION)
            RouteType.OUT_OF_REGION_ERROR -> mainScreenInteractor.setAddressSlot(AddressSlot.ORIGIN)
            else -> {
                // pass
            }
        }
        mainScreenRouter.showRoutes()
    }

    /**
     * The error is shown inline in the cards rather than as a dialog. An already disposed
     * Disposable is returned because there is nothing to cancel.
     */
    override fun showPointsTooCloseError(errorViewModel: ErrorViewModel): Disposable {
        routesView.showRouteResultsError(
                errorViewModel.title,
                errorViewModel.description,
                R.drawable.ic_error
        )
        analyticsSender.trackOriginDestinationTooClose()
        return io.reactivex.disposables.Disposables.disposed()
    }

    /**
     * POSITIVE searches again, keeping the current page.
     */
    override fun showRideRequestNotAcceptedError(errorViewModel: ErrorViewModel) =
            dialogHelper.showDefaultDialog(
                    errorViewModel.title,
                    errorViewModel.description,
                    R.drawable.ic_error,
                    R.string.search_again)
                    .subscribe { dialogButton ->
                        if (dialogButton == DialogButton.POSITIVE) {
                            performSearch()
                        }
                    }

    /**
     * Opens the time picker and tracks it as coming from the unavailable error.
     */
    override fun closeDrawer() {
        analyticsSender.trackAdjustTimeFromUnavailableError()
        mainScreenRouter.openTimePicker()
    }

    /**
     * Resets the cards and scrolls to the given index.
     */
    override fun selectTab(messageRes: Int) {
        routesView.resetAllItems()
        routesView.scrollToRoute(messageRes)
    }

    /**
     * Expects the current card to be a NormalRouteModel with at least one deep link. It opens the
     * first link's intent and tracks that link's app name. When there is no card at resultsPage,
     * such as at -1, it does nothing.
     */
    override fun refreshRides() {
        val routeModel: RouteModel? = routeModels.getOrNull(mainScreenRouter.resultsPage)
        if (routeModel != null) {
            val deepLinkModel = (routeModel as NormalRouteModel).deepLinkModels.first()
            routesView.openActivity(deepLinkModel.intent)
            analyticsSender.trackOpenAppLink(deepLinkModel.appName)
        }
    }

    /**
     * The router always gets the new sheet state. COLLAPSED hides the action button. ANCHORED, or
     * scrolling above the anchor, shows the first deep link's button text for a normal card that
     * has deep links, and tracks the scroll. Other states and card types do nothing more.
     */
    override fun showFragment(state: SheetState, tab: Int) {
        mainScreenRouter.onSheetStateChanged(state)

        when (state) {
            SheetState.COLLAPSED -> routesView.hideActionButton()

            SheetState.STARTED_SCROLLING_ABOVE_ANCHOR_SNAP,
            SheetState.ANCHORED -> {
                routeModels.getOrNull(tab)?.let {
                    when (it) {
                        is NormalRouteModel -> {
                            if (it.hasDeepLinks) {
                                val deepLinkModel = it.deepLinkModels.first()

                                routesView.showActionButton(deepLinkModel.buttonText)
                            }
                            analyticsSender.trackScrollResult(it.transportMode, it.operatorName)
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * POSITIVE opens account suspension, and any other button closes the dialog.
     */
    override fun showAccountSuspendedError(errorViewModel: ErrorViewModel) =
            dialogHelper.showDefaultDialog(
                    title = errorViewModel.title,
                    description = errorViewModel.description,
                    positiveText = R.string.restore_account)
                    .subscribe {
                        when (it) {
                            DialogButton.POSITIVE -> mainScreenRouter.openAccountSuspension()
                            else -> dialogHelper.dismissDefaultDialog()
                        }
                    }

    /**
     * Tracks the edit, tells the router about the ticket button, and loads region info for the
     * card at the given index.
     */
    override fun hideView(messageRes: Int) {
        analyticsSender.trackEditPassengers()
        mainScreenRouter.onTicketButtonClick()
        requestTicketInfo(messageRes)
    }

    /**
     * Uses the same search-again dialog as showRideRequestNotAcceptedError, with one extra
     * tracking event first.
     */
    override fun showBookingNotConfirmedError(errorViewModel: ErrorViewModel): Disposable {
        analyticsSender.trackRideNotAvailableAnymore()
        return dialogHelper.showDefaultDialog(
                errorViewModel.title,
                errorViewModel.description,
                R.drawable.ic_error,
                R.string.search_again)
                .subscribe { dialogButton ->
                    if (dialogButton == DialogButton.POSITIVE) {
                        performSearch()
                    }
                }
    }

    /**
     * While the cards are being swiped, no card's sheet takes touches; once they settle, the
     * current card's sheet does again.
     */
    override fun onScrollStateChanged(newState: Int) {
        // Any other state, such as settling, leaves the cards as they are.
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> routesView.releaseAllItems()
            RecyclerView.SCROLL_STATE_IDLE -> openNormalRoute(mainScreenRouter.resultsPage)
        }
    }

    /** Keeps the subscription with this presenter's, to be cleared with them. */
    private fun Disposable.addTo() = addToDisposables()
}
