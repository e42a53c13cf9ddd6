/*
 * Switches the main screen between its panels and relays view events to other listeners as RxJava
 * streams. Screen changes go through private show methods. Each one emits a ScreenType on a state
 * subject, then hides and shows sheets and panels on the view. A subscription made when the
 * lifecycle reaches CREATED copies each emitted type into screen and the previous one into
 * lastState. Back presses, finished bookings and closing the terms update then branch on those two
 * fields. Most other members either push a value into one of many subjects or return that subject
 * through hide(), so collaborators can observe events but not emit them.
 */
package mainscreen

import android.content.res.Resources
import android.view.MotionEvent

import app.analytics.AnalyticsEvents
import app.booking.RideRepository
import cgc.citylink.R
import config.AppConfiguration
import app.booking2.RideBookingInteractor
import mainscreen.injection.MainScreenView
import app.routes.SheetState

import io.dortatia.connect.data.AutomaticSearchData
import io.dortatia.connect.data.Location
import io.dortatia.connect.data.routes.Route
import io.dortatia.connect.data.routes.Tariff
import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel

import timepicker.TripDirection

import io.reactivex.Observable

import kotlin.properties.Delegates

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The view receives every visual change. appConfiguration only decides how the sheet is toggled,
 * and the two interactors are used only for the upcoming-ride check and refresh and for the
 * feedback check.
 */
class MainScreenPresenter(private val mainScreenView: MainScreenView,
                          private val bookingInteractor: RideRepository,
                          private val userFeedbackInteractor: RideBookingInteractor,
                          private val appConfiguration: AppConfiguration,
                          private val resources: Resources,
                          private val analyticsSender: AnalyticsEvents) : MainScreenContract {

    /**
     * Holds the screen shown before the latest emitted change. It stays null until the first
     * emission after CREATED, then holds START. isQuariRixState, isResultsState and the
     * TICKET_INFO back branch all read it.
     */
    private var lastState: ScreenType? = null

    /**
     * This is the last model passed to showRideDetails, kept so that going back from TICKET_INFO
     * can reopen the same route. While it is null, that back path does nothing.
     */
    private var routeModel: NormalRouteModel? = null
    /**
     * Only openResults sets this to true and showStart clears it. Back from AUTOCOMPLETE reads it
     * to choose between results and start.
     */
    private var returnToResults = false
    /**
     * This field is updated synchronously by the state subscription when a show method emits, and
     * directly by onSideMenuClosed. Before CREATED, emissions do not change it.
     */
    override var screen: ScreenType = ScreenType.START

    /**
     * The value -1 means no results page has been reported. onResultsPageChanged sets a real page
     * and clearRoute resets it to -1. onRouteResultModelListChanged only schedules its collapse
     * while the value is -1.
     */
    override var resultsPage: Int = -1
    /**
     * Only setOperationalHoursState changes this value. showStart, showAutocomplete(true) and
     * showRidingExperience read it at call time, so a new value takes effect only on the next such
     * call.
     */
    override var peekHeight: Int = 0
    /**
     * The listener fires only when the value actually changes. For example, setting 0 then 48
     * calls pageChangeListener(48), and setting 48 again calls nothing.
     */
    override var comparisonBarHeight: Int by Delegates.observable(0
    ) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            pageChangeListener.invoke(newValue)
        }
    }
    /**
     * The default does nothing, so height changes made before a listener is assigned are dropped.
     */
    override var pageChangeListener: (Int) -> Unit = {}

    /**
     * Because this is a PublishSubject, subscribers get only the changes emitted after they
     * subscribe, never the current screen. Emissions made before setLifecycleState(CREATED) reach
     * no state subscription.
     */
    private val mainScreenStateSubject = io.reactivex.subjects.PublishSubject.create<ScreenType>()
    private val mainScreenLifecycleSubject = io.reactivex.subjects.PublishSubject.create<LifecycleState>()
    /**
     * This subject is fed both by showErrorMessage and read through observeAutocompleteArrowClick.
     */
    private val autocompleteArrowClickSubject = io.reactivex.subjects.PublishSubject.create<String>()
    private val plannerFieldClickSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val plannerCanceledEditingSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val plannerReadyToSearchSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val touchEventInterceptedSubject = io.reactivex.subjects.PublishSubject.create<MotionEvent>()
    private val userStartedMovingMapSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val reverseGeoCodingStartedSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val reverseGeoCodingFinishedSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val reverseGeoCodePlaceChangedSubject = io.reactivex.subjects.PublishSubject.create<String>()
    private val ticketButtonClickSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val saveTicketsButtonClickSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val saveOptionsButtonClickSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val routeResultModelListChangedSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val resultsPageChangedSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    /**
     * setRideNowEnabled fills this subject. subscribeToResultsFlow combines it with the screen
     * stream.
     */
    private val sheetExpandedSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    private val routeDetailsVerticalScrollSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    private val adjustSearchClickSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    /**
     * This subject carries the raw states. observeOperationalHoursCardState removes consecutive
     * repeats for each subscriber.
     */
    private val operationalHoursCardStateSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    private val bookingFinishedSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val timePickerSearchSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val departNowButtonClickSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val currentTransportModeSubject = io.reactivex.subjects.PublishSubject.create<TransportMode>()
    private val transportModeSelectionSubject = io.reactivex.subjects.PublishSubject.create<TransportMode>()
    private val closeTermsUpdateScreenSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val rideScreenSnappingStateSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val routeDetailsScreenSnappingStateSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val rideScreenScrollSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    private val rideScreenOffsetSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    private val paymentActionRequestSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val automaticSearchDataSubject = io.reactivex.subjects.PublishSubject.create<AutomaticSearchData>()
    /**
     * Unlike the other subjects, this is a BehaviorSubject. It replays the last finished route to
     * anyone who subscribes after onIntermodalRideFinished.
     */
    private val intermodalRideFinishedSubject = io.reactivex.subjects.BehaviorSubject.create<Route>()

    /**
     * This holds the two subscriptions made on CREATED and is disposed on DESTROYED. In RxJava, a
     * disposed CompositeDisposable immediately disposes anything added to it later.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * This reads lastState, not screen, so it reports whether upcoming rides were shown before the
     * current screen.
     */
    private fun isQuariRixState(): Boolean {
        return ScreenType.UPCOMING_RIDES == lastState
    }

    /**
     * As in every show method, the emission comes first. screen and lastState are therefore
     * already updated by the time the view calls run.
     */
    private fun showAccountSuspension() {
        mainScreenStateSubject.onNext(ScreenType.ACCOUNT_SUSPENSION)
        mainScreenView.resetSheet()
        mainScreenView.hideTicketSheet()
        mainScreenView.hideQuariRix()
        mainScreenView.showRideSheet()
        mainScreenView.hideMarkers()
        updateSheetVisibility(false)
        mainScreenView.hideRideNow()
        mainScreenView.hideOptions()
        mainScreenView.hideBookButton()
        mainScreenView.hideAutocomplete()
        mainScreenView.hideTimePicker()
        mainScreenView.hideRidingExperience()
        mainScreenView.hideTerms()
        mainScreenView.hideTicket()
        mainScreenView.hideSideMenu()
        mainScreenView.showAccountSuspensionPanel()
    }

    /**
     * Passing true applies peekHeight to the sheet. Only the START branch of onPlannerFieldClick
     * passes true, and the RESULTS branch uses the default false. The autocomplete bar is hidden
     * and then shown again, so it ends visible.
     */
    private fun showAutocomplete(searchBubbleIfNeeded: Boolean = false) {
        mainScreenStateSubject.onNext(ScreenType.AUTOCOMPLETE)
        mainScreenView.resetSheet()
        mainScreenView.showRideSheet()
        updateSheetVisibility(false)
        mainScreenView.hideOptions()
        mainScreenView.hideTimePicker()
        mainScreenView.hideBookButton()
        mainScreenView.hideAutocomplete()
        mainScreenView.hideRideNow()
        mainScreenView.hideTerms()
        mainScreenView.hideQuariRix()
        mainScreenView.hideRidingExperience()
        mainScreenView.hideAutocompleteBar()
        mainScreenView.showAutocompleteBar()
        mainScreenView.showAutocompletePanel()
        mainScreenView.showResultsList()
        if (searchBubbleIfNeeded) {
            mainScreenView.setSheetPeek(peekHeight)
        }
    }

    /**
     * Back paths such as closeSideMenu and back from AUTOCOMPLETE or RESULTS use the default true
     * and get showStartWithPeek. Lifecycle creation, cancelRidingExperience, closeTermsUpdate and
     * the other back branches pass false and get showStartPanel. Clearing returnToResults here
     * means a later autocomplete back goes to start.
     */
    private fun showStart(isBackEvent: Boolean = true) {
        returnToResults = false
        mainScreenStateSubject.onNext(ScreenType.START)
        mainScreenView.hideMarkers()
        updateSheetVisibility(false)
        mainScreenView.hideRouteResults()
        mainScreenView.hideOptions()
        mainScreenView.hideTimePicker()
        mainScreenView.hideBookButton()
        mainScreenView.hideAutocomplete()
        mainScreenView.hideRideNow()
        mainScreenView.hideTerms()
        mainScreenView.hideRidingExperience()
        mainScreenView.hideAutocompleteBar()
        mainScreenView.hideStartSearch()
        mainScreenView.showAutocompleteBar()
        mainScreenView.hideRideSheet()
        mainScreenView.collapseRideDetails()
        showFeedbackIfAvailable()
        if (isBackEvent) {
            mainScreenView.showStartWithPeek(peekHeight)
        } else {
            mainScreenView.showStartPanel(peekHeight)
        }
    }

    /**
     * This is reached through openOptions. Back and onSaveOptionsClick both lead to showResults.
     */
    private fun showOptions() {
        mainScreenStateSubject.onNext(ScreenType.OPTIONS)
        mainScreenView.resetSheet()
        mainScreenView.hideTicketSheet()
        mainScreenView.showRideSheet()
        mainScreenView.hideMarkers()
        updateSheetVisibility(false)
        mainScreenView.hideTimePicker()
        mainScreenView.hideBookButton()
        mainScreenView.hideRideNow()
        mainScreenView.hideTerms()
        mainScreenView.hideTicket()
        mainScreenView.hideQuariRix()
        mainScreenView.hideRidingExperience()
        mainScreenView.hideSideMenu()
        mainScreenView.hideAutocompleteBar()
        mainScreenView.showOptionsPanel()
    }

    /**
     * Ride details are collapsed before being expanded, so they always end expanded. Unlike most
     * show methods, this one leaves sheet enablement as it was. The model is stored before being
     * displayed so that ticket-info back can reuse it.
     */
    private fun showRideDetails(model: NormalRouteModel) {
        mainScreenStateSubject.onNext(ScreenType.RIDE_DETAILS)
        mainScreenView.collapseRideDetails()
        mainScreenView.expandRideDetails()
        mainScreenView.resetSheet()
        mainScreenView.hideResultsSheet()
        mainScreenView.showRideSheet()
        mainScreenView.hideMarkers()
        mainScreenView.hideOptions()
        mainScreenView.hideTimePicker()
        mainScreenView.hideBookButton()
        mainScreenView.hideAutocomplete()
        mainScreenView.hideTerms()
        mainScreenView.hideTicket()
        mainScreenView.hideQuariRix()
        mainScreenView.hideRidingExperience()
        mainScreenView.hideSideMenu()
        mainScreenView.hideAutocompleteBar()
        mainScreenView.showRideDetailsPanel()
        routeModel = model
        mainScreenView.showRouteDetails(model)
    }

    /**
     * With the multiple ride flow enabled, the sheet stays in the layout and is only enabled or
     * disabled. Otherwise its visibility is toggled. Only showResults passes true.
     */
    private fun updateSheetVisibility(sheetVisible: Boolean) {
        if (appConfiguration.isMultipleRideFlowEnabled) {
            mainScreenView.setSheetEnabled(sheetVisible)
        } else {
            mainScreenView.setSheetVisible(sheetVisible)
        }
    }

    /**
     * hideRidingExperience runs before showRidingPanel, so the riding panel ends shown. The method
     * ends by showing the start panel with the current peekHeight.
     */
    private fun showRidingExperience() {
        mainScreenStateSubject.onNext(ScreenType.RIDING_EXPERIENCE)
        mainScreenView.resetSheet()
        mainScreenView.hideTicketSheet()
        mainScreenView.showRideDetailsPanel()
        mainScreenView.hideRouteResults()
        mainScreenView.showRideSheet()
        mainScreenView.hideMarkers()
        updateSheetVisibility(false)
        mainScreenView.hideBookButton()
        mainScreenView.hideAutocomplete()
        mainScreenView.hideRideNow()
        mainScreenView.hideTerms()
        mainScreenView.hideTicket()
        mainScreenView.hideQuariRix()
        mainScreenView.hideRidingExperience()
        mainScreenView.hideSideMenu()
        mainScreenView.hideAutocompleteBar()
        mainScreenView.showRidingPanel()
        mainScreenView.showStartPanel(peekHeight)
    }

    /**
     * This is the only show method that passes true to updateSheetVisibility. Its RESULTS emission
     * also feeds subscribeToResultsFlow, which decides whether the results sheet appears.
     */
    private fun showResults() {
        mainScreenStateSubject.onNext(ScreenType.RESULTS)
        mainScreenView.hideRouteResults()
        mainScreenView.resetSheet()
        mainScreenView.showRideSheet()
        mainScreenView.hideMarkers()
        mainScreenView.hideOptions()
        mainScreenView.hideTimePicker()
        mainScreenView.hideBookButton()
        mainScreenView.hideAutocomplete()
        mainScreenView.hideTerms()
        mainScreenView.hideTicket()
        mainScreenView.hideQuariRix()
        mainScreenView.hideRidingExperience()
        mainScreenView.hideSideMenu()
        mainScreenView.hideAutocompleteBar()
        mainScreenView.showAutocompleteBar()
        updateSheetVisibility(true)
        mainScreenView.showRouteResults()
        mainScreenView.expandResults()
        mainScreenView.showResultsList()
    }

    /**
     * Rides are refreshed only when getUpcomingRide2 returns non-null. isQuariRixState is read
     * before any show call emits, so it still sees the screen that preceded the riding experience.
     * For example, UPCOMING_RIDES followed by RIDING_EXPERIENCE returns to the upcoming-rides
     * panel, and anything else returns to start.
     */
    private fun cancelRidingExperience() {
        if (bookingInteractor.getUpcomingRide2() != null) {
            bookingInteractor.refreshRides()
        }
        if (isQuariRixState()) {
            showQuariRix()
        } else {
            showStart(false)
        }
    }

    /**
     * closeTermsUpdate or the TERMS_UPDATE back branch leaves this screen, depending on whether
     * results were showing before it.
     */
    private fun showTermsUpdate() {
        mainScreenStateSubject.onNext(ScreenType.TERMS_UPDATE)
        mainScreenView.resetSheet()
        mainScreenView.hideTicketSheet()
        mainScreenView.showRideSheet()
        mainScreenView.hideMarkers()
        updateSheetVisibility(false)
        mainScreenView.hideRideNow()
        mainScreenView.hideTicket()
        mainScreenView.hideQuariRix()
        mainScreenView.hideRidingExperience()
        mainScreenView.hideSideMenu()
        mainScreenView.hideAutocompleteBar()
        mainScreenView.showTermsUpdatePanel()
    }

    /**
     * This is reached through onTicketButtonClick. Going back returns to ride details if lastState
     * was RIDE_DETAILS, and to results otherwise.
     */
    private fun showTicketInfo() {
        mainScreenStateSubject.onNext(ScreenType.TICKET_INFO)
        mainScreenView.resetSheet()
        mainScreenView.hideTicketSheet()
        mainScreenView.showRideSheet()
        mainScreenView.hideMarkers()
        updateSheetVisibility(false)
        mainScreenView.hideTimePicker()
        mainScreenView.hideBookButton()
        mainScreenView.hideAutocomplete()
        mainScreenView.hideRideNow()
        mainScreenView.hideTerms()
        mainScreenView.hideTicket()
        mainScreenView.hideQuariRix()
        mainScreenView.hideRidingExperience()
        mainScreenView.hideSideMenu()
        mainScreenView.hideAutocompleteBar()
        mainScreenView.showTicketPanel()
    }

    private fun isResultsState(): Boolean {
        return ScreenType.RESULTS == lastState
    }

    /**
     * The time picker is hidden before its panel is shown. onTimePickerSearch and back both lead
     * to showResults.
     */
    private fun showTimePicker() {
        mainScreenStateSubject.onNext(ScreenType.TIME_PICKER)
        mainScreenView.resetSheet()
        mainScreenView.hideTicketSheet()
        mainScreenView.showRideSheet()
        mainScreenView.hideMarkers()
        updateSheetVisibility(false)
        mainScreenView.hideTimePicker()
        mainScreenView.hideAutocomplete()
        mainScreenView.hideRideNow()
        mainScreenView.hideTerms()
        mainScreenView.hideTicket()
        mainScreenView.hideQuariRix()
        mainScreenView.hideRidingExperience()
        mainScreenView.hideSideMenu()
        mainScreenView.hideAutocompleteBar()
        mainScreenView.showTimePickerPanel()
    }

    /**
     * openQuariRix, navigateToQuariRix, returnToQuariRix, displayQuariRix and
     * cancelRidingExperience all reach this method. It emits UPCOMING_RIDES, the value that
     * isQuariRixState checks.
     */
    private fun showQuariRix() {
        mainScreenStateSubject.onNext(ScreenType.UPCOMING_RIDES)
        mainScreenView.resetSheet()
        mainScreenView.hideTicketSheet()
        mainScreenView.hideQuariRix()
        mainScreenView.showRideSheet()
        mainScreenView.hideMarkers()
        updateSheetVisibility(false)
        mainScreenView.hideRideNow()
        mainScreenView.hideOptions()
        mainScreenView.hideBookButton()
        mainScreenView.hideAutocomplete()
        mainScreenView.hideTimePicker()
        mainScreenView.hideTerms()
        mainScreenView.hideTicket()
        mainScreenView.hideSideMenu()
        mainScreenView.hideAutocompleteBar()
        mainScreenView.showQuariRixPanel()
    }

    /**
     * This runs on every showStart, and from onBookingFinished while the screen is START. The
     * prompt appears only while the feedback interactor reports a request.
     */
    private fun showFeedbackIfAvailable() {
        if (userFeedbackInteractor.isFeedbackRequested()) {
            mainScreenView.showFeedbackPrompt()
        }
    }

    // Remembers the screen being left before switching to the new one
    private fun subscribeToStateChanges() {
        // The PublishSubject delivers synchronously, so both fields change before onNext returns.
        // The order of the two assignments matters: for example, with screen RESULTS, emitting
        // TICKET_INFO leaves lastState RESULTS and screen TICKET_INFO.
        disposables.add(observeScreen().subscribe { mainScreenState ->
            lastState = screen
            screen = mainScreenState
        })
    }

    private fun subscribeToResultsFlow() {
        // combineLatest emits nothing until both the screen stream and sheetExpandedSubject have
        // produced a value. After that, either stream changing re-evaluates the rule. The results
        // sheet shows only for RESULTS with isExpanded false, so RESULTS with true hides it, and
        // any other screen hides it.
        disposables.add(Observable.combineLatest(observeScreen(), sheetExpandedSubject) { mainScreenState: ScreenType, isExpanded: Boolean ->
            if ((mainScreenState === ScreenType.RESULTS) and !isExpanded) {
                mainScreenView.showResultsSheet()
            } else {
                mainScreenView.hideResultsSheet()
            }
        }.subscribe())
    }

    override fun notifyRouteDetailsScreenSnapped() {
        routeDetailsScreenSnappingStateSubject.onNext(Unit)
    }

    /**
     * The screen switches to results before the event is emitted, so observers already see
     * RESULTS.
     */
    override fun onTimePickerSearch() {
        showResults()
        timePickerSearchSubject.onNext(Unit)
    }

    override fun requestPaymentAction() {
        paymentActionRequestSubject.onNext(Unit)
    }

    /**
     * The flag becomes isExpanded in subscribeToResultsFlow, where true hides the results sheet
     * even on RESULTS.
     */
    override fun setRideNowEnabled(isEnabled: Boolean) {
        sheetExpandedSubject.onNext(isEnabled)
    }

    override fun onRouteDetailsVerticalScroll(offset: Int) {
        routeDetailsVerticalScrollSubject.onNext(offset)
    }

    override fun openQuariRix() {
        showQuariRix()
    }

    /**
     * The text only reaches subscribers of observeAutocompleteArrowClick. This presenter displays
     * nothing itself.
     */
    override fun showErrorMessage(textToDisplay: String) {
        autocompleteArrowClickSubject.onNext(textToDisplay)
    }

    /**
     * This delivers each address passed to onReverseGeoCodePlaceChanged.
     */
    override fun getSearchTextFlow(): Observable<String> {
        return reverseGeoCodePlaceChangedSubject.hide()
    }

    override fun navigateToQuariRix() {
        showQuariRix()
    }

    /**
     * This only emits the adjust-search event and does not change the screen.
     */
    override fun showRoutes() {
        adjustSearchClickSubject.onNext(Unit)
    }

    override fun onSaveOptionsClick() {
        showResults()
        saveOptionsButtonClickSubject.onNext(Unit)
    }

    /**
     * From START the autocomplete opens with the peek applied and the planner view is tracked.
     * From RESULTS it opens without a peek. On any other screen nothing changes, but the click is
     * still emitted.
     */
    override fun onPlannerFieldClick() {
        when (screen) {
            ScreenType.START -> {
                showAutocomplete(true)
                analyticsSender.trackPlannerView()
            }
            ScreenType.RESULTS -> showAutocomplete()
            else -> {
            }
        }
        plannerFieldClickSubject.onNext(Unit)
    }

    override fun openOptions() {
        showOptions()
        analyticsSender.trackOpenOptionsScreen()
    }

    override fun openAccountSuspension() {
        showAccountSuspension()
    }

    override fun observeRouteResultModelListChanged(): Observable<Unit> {
        return routeResultModelListChangedSubject.hide()
    }

    /**
     * On CREATED, both subscriptions are made before showStart(false), so its START emission
     * updates screen and lastState. On DESTROYED, the subscriptions are disposed first. In both
     * cases the lifecycle event is emitted last.
     */
    override fun setLifecycleState(mainScreenLifecycle: LifecycleState) {
        if (LifecycleState.CREATED == mainScreenLifecycle) {
            subscribeToStateChanges()
            subscribeToResultsFlow()
            showStart(false)
        } else if (LifecycleState.DESTROYED == mainScreenLifecycle) {
            disposables.dispose()
        }
        mainScreenLifecycleSubject.onNext(mainScreenLifecycle)
    }

    override fun onAccountSuspended() {
        showAccountSuspension()
    }

    override fun setTransportMode(transportMode: TransportMode) {
        currentTransportModeSubject.onNext(transportMode)
    }

    override fun observeRideScreenSnappingState(): Observable<Unit> {
        return rideScreenSnappingStateSubject.hide()
    }

    override fun notifyRideScreenSnapped() {
        rideScreenSnappingStateSubject.onNext(Unit)
    }

    override fun showTransportMode(transportMode: TransportMode) {
        transportModeSelectionSubject.onNext(transportMode)
    }

    override fun dispatchTouch(event: MotionEvent) {
        touchEventInterceptedSubject.onNext(event)
    }

    override fun observeReverseGeoCodingFinished(): Observable<Unit> {
        return reverseGeoCodingFinishedSubject.hide()
    }

    override fun observeCloseTermsUpdateScreen(): Observable<Unit> {
        return closeTermsUpdateScreenSubject.hide()
    }

    /**
     * COLLAPSED and ANCHORED reset the peek. Only STARTED_SCROLLING_ABOVE_ANCHOR_SNAP and EXPANDED
     * expand ride details, and any other state is ignored.
     */
    override fun onSheetStateChanged(state: SheetState) {
        when (state) {
            SheetState.COLLAPSED -> {
                mainScreenView.resetPeek()
                mainScreenView.collapseRideDetailsSheet()
            }
            SheetState.BUBBLES_SCROLL_TRIGGER -> mainScreenView.collapseRideDetails()
            SheetState.ANCHORED -> {
                mainScreenView.resetPeek()
                mainScreenView.collapseRideDetails()
            }
            SheetState.STARTED_SCROLLING_ABOVE_ANCHOR_SNAP, SheetState.EXPANDED -> mainScreenView.expandRideDetails()
            else -> {
            }
        }
    }

    /**
     * This uses the default isBackEvent true, so start is shown with showStartWithPeek before the
     * side menu panel is hidden.
     */
    override fun closeSideMenu() {
        showStart()
        mainScreenView.hideSideMenuPanel()
    }

    override fun observeAdjustSearchClick(): Observable<Unit> {
        return adjustSearchClickSubject.hide()
    }

    override fun observeIntermodalRideFinished(): Observable<Route> {
        return intermodalRideFinishedSubject.hide()
    }

    override fun observeDepartNowButtonClick(): Observable<Unit> {
        return departNowButtonClickSubject.hide()
    }

    override fun observeRouteDetailsScreenSnappingState(): Observable<Unit> {
        return routeDetailsScreenSnappingStateSubject.hide()
    }

    override fun openRidingExperience() {
        showRidingExperience()
    }

    override fun observeRideScreenScroll(): Observable<Int> {
        return rideScreenScrollSubject.hide()
    }

    /**
     * The five arguments are bundled into a single AutomaticSearchData for observers.
     */
    override fun startAutomaticSearch(at: Date, by: TripDirection, from: Location, to: Location, tariffs: List<Tariff>) {
        automaticSearchDataSubject.onNext(AutomaticSearchData(at, by, from, to, tariffs))
    }

    // The peek height follows the state of the operational hours card
    override fun setOperationalHoursState(state: Int) {
        // Only 4 and 5 change peekHeight. Any other value keeps the current height, but every
        // state is still emitted below.
        when (state) {
            4 -> peekHeight = resources.getDimensionPixelSize(R.dimen.operational_hours_card_peek_height)
            5 -> peekHeight = 0
            else -> {
            }
        }
        operationalHoursCardStateSubject.onNext(state)
    }

    /**
     * This is decided only from screen, so after onSideMenuClosed resets SIDE_MENU to START the
     * result is still true.
     */
    override fun isAutocompleteVisible(): Boolean {
        return ScreenType.START == screen
                || ScreenType.SIDE_MENU == screen
    }

    override fun observeSaveOptionsButtonClick(): Observable<Unit> {
        return saveOptionsButtonClickSubject.hide()
    }

    override fun returnToRidingExperience() {
        showRidingExperience()
    }

    /**
     * As with the other save handlers, results are shown before the click is emitted and tracked.
     */
    override fun onSaveTicketsClick() {
        showResults()
        saveTicketsButtonClickSubject.onNext(Unit)
        analyticsSender.trackSavePassengerChange()
    }

    override fun openTimePicker() {
        showTimePicker()
    }

    override fun observeTouchEvents(): Observable<MotionEvent> {
        return touchEventInterceptedSubject.hide()
    }

    override fun onDepartNowClick() {
        departNowButtonClickSubject.onNext(Unit)
    }

    override fun onRideScreenScroll(offset: Int) {
        rideScreenScrollSubject.onNext(offset)
    }

    override fun observeResultsPageChanged(): Observable<Int> {
        return resultsPageChangedSubject.hide()
    }

    override fun onRideScreenOffsetChanged(offset: Int) {
        rideScreenOffsetSubject.onNext(offset)
    }

    override fun onUserStartedMovingMap() {
        userStartedMovingMapSubject.onNext(Unit)
    }

    override fun observeAutocompleteArrowClick(): Observable<String> {
        return autocompleteArrowClickSubject.hide()
    }

    /**
     * Storing the page stops onRouteResultModelListChanged from scheduling its collapse until
     * clearRoute resets the value to -1.
     */
    override fun onResultsPageChanged(page: Int) {
        resultsPage = page
        resultsPageChangedSubject.onNext(page)
    }

    override fun onReverseGeoCodePlaceChanged(addressText: String) {
        reverseGeoCodePlaceChangedSubject.onNext(addressText)
    }

    /**
     * The event is emitted before the screen branch runs. On START only the feedback check runs.
     * On RIDING_EXPERIENCE the ride is left as if back had been pressed, but without tracking, and
     * other screens are unchanged.
     */
    override fun onBookingFinished() {
        bookingFinishedSubject.onNext(Unit)
        when (screen) {
            ScreenType.START -> showFeedbackIfAvailable()
            ScreenType.RIDING_EXPERIENCE -> cancelRidingExperience()
            else -> {
            }
        }
    }

    override fun observePlannerFieldClick(): Observable<Unit> {
        return plannerFieldClickSubject.hide()
    }

    override fun onTicketButtonClick() {
        showTicketInfo()
        ticketButtonClickSubject.onNext(Unit)
    }

    override fun observePaymentActionRequest(): Observable<Unit> {
        return paymentActionRequestSubject.hide()
    }

    /**
     * Only the state is emitted, and the view is left untouched. The subscription records the
     * previous screen in lastState.
     */
    override fun onSideMenuOpened() {
        mainScreenStateSubject.onNext(ScreenType.SIDE_MENU)
    }

    override fun dismissKeyboard() {
        mainScreenView.dismissKeyboard()
    }

    override fun observeReverseGeoCodingStarted(): Observable<Unit> {
        return reverseGeoCodingStartedSubject.hide()
    }

    override fun observeBookingFinished(): Observable<Unit> {
        return bookingFinishedSubject.hide()
    }

    /**
     * This toggles the ride sheet directly and leaves screen and lastState unchanged.
     */
    override fun setRideSheetVisible(isVisible: Boolean) {
        if (isVisible) {
            mainScreenView.showRideSheet()
        } else {
            mainScreenView.hideRideSheet()
        }
    }

    override fun observeLifecycleState(): Observable<LifecycleState> {
        return mainScreenLifecycleSubject.hide()
    }

    override fun onPlannerReadyToSearch() {
        plannerReadyToSearchSubject.onNext(Unit)
    }

    override fun returnToQuariRix() {
        showQuariRix()
    }

    override fun observeTimePickerSearch(): Observable<Unit> {
        return timePickerSearchSubject.hide()
    }

    override fun openTermsUpdate() {
        showTermsUpdate()
    }

    override fun navigateToRidingExperience() {
        showRidingExperience()
    }

    /**
     * isResultsState is read before showResults emits, while lastState still shows what preceded
     * the terms update. The close event is emitted only on the results path.
     */
    override fun closeTermsUpdate() {
        if (isResultsState()) {
            showResults()
            closeTermsUpdateScreenSubject.onNext(Unit)
        } else {
            showStart(false)
        }
    }

    override fun observePlannerCanceledEditing(): Observable<Unit> {
        return plannerCanceledEditingSubject.hide()
    }

    override fun onReverseGeoCodingFinished() {
        reverseGeoCodingFinishedSubject.onNext(Unit)
    }

    /**
     * Each subscriber gets its own distinct filter. For example, states 4, 4, 5 arrive as 4 then
     * 5.
     */
    override fun observeOperationalHoursCardState(): Observable<Int> {
        return operationalHoursCardStateSubject.hide().distinctUntilChanged()
    }

    /**
     * This assigns screen without emitting, so lastState keeps its value and observeScreen
     * subscribers are not notified. Any other screen is left as it is.
     */
    override fun onSideMenuClosed() {
        if (ScreenType.SIDE_MENU == screen) {
            screen = ScreenType.START
        }
    }

    override fun showRoute(routeModel: NormalRouteModel) {
        showRideDetails(routeModel)
    }

    override fun observePlannerReadyToSearch(): Observable<Unit> {
        return plannerReadyToSearchSubject.hide()
    }

    override fun onReverseGeoCodingStarted() {
        reverseGeoCodingStartedSubject.onNext(Unit)
    }

    override fun displayQuariRix() {
        showQuariRix()
    }

    override fun observeRouteDetailsVerticalScroll(): Observable<Int> {
        return routeDetailsVerticalScrollSubject.hide()
    }

    override fun observeUserStartedMovingMap(): Observable<Unit> {
        return userStartedMovingMapSubject.hide()
    }

    override fun observeCurrentTransportMode(): Observable<TransportMode> {
        return currentTransportModeSubject.hide()
    }

    override fun observeTicketButtonClick(): Observable<Unit> {
        return ticketButtonClickSubject.hide()
    }

    /**
     * The route is kept as the BehaviorSubject's latest value for later subscribers.
     */
    override fun onIntermodalRideFinished(route: Route) {
        intermodalRideFinishedSubject.onNext(route)
    }

    /**
     * While no page has been reported, the ride details sheet collapses 100 ms later on the
     * Android main thread. The list-changed event below is emitted immediately, before that
     * collapse. For example, after clearRoute the next list change collapses the sheet, but after
     * onResultsPageChanged(2) it does not.
     */
    override fun onRouteResultModelListChanged() {
        if (resultsPage == -1) {
            io.reactivex.Single.just(Unit)
                .delay(100L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    mainScreenView.collapseRideDetailsSheet()
                }
        }
        routeResultModelListChangedSubject.onNext(Unit)
    }

    /**
     * hide() keeps callers from emitting screens themselves. New subscribers get only later
     * changes.
     */
    override fun observeScreen(): Observable<ScreenType> {
        return mainScreenStateSubject.hide()
    }

    override fun observeAutomaticSearchData(): Observable<AutomaticSearchData> {
        return automaticSearchDataSubject.hide()
    }

    override fun observeTransportModeSelection(): Observable<TransportMode> {
        return transportModeSelectionSubject.hide()
    }

    override fun observeSaveTicketsButtonClick(): Observable<Unit> {
        return saveTicketsButtonClickSubject.hide()
    }

    /**
     * The flag is set before showing results, so an autocomplete opened from here returns to
     * results on back.
     */
    override fun openResults() {
        returnToResults = true
        showResults()
    }

    /**
     * Every branch reads the current screen. TICKET_INFO, TERMS_UPDATE and ACCOUNT_SUSPENSION also
     * use lastState to pick a destination, and any screen not listed ignores back.
     */
    override fun notifyBackActionPerformed(isMapInFullScreen: Boolean) {
        when (screen) {
            // On START no state changes. A full-screen map expands the start panel, and otherwise
            // the sheet collapses.
            ScreenType.START -> if (isMapInFullScreen) {
                mainScreenView.expandStart()
            } else {
                mainScreenView.collapseSheet()
            }
            ScreenType.SIDE_MENU -> mainScreenView.hideSideMenuPanel()
            ScreenType.AUTOCOMPLETE -> {
                plannerCanceledEditingSubject.onNext(Unit)
                // This is true only when the autocomplete was opened after openResults and no
                // showStart has run since.
                if (returnToResults) {
                    showResults()
                } else {
                    showStart()
                }
            }
            ScreenType.MULTI_RESULT, ScreenType.RESULTS -> showStart()
            ScreenType.TICKET_INFO -> {
                analyticsSender.trackCancelPassengerChange()
                // If the previous screen was RIDE_DETAILS but routeModel is null, back does
                // nothing.
                if (ScreenType.RIDE_DETAILS == lastState) {
                    routeModel?.let { showRideDetails(it) }
                } else {
                    showResults()
                }
            }
            ScreenType.OPTIONS -> showResults()
            ScreenType.TIME_PICKER -> showResults()
            // Unlike closeTermsUpdate, this path only collapses the sheet when results were not
            // showing before, and the screen stays TERMS_UPDATE.
            ScreenType.TERMS_UPDATE -> if (isResultsState()) {
                showResults()
                closeTermsUpdateScreenSubject.onNext(Unit)
            } else {
                mainScreenView.collapseSheet()
            }
            ScreenType.RIDING_EXPERIENCE -> {
                analyticsSender.trackExitRideScreen()
                cancelRidingExperience()
            }
            ScreenType.UPCOMING_RIDES -> {
                analyticsSender.trackCloseBookingsScreen()
                showStart(false)
            }
            // Going back from account suspension returns to results if they were showing before,
            // and to the start panel otherwise.
            ScreenType.ACCOUNT_SUSPENSION -> if (isResultsState()) {
                showResults()
            } else {
                showStart(false)
            }
            ScreenType.RIDE_DETAILS -> showResults()
            else -> {
            }
        }
    }

    override fun clearRoute() {
        // The route results no longer match the endpoints, so no page counts as reported.
        resultsPage = -1
        // Only the results panel is hidden. The screen is not changed, so back handling still
        // follows the current screen.
        mainScreenView.hideRouteResults()
    }
}
