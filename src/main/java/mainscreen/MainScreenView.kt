/*
 * Defines the shared router as paired calls. A feature reports an event through an on, notify, set
 * or request method, and other features subscribe to the matching observe Observable. The mutable
 * properties hold shared state such as the current screen and results page, and ScreenType values
 * come out of observeScreen(). A new cross-feature event needs both halves declared here and
 * implemented in MainScreenPresenter.
 */
package mainscreen

import android.view.MotionEvent
import app.routes.SheetState
import io.dortatia.connect.data.AutomaticSearchData
import io.dortatia.connect.data.Location
import io.dortatia.connect.data.routes.Route
import io.dortatia.connect.data.routes.Tariff
import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.reactivex.Observable
import timepicker.TripDirection
import java.util.Date

/**
 * The main screen's router, as the features see it: the screen shown now, the switches between
 * screens, and the events one feature passes to the others. MainScreenPresenter implements it;
 * the MainScreenComponent hands that one instance to every feature.
 */
interface MainScreenView {

    /** The screen shown now. */
    var screen: ScreenType

    /** The results page shown now, -1 until one is reported. */
    var resultsPage: Int

    /** Peek height of the start screen's sheet, from the operating-hours card. */
    var peekHeight: Int

    var comparisonBarHeight: Int

    /** Called with the new comparison bar height each time it changes. */
    var pageChangeListener: (Int) -> Unit

    /**
     * The route details screen reports through here. Subscribers listen through
     * observeRouteDetailsScreenSnappingState(), which carries no payload.
     */
    fun notifyRouteDetailsScreenSnapped()
    fun onTimePickerSearch()
    /**
     * Its listener side is observePaymentActionRequest(), whose name does not mirror this call's.
     */
    fun requestPaymentAction()
    fun setRideNowEnabled(isEnabled: Boolean)
    /**
     * The offset reaches subscribers of observeRouteDetailsVerticalScroll() as an Int.
     */
    fun onRouteDetailsVerticalScroll(offset: Int)
    fun openQuariRix()
    fun showErrorMessage(textToDisplay: String)
    /**
     * A stream of search text that, unlike the other streams, is not named observe. It has no
     * matching report call in this interface.
     */
    fun getSearchTextFlow(): Observable<String>
    fun navigateToQuariRix()
    fun showRoutes()
    fun onSaveOptionsClick()
    fun onPlannerFieldClick()
    fun openOptions()
    fun openAccountSuspension()
    fun observeRouteResultModelListChanged(): Observable<Unit>
    /**
     * Feeds observeLifecycleState(), which emits the LifecycleState values reported here.
     */
    fun setLifecycleState(mainScreenLifecycle: LifecycleState)
    fun onAccountSuspended()
    fun setTransportMode(transportMode: TransportMode)
    fun observeRideScreenSnappingState(): Observable<Unit>
    fun notifyRideScreenSnapped()
    fun showTransportMode(transportMode: TransportMode)
    /**
     * MotionEvents go out through observeTouchEvents(). Android may recycle a MotionEvent after
     * dispatch, so a subscriber that keeps one must copy it.
     */
    fun dispatchTouch(event: MotionEvent)
    fun observeReverseGeoCodingFinished(): Observable<Unit>
    fun observeCloseTermsUpdateScreen(): Observable<Unit>
    fun onSheetStateChanged(state: SheetState)
    fun closeSideMenu()
    fun observeAdjustSearchClick(): Observable<Unit>
    fun observeIntermodalRideFinished(): Observable<Route>
    fun observeDepartNowButtonClick(): Observable<Unit>
    fun observeRouteDetailsScreenSnappingState(): Observable<Unit>
    fun openRidingExperience()
    fun observeRideScreenScroll(): Observable<Int>
    /**
     * Takes every search input in one call. Its matching stream is observeAutomaticSearchData(),
     * which emits AutomaticSearchData.
     */
    fun startAutomaticSearch(at: Date, by: TripDirection, from: Location, to: Location, tariffs: List<Tariff>)
    /**
     * Takes a plain Int state, read back through observeOperationalHoursCardState(). This
     * interface does not fix which values it may take.
     */
    fun setOperationalHoursState(state: Int)
    /**
     * A synchronous query rather than an event. It answers from state the implementer holds.
     */
    fun isAutocompleteVisible(): Boolean
    fun observeSaveOptionsButtonClick(): Observable<Unit>
    fun returnToRidingExperience()
    fun onSaveTicketsClick()
    fun openTimePicker()
    fun observeTouchEvents(): Observable<MotionEvent>
    fun onDepartNowClick()
    fun onRideScreenScroll(offset: Int)
    fun observeResultsPageChanged(): Observable<Int>
    fun onRideScreenOffsetChanged(offset: Int)
    fun onUserStartedMovingMap()
    /**
     * Emits a String where the other click streams emit Unit.
     */
    fun observeAutocompleteArrowClick(): Observable<String>
    /**
     * The write side of observeResultsPageChanged(). The resultsPage property holds the page shown
     * now.
     */
    fun onResultsPageChanged(page: Int)
    fun onReverseGeoCodePlaceChanged(addressText: String)
    fun onBookingFinished()
    fun observePlannerFieldClick(): Observable<Unit>
    fun onTicketButtonClick()
    fun observePaymentActionRequest(): Observable<Unit>
    fun onSideMenuOpened()
    fun dismissKeyboard()
    fun observeReverseGeoCodingStarted(): Observable<Unit>
    fun observeBookingFinished(): Observable<Unit>
    fun setRideSheetVisible(isVisible: Boolean)
    fun observeLifecycleState(): Observable<LifecycleState>
    fun onPlannerReadyToSearch()
    fun returnToQuariRix()
    fun observeTimePickerSearch(): Observable<Unit>
    fun openTermsUpdate()
    fun navigateToRidingExperience()
    fun closeTermsUpdate()
    fun observePlannerCanceledEditing(): Observable<Unit>
    fun onReverseGeoCodingFinished()
    fun observeOperationalHoursCardState(): Observable<Int>
    fun onSideMenuClosed()
    fun showRoute(routeModel: NormalRouteModel)
    fun observePlannerReadyToSearch(): Observable<Unit>
    fun onReverseGeoCodingStarted()
    fun displayQuariRix()
    fun observeRouteDetailsVerticalScroll(): Observable<Int>
    fun observeUserStartedMovingMap(): Observable<Unit>
    fun observeCurrentTransportMode(): Observable<TransportMode>
    fun observeTicketButtonClick(): Observable<Unit>
    /**
     * The finished Route is passed on to subscribers of observeIntermodalRideFinished().
     */
    fun onIntermodalRideFinished(route: Route)
    fun onRouteResultModelListChanged()
    /**
     * Emits each ScreenType as the router switches to it, matching the screen property.
     */
    fun observeScreen(): Observable<ScreenType>
    fun observeAutomaticSearchData(): Observable<AutomaticSearchData>
    fun observeTransportModeSelection(): Observable<TransportMode>
    fun observeSaveTicketsButtonClick(): Observable<Unit>
    fun openResults()
    /**
     * isMapInFullScreen defaults to false, so Kotlin callers may omit it. Java callers see only
     * the full signature and must pass it.
     */
    fun notifyBackActionPerformed(isMapInFullScreen: Boolean = false)

    /** Drops the selected route while the planner's endpoints change: no results page is selected any more. */
    fun clearRoute()
}
