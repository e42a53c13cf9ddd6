/*
 * Controls the operational hours bottom sheet on the main screen. After subscribe, two router
 * streams can start a load: a resumed lifecycle while autocomplete is visible, and a screen change
 * that StartOrSideMenuPredicate maps to true. A load takes one location fix, observes the matching
 * regions as OperationalHoursModel and binds each result into the sheet. Sheet callbacks turn its
 * slide into a background alpha and report collapse or hide to the router. The disposable field
 * tracks the current load, so a new trigger or leaving those screens cancels it.
 */
package tortetra

import app.di.settings.BaseMainScreenPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dialog.DialogPresenter
import app.booking2.JourneyInteractor
import io.dortatia.connect.data.regions.BaseRegionsMapper
import io.dortatia.connect.mainScreen.features.operationalHours.model.OperationalHoursModel
import io.dortatia.connect.mainScreen.features.operationalHours.view.OperationalHoursView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.location.LocationProvider
import mainscreen.LifecycleState
import mainscreen.MainScreenView
import kotlin.math.roundToInt

class OperationalHoursPresenter(operationalHoursView: OperationalHoursView,
                                private val mainScreenInteractor: JourneyInteractor,
                                mainScreenRouter: MainScreenView,
                                private val currentLocationInteractor: LocationProvider,
                                private val operationalHoursMapper: BaseRegionsMapper<OperationalHoursModel>,
                                dialogHelper: DialogPresenter) : BaseMainScreenPresenter(operationalHoursView, mainScreenRouter, dialogHelper), BottomSheetCallback {

    /**
     * Copies of constructor parameters that are not declared as properties; the base presenter
     * receives the same objects.
     */
    private val view: OperationalHoursView = operationalHoursView
    private val mainScreenRouter: MainScreenView = mainScreenRouter
    /**
     * Starts disposed, so the first dispose() in loadOperationalHours does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun subscribe() {
        super.subscribe()
        // The sheet stays hidden until hours arrive; a successful load collapses it instead.
        view.hideSheet()
        // The resume stream is set up before the screen stream; if both trigger, the later load
        // disposes the earlier one.
        subscribeToResumeState()
        subscribeToMainScreenState()
    }

    /**
     * A callback for bottom sheet sliding. Calculates the background alpha pixel value between 0 and [MAX_PIX]
     *
     * @param currentPixels the current slide position of the bottom sheet
     */
    override fun onSlide(currentPixels: Float) {
        val pixels = offsetToPixels(currentPixels)
        view.setBackgroundAlpha(pixels)
    }

    /**
     * A callback for bottom sheet state changes. If bottom sheet is dragging, settling or expanded, interaction is enabled.
     * If bottom sheet is collapsed, interaction is disabled and the router is notified.
     * If bottom sheet is hidden, the router is notified.
     *
     * @param newState the new state of the bottom sheet
     */
    override fun onSheetStateChanged(newState: Int) {
        // Any state not listed here is ignored.
        when (newState) {
            // While the sheet moves or is open, the view allows interaction, and the router is not
            // told about these states.
            BottomSheetBehavior.STATE_DRAGGING,
            BottomSheetBehavior.STATE_SETTLING,
            BottomSheetBehavior.STATE_EXPANDED ->  view.enableInteraction()
            // A collapsed sheet blocks interaction, and the raw BottomSheetBehavior constant is
            // passed on to the router.
            BottomSheetBehavior.STATE_COLLAPSED -> {
                view.disableInteraction()
                mainScreenRouter.setOperationalHoursState(newState)
            }
            // A hidden sheet keeps its current interaction setting and only informs the router.
            BottomSheetBehavior.STATE_HIDDEN -> mainScreenRouter.setOperationalHoursState(newState)
        }
    }

    /**
     * Converts the current slide position of the bottom sheet to an alpha value between 0 and [MAX_PIX]
     *
     * @param currentPixels current visible part of the bottom sheet
     */
    private fun offsetToPixels(currentPixels: Float): Int {
        // For example, 0.5 gives 125 * 0.5 = 62.5, rounded to 63; 1.0 gives 125; zero or negative
        // gives 0.
        return when {
            // bottom sheet is sliding upward
            currentPixels > 0 -> (MAX_PIX * currentPixels).roundToInt()
            else -> 0
        }
    }

    /**
     * Left empty: the work starts from subscribe, not from the start state.
     */
    override fun onStartState() {

    }

    private fun subscribeToMainScreenState() {
        // Load operational hours if in an initial state
        val subscription = mainScreenRouter.observeScreen()
                .map(StartOrSideMenuPredicate)
                .distinctUntilChanged()
                .subscribe { start ->
                    if (start) {
                        // Because of distinctUntilChanged, this runs on the first emission and
                        // then only when switching into START or SIDE_MENU.
                        loadOperationalHours()
                    } else {
                        // Leaving those screens cancels any load that is still running.
                        disposable.dispose()
                    }
                }
        // Registered through addDisposable alongside the lifecycle subscription, apart from the
        // load held in disposable.
        addDisposable(subscription)
    }

    /**
     * Wait with update until the screen is resumed and autocomplete opened
     */
    private fun subscribeToResumeState() {
        // isAutocompleteVisible is read anew at each lifecycle event, so a resume with
        // autocomplete closed triggers nothing.
        val subscription = mainScreenRouter.observeLifecycleState()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it == LifecycleState.RESUMED && mainScreenRouter.isAutocompleteVisible() }
                .subscribe { loadOperationalHours() }
        addDisposable(subscription)
    }

    /**
     * Loads operational hours after fetching user location
     */
    private fun loadOperationalHours() {
        // Cancels the previous load, so triggers from resume and from screen changes never run two
        // loads at once.
        disposable.dispose()
        // Only the first location fix is used, but regions for that location may keep emitting,
        // and each emission rebinds the sheet.
        disposable = currentLocationInteractor
                .locationUpdates
                .take(1)
                .flatMap { mainScreenInteractor.observeRegions(operationalHoursMapper, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // These three calls run for every regions emission, not only the first one.
                    view.collapseSheet()
                    view.disableHiding()
                    view.bindOperationalHours(it)
                }, LocationErrorLogger)

        // The load is also handed to addDisposable, so it is tracked both here, for cancelling on
        // the next trigger, and with the presenter's other subscriptions. An error from the
        // location or regions stream goes to LocationErrorLogger and ends this load until the next
        // trigger.
        addDisposable(disposable)
    }

    companion object {
        /**
         * Also used as the log tag by LocationErrorLogger.
         */
        internal val TAG: String = OperationalHoursPresenter::class.java.simpleName

        /**
         * Upper bound of the alpha passed to setBackgroundAlpha when the sheet is fully slid up.
         */
        private const val MAX_PIX = 125
    }
}
