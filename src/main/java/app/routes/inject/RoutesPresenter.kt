/*
 * Drives the routes sheet by reacting to its callbacks and rendering route results on
 * multiTimeOptionView and the main screen router. A search reads the time and direction from the
 * time picker state, asks the journey interactor for routes and shows a dialog while the request
 * runs. The search's own subscriber only dismisses that dialog. The route list arrives through the
 * long-lived results stream set up in subscribe(), and each emission replaces trips. Page
 * positions given to the router are indices into trips, so trips and the router's resultsPage must
 * describe the same list. Failures go to processError with a lambda that retries the same call.
 */
package app.routes.inject

import android.view.MotionEvent
import app.analytics.AnalyticsEvents
import app.booking2.AddressSlot
import app.booking2.JourneyInteractor
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.routes.SheetState
import app.timepicker2.CalendarMapper
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.mainScreen.features.multiTimeOption.view.MultiTimeOptionView
import io.dortatia.connect.mainScreen.features.routes.model.ErrorRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteType
import io.dortatia.connect.utils.applyIoMainSchedulers
import mainscreen.MainScreenView
import timepicker.TimePickerState
import timepicker.TripDirection
import io.reactivex.android.schedulers.AndroidSchedulers

class RoutesPresenter(
    private val multiTimeOptionView: MultiTimeOptionView,
    private val mainScreenRouter: MainScreenView,
    private val mainScreenInteractor: JourneyInteractor,
    private val routeResultsModelMapper: BaseRouteResultsMapper<List<RouteModel>>,
    private val routesCalendarMapper: CalendarMapper<String>,
    private val analyticsSender: AnalyticsEvents,
    private val timeInteractor: TimePickerState,
    private val errorMapper: ErrorMapper,
    private val dialogHelper: DialogPresenter,
) : BaseMainScreenPresenter(multiTimeOptionView, mainScreenRouter, dialogHelper), RoutesActions {

    /**
     * Replaced whole by each results emission and cleared in onStartState; indices into this list
     * are the page numbers sent to onResultsPageChanged.
     */
    private var trips = listOf<RouteModel>()

    private fun clearRouteSelectionAndReload() {
        // -1 matches no valid index, so scrollToRoute's page check will not treat any route as
        // already shown after the reload.
        mainScreenRouter.resultsPage = -1
        performSearch()
    }

    private fun requestTicket(ticketTypeId: Int) {
        // The dialog is dismissed on both the success and error paths, and callbacks are moved to
        // the main thread so the dialog calls run on the UI thread.
        dialogHelper.showCustomDialog()
        mainScreenInteractor.observeRegion(ticketTypeId).observeOn(AndroidSchedulers.mainThread()).subscribe({
            dialogHelper.dismissDefaultDialog()
        }, { e ->
            dialogHelper.dismissDefaultDialog()
            // The retry lambda repeats the request with the same ticketTypeId, and each retry
            // shows the dialog again.
            processError(errorMapper.mapThrowable(e)) { requestTicket(ticketTypeId) }
        }).addToDisposables()
    }

    private fun trackSearchAnalytics(direction: TripDirection) {
        // Departure with now selected must be checked first because the next branch also matches
        // every departure. The `and` is not short-circuit, so isNowSelected is called even for
        // arrivals.
        when {
            (TripDirection.DEPARTURE == direction) and timeInteractor.isNowSelected() -> {
                analyticsSender.trackDepartNow()
            }
            TripDirection.DEPARTURE == direction -> analyticsSender.trackDepartLater()
            else -> analyticsSender.trackArriveLater()
        }
    }

    private fun trackTimeShortcut() {
        // Each listed shortcut sends one analytics event; any other value sends nothing.
        when (timeInteractor.getShortcut()) {
            io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum.DEPART_FIRST -> analyticsSender.trackDepartFirstShortcut()
            io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum.DEPART_SECOND -> analyticsSender.trackDepartSecondShortcut()
            io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum.DEPART_THIRD -> analyticsSender.trackDepartThirdShortcut()
            io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum.ARRIVE_FIRST -> analyticsSender.trackArriveFirstShortcut()
            io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum.ARRIVE_SECOND -> analyticsSender.trackArriveSecondShortcut()
            io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum.ARRIVE_THIRD -> analyticsSender.trackArriveThirdShortcut()
            else -> {}
        }
    }

    private fun showEmptyState() {
        multiTimeOptionView.showEmptyState()
        multiTimeOptionView.showLoading()
        multiTimeOptionView.showRouteSearch()
        multiTimeOptionView.hideProgress()
        mainScreenRouter.setRideNowEnabled(true)
    }

    private fun subscribeToRoutes() {
        // Each emission re-renders the sheet, whichever search produced it.
        mainScreenInteractor.observeRouteResults(routeResultsModelMapper).applyIoMainSchedulers().subscribe {
            trips = it
            // Checkout is shown only for the first route, and only when that route is a
            // NormalRouteModel.
            if (trips.isNotEmpty()) showNormalRoute(trips[0])
            updateViews()
        }.addToDisposables()
    }

    private fun showNormalRoute(route: RouteModel) {
        if (route is NormalRouteModel) {
            multiTimeOptionView.showCheckout(route.isPassengerButtonEnabled,
                route.numberOfPassengers,
                route.numberOfPassengersContentDescription,
                route.checkoutComponentModel)
        }
    }

    /**
     * A single error model anywhere in trips switches updateViews to the error layout.
     */
    private fun findErrorRoute() = trips.firstOrNull { it is ErrorRouteModel }

    /**
     * Null asks for routes from now; otherwise the selected time is formatted by
     * routesCalendarMapper.
     */
    private fun getSearchQuery() = if (timeInteractor.isNowSelected()) null else timeInteractor.mapSelectedTime(routesCalendarMapper)

    private fun updateViews() {
        // An empty list enables ride now, a normal list disables it, and a list with an error
        // model leaves it as it was.
        if (trips.isEmpty()) {
            showEmptyState()
        } else {
            val errorRoute = findErrorRoute()
            if (errorRoute != null) {
                multiTimeOptionView.showRouteSearch()
                multiTimeOptionView.showProgress()
                multiTimeOptionView.showEmptyState()
                // The cast holds because findErrorRoute only returns ErrorRouteModel items.
                multiTimeOptionView.showErrorRoute(errorRoute as ErrorRouteModel)
            } else {
                multiTimeOptionView.showProgress()
                multiTimeOptionView.showLoading()
                multiTimeOptionView.hideRouteResults()
                multiTimeOptionView.hideRoutes()
                multiTimeOptionView.showRoutes(trips)
                mainScreenRouter.setRideNowEnabled(false)
            }
        }
        // The router is notified after every emission, whichever layout was chosen.
        mainScreenRouter.onRouteResultModelListChanged()
    }

    private fun performSearch() {
        val query = getSearchQuery()
        val direction = timeInteractor.getSavedDirection()
        mainScreenRouter.openResults()
        dialogHelper.showCustomDialog()
        mainScreenInteractor.searchRoutes(query, direction.value).applyIoMainSchedulers().subscribe({
            dialogHelper.dismissDefaultDialog()
        }, { e ->
            dialogHelper.dismissDefaultDialog()
            // The empty state is shown before processError, and its retry reruns the whole search,
            // analytics included.
            showEmptyState()
            processError(errorMapper.mapThrowable(e)) { performSearch() }
        }).addToDisposables()
        // Analytics run right after subscribing rather than on completion, so they are sent
        // whether or not the search succeeds.
        trackSearchAnalytics(direction)
        trackTimeShortcut()
    }

    override fun openTimeOption(id: Int) {
        mainScreenRouter.onResultsPageChanged(id)
    }

    override fun closeSheet() {
        mainScreenRouter.openOptions()
        analyticsSender.trackResetOptionsFromRideshareCard()
    }

    /**
     * index is the interface's ticketTypeId and goes unchanged to requestTicket.
     */
    override fun selectTime(index: Int) {
        analyticsSender.trackEditPassengers()
        mainScreenRouter.onTicketButtonClick()
        requestTicket(index)
    }

    override fun resetSearch() {
        // The time picker is reset before the reload, so the new search reads the reset time and
        // direction.
        timeInteractor.reset()
        mainScreenRouter.openResults()
        analyticsSender.trackResetTimeFromRideshareCard()
        clearRouteSelectionAndReload()
    }

    override fun scrollToRoute(routeId: String?) {
        // With a null id the target is the first route whose transport mode type is
        // public_transport. For example, with trips [car, bus, train] where only bus has that
        // type, the result is 1. Otherwise the target is the route with the matching id.
        val position = when (routeId) {
            null -> trips.indexOfFirst { it.transportMode.type == "public_transport" }
            else -> trips.indexOfFirst { it.id == routeId }
        }
        // A missing route (-1) or the page already shown leaves the view as it is, and the tap is
        // tracked in every case.
        if (position != -1 && position != mainScreenRouter.resultsPage) {
            openTimeOption(position)
            multiTimeOptionView.hideEmptyState()
        }
        analyticsSender.trackTapPtAlternativeButton()
    }

    override fun navigateBack() {
        mainScreenRouter.openTimePicker()
    }

    override fun showRouteError(routeType: RouteType) {
        when (routeType) {
            // Too-short and too-long rides point the user at the destination, out-of-region points
            // at the origin, and other types only reopen the routes view.
            RouteType.RIDE_TOO_SHORT_ERROR, RouteType.RIDE_TOO_LONG_ERROR -> {
                mainScreenInteractor.setAddressSlot(AddressSlot.DESTINATION)
            }
            RouteType.OUT_OF_REGION_ERROR -> {
                mainScreenInteractor.setAddressSlot(AddressSlot.ORIGIN)
            }
            else -> {}
        }
        mainScreenRouter.showRoutes()
    }

    override fun dismissError() {
        analyticsSender.trackAdjustTimeFromUnavailableError()
        mainScreenRouter.openTimePicker()
    }

    override fun onStartState() {
        // Clears trips and shows an empty list with loading indicators until the results stream
        // emits.
        trips = listOf()
        multiTimeOptionView.hideEmptyState()
        multiTimeOptionView.showEmptyState()
        multiTimeOptionView.showProgress()
        multiTimeOptionView.showLoading()
        multiTimeOptionView.showRouteSearch()
        multiTimeOptionView.showRoutes(trips)
    }

    override fun subscribe() {
        // The base subscriptions are set up first; route results are only rendered after this
        // call.
        super.subscribe()
        subscribeToRoutes()
    }

    override fun onTouch(event: MotionEvent) {
        mainScreenRouter.dispatchTouch(event)
    }

    override fun openCheckout(itemData: NormalRouteModel) {
        // The page index is the item's position in trips, found by equality.
        openTimeOption(trips.indexOf(itemData))
        mainScreenRouter.showRoute(itemData)
    }

    override fun retrySearch() {
        clearRouteSelectionAndReload()
    }

    override fun onStateChanged(state: SheetState, position: Int) {
        mainScreenRouter.onSheetStateChanged(state)
    }
}
