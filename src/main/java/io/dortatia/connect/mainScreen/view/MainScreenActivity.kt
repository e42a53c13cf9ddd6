/*
 * onCreate builds MainScreenComponent through AppInjector, with each module taking this activity
 * and applicationComponent as the parent. It injects the activity, inflates the layout and wires
 * the toolbar, bottom sheet and drawer. It then starts the presenter and hands it any intent
 * extras. From there the presenter drives the screen through MainScreenView: nearly every override
 * only switches a panel between VISIBLE and GONE or sets the BottomSheetBehavior's state or peek
 * height. Events flow back through the sheet callback to the router, and through the drawer
 * listener, the back key and the lifecycle methods, each mapped onto a presenter call.
 */
package io.dortatia.connect.mainScreen.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.di.PermissionsModule
import app.di.RxPermissionsModule
import app.di.settings.MainScreenContract
import app.injection3.AppInjector
import app.injection3.MainScreenComponent
import app.injection3.MainScreenModule
import app.location.di.ActivityLocationModule
import app.payments.di.PaymentModule
import app.routes.SheetState
import app.ui.binding.MainScreenBinding
import auth.AuthModule
import cgc.citylink.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.payments.braintree.paymentListScreen.view.PaymentListScreenActivity
import io.dortatia.connect.userAccount.webViewManagement.view.WebViewManagementActivity
import io.dortatia.connect.utils.MainScreenLifecycleWrapper
import mainscreen.ScreenType
import mainscreen.injection.MainScreenView
import persistence.Persister

/**
 * The main screen: the map with the trip planner over it, and a bottom sheet that shows one feature
 * panel at a time. Which panel shows is the router's choice (mainscreen.MainScreenPresenter, the
 * ScreenType state machine); this activity carries it out. The side menu is the drawer.
 *
 * Every feature view in activity_main_screen injects itself from [mainScreenComponent] while the
 * layout inflates, so the component is built first.
 */
class MainScreenActivity : BaseActivity(), MainScreenView {

    /** The presenter of the activity (app.di.settings.MainScreenPresenter). */
    lateinit var navigator: MainScreenContract

    /** Tells the launcher whether this screen is alive. */
    lateinit var mainScreenLifecycleWrapper: MainScreenLifecycleWrapper

    /** The app's persister, injected with the screen. */
    lateinit var persister: Persister

    /**
     * Readable from outside so feature views can reach it; only onCreate assigns it, and reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mainScreenComponent: MainScreenComponent
        private set

    /**
     * Assigned in onCreate after the component exists; the lazy panel lists read it on first use.
     */
    private lateinit var binding: MainScreenBinding

    private lateinit var rideSheet: LinearLayout

    /**
     * Assigned in setUpSheet; every sheet method below acts on it.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * The panels of the bottom sheet, one of which shows at a time. The alternative times (multiTimeOptionView) follow the
     * router's results-sheet rule (showResultsSheet, hideResultsSheet), which it applies as the screen switches.
     */
    private val sheetPanels: List<View> by lazy {
        // Lazy because binding is assigned only in onCreate; the list is built on first use.
        with(binding) {
            listOf(autocompleteView, routeResultsView, modeComparisonView, routeItemView, rideView,
                ticketsView, optionsView, timePickerView, quariRixView, termsUpdateView, accountSuspensionView)
        }
    }

    /**
     * The cards of the start screen, over the map. The bookings button and the active ride card
     * show and hide themselves.
     */
    private val startCards: List<View> by lazy { listOf(binding.bubblesView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each module gets this activity, and applicationComponent becomes the parent component.
        mainScreenComponent = AppInjector.builder()
            .appModuleInstance(MainScreenModule(this))
            .storageModule(ActivityLocationModule(this))
            .permissionsModule(PermissionsModule(this))
            .networkModule(AuthModule(this))
            .syncModule(PaymentModule(this))
            .rxPermissionsModule(RxPermissionsModule(this))
            .appModule(applicationComponent)
            .build()
        mainScreenComponent.inject(this)
        mainScreenLifecycleWrapper.observe(lifecycle)

        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        // setUpSheet looks up rideSheet by id, so it needs setContentView first.
        setUpSheet()
        setUpDrawer()

        // start runs before restoreState, and restoreState runs only when the launching intent
        // carries extras.
        navigator.start()
        intent.extras?.let { navigator.restoreState(it) }
    }

    /**
     * The SINGLE_TOP and CLEAR_TOP flags of createIntent deliver a relaunch here instead of
     * creating a new instance. setIntent makes getIntent return the new intent, and its extras go
     * to restoreState as in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.extras?.let { navigator.restoreState(it) }
    }

    override fun onResume() {
        super.onResume()
        // The presenter's onBackPressed resumes location updates and refreshes the rides.
        navigator.onBackPressed()
    }

    override fun onPause() {
        // The presenter's showProgress pauses location updates.
        navigator.showProgress()
        super.onPause()
    }

    /**
     * The presenter is closed before super, while binding still holds the views.
     */
    override fun onDestroy() {
        navigator.close()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first so fragments still get their results; only the location settings
        // request code is acted on here.
        super.onActivityResult(requestCode, resultCode, data)
        // The location settings dialog answers here; the presenter then reads the new state.
        if (requestCode == LOCATION_SETTINGS_REQUEST) {
            navigator.setLoading(true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is never called, so back never finishes this activity directly; it closes the
        // drawer or hands the press to the presenter.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (isMapInFullScreen()) {
            navigator.showDialog()
        } else {
            navigator.showContent()
        }
    }

    /**
     * Example: a visible sheet at STATE_HALF_EXPANDED is not full screen, so back goes to
     * showContent; a collapsed or hidden sheet goes to showDialog.
     */
    private fun isMapInFullScreen() =
        rideSheet.visibility != View.VISIBLE || sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED

    private fun setUpToolbar() = with(binding.toolbar) {
        // Only the title is used; the done label and the history icon are hidden.
        tvPayTittle.text = getString(R.string.app_name)
        tvPayDone.visibility = View.GONE
        ivSubscriptionHistory.visibility = View.GONE
        toolbar.setNavigationIcon(R.drawable.icon_menu)
        toolbar.setNavigationContentDescription(R.string.open_side_menu)
        // The navigation icon toggles: a closed drawer opens directly, while an open drawer goes
        // through the presenter.
        toolbar.setNavigationOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                // The presenter's navigateToLogin closes the side menu and goes back to the start.
                navigator.navigateToLogin()
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }
    }

    private fun setUpSheet() {
        rideSheet = findViewById(R.id.rideSheet)
        // BottomSheetBehavior.from throws if rideSheet has no BottomSheetBehavior in its
        // CoordinatorLayout params.
        sheetBehavior = BottomSheetBehavior.from(rideSheet)
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Every mapped state is passed to the router; states with no mapping are dropped.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                sheetStateOf(newState)?.let { mainScreenComponent.mainScreenRouter.onSheetStateChanged(it) }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Example: STATE_HALF_EXPANDED becomes ANCHORED, while STATE_SETTLING and STATE_HIDDEN map to
     * null, so the router never hears them.
     */
    private fun sheetStateOf(state: Int): SheetState? = when (state) {
        BottomSheetBehavior.STATE_COLLAPSED -> SheetState.COLLAPSED
        BottomSheetBehavior.STATE_HALF_EXPANDED -> SheetState.ANCHORED
        BottomSheetBehavior.STATE_EXPANDED -> SheetState.EXPANDED
        BottomSheetBehavior.STATE_DRAGGING -> SheetState.STARTED_SCROLLING_ABOVE_ANCHOR_SNAP
        else -> null
    }

    private fun setUpDrawer() {
        // Only open and close events are used; slide and state events keep the empty bodies of
        // SimpleDrawerListener.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // The presenter's showEmptyState and hideProgress report the side menu to the router.
            override fun onDrawerOpened(drawerView: View) = navigator.showEmptyState()

            override fun onDrawerClosed(drawerView: View) = navigator.hideProgress()
        })
    }

    /**
     * GONE rather than INVISIBLE, so hidden panels take no layout space.
     */
    private fun View.showIf(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The bottom sheet.

    override fun resetSheet() = sheetPanels.forEach { it.showIf(false) }

    override fun showRideSheet() = rideSheet.showIf(true)

    override fun hideRideSheet() = rideSheet.showIf(false)

    override fun setSheetVisible(isVisible: Boolean) {
        // A sheet that is not shown as a sheet lies open and stays put.
        sheetBehavior.isDraggable = isVisible
        // Example: setSheetVisible(false) makes the sheet undraggable and opens it fully; true
        // only restores dragging and leaves the state alone.
        if (!isVisible) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Disabled (the multiple ride flow), the sheet lies open and stays put, as setSheetVisible(false) leaves it. */
    override fun setSheetEnabled(isEnabled: Boolean) = setSheetVisible(isEnabled)

    override fun setSheetPeek(peekHeight: Int) {
        // A pixel height, fixed until resetPeek is called.
        sheetBehavior.peekHeight = peekHeight
    }

    override fun resetPeek() {
        // PEEK_HEIGHT_AUTO lets the behavior work out its own peek instead of a fixed pixel value.
        sheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
    }

    override fun collapseSheet() {
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Unlike expandResults, this also brings back the start cards.
     */
    override fun expandStart() {
        startCards.forEach { it.showIf(true) }
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun expandResults() {
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // The start screen.

    override fun showStartPanel(peekHeight: Int) {
        // Only visibility and peek change here; the sheet's state is left as it is, and
        // showStartWithPeek adds the collapse.
        startCards.forEach { it.showIf(true) }
        sheetBehavior.peekHeight = peekHeight
    }

    override fun showStartWithPeek(peekHeight: Int) {
        // The peek is set first, so the collapse lands at the new height.
        showStartPanel(peekHeight)
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun hideStartSearch() = startCards.forEach { it.showIf(false) }

    override fun showFeedbackPrompt() = binding.userFeedbackView.showFeedback()

    // The planner and autocomplete.

    /**
     * The planner lies collapsed at the foot of the start screen, above the operating hours card's peek (the router's
     * peekHeight), rises from there over the suggestions and lies expanded at the top over the results.
     */
    override fun showAutocompleteBar() = with(binding.plannerView) {
        showIf(true)
        val router = mainScreenComponent.mainScreenRouter
        // router.screen is read at the time of the call: START and AUTOCOMPLETE use the router's
        // peekHeight, and every other screen takes expandLayout.
        when (router.screen) {
            ScreenType.START -> slideUpFromBottom(router.peekHeight)
            ScreenType.AUTOCOMPLETE -> animateToPartialHeight(router.peekHeight)
            else -> expandLayout()
        }
    }

    override fun hideAutocompleteBar() = binding.plannerView.showIf(false)

    override fun showAutocompletePanel() = binding.autocompleteView.showIf(true)

    override fun hideAutocomplete() = binding.autocompleteView.showIf(false)

    override fun dismissKeyboard() {
        // With no focused view, the root's window token is used, so the call still reaches this
        // window.
        val view = currentFocus ?: binding.root
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Results and route details.

    override fun showRouteResults() = binding.routeResultsView.showIf(true)

    /** The route cards go with their transport modes, which lie under the planner. */
    override fun hideRouteResults() {
        binding.routeResultsView.showIf(false)
        binding.modeComparisonView.showIf(false)
    }

    override fun showResultsList() = binding.modeComparisonView.showIf(true)

    override fun showResultsSheet() = binding.multiTimeOptionView.showIf(true)

    override fun hideResultsSheet() = binding.multiTimeOptionView.showIf(false)

    /**
     * The "ride now" sheet is the alternative times (setRideNowEnabled(false) shows them over the results); the
     * continued journey card comes and goes with its own presenter.
     */
    override fun hideRideNow() = binding.multiTimeOptionView.showIf(false)

    override fun hideMarkers() = binding.mapFeatureView.hideMarkers()

    override fun showRideDetailsPanel() = binding.routeItemView.showIf(true)

    override fun showRouteDetails(routeModel: NormalRouteModel) = binding.routeItemView.showRoute(routeModel)

    override fun expandRideDetails() {
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun collapseRideDetails() {
        // Only an expanded sheet collapses; a half-expanded or dragging sheet is left as it is,
        // unlike with collapseRideDetailsSheet.
        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun collapseRideDetailsSheet() {
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun hideBookButton() = binding.routeItemView.showIf(false)

    // The other panels.

    override fun showTimePickerPanel() = binding.timePickerView.showIf(true)

    override fun hideTimePicker() = binding.timePickerView.showIf(false)

    override fun showOptionsPanel() = binding.optionsView.showIf(true)

    override fun hideOptions() = binding.optionsView.showIf(false)

    override fun showTicketPanel() = binding.ticketsView.showIf(true)

    override fun hideTicket() = binding.ticketsView.showIf(false)

    override fun hideTicketSheet() = binding.ticketsView.showIf(false)

    override fun showRidingPanel() = binding.rideView.showIf(true)

    override fun hideRidingExperience() = binding.rideView.showIf(false)

    override fun showQuariRixPanel() = binding.quariRixView.showIf(true)

    override fun hideQuariRix() = binding.quariRixView.showIf(false)

    override fun showTermsUpdatePanel() = binding.termsUpdateView.showIf(true)

    override fun hideTerms() = binding.termsUpdateView.showIf(false)

    override fun showAccountSuspensionPanel() = binding.accountSuspensionView.showIf(true)

    override fun hideSideMenu() = binding.drawerLayout.closeDrawer(GravityCompat.START)

    override fun hideSideMenuPanel() = binding.drawerLayout.closeDrawer(GravityCompat.START)

    // The account suspension banner.

    override fun showEmptyState() = binding.suspensionBanner.root.showIf(true)

    override fun showContent() = binding.suspensionBanner.root.showIf(false)

    // Screens opened from the main screen.

    override fun launchIntent(intent: Intent) {
        try {
            // ActivityNotFoundException, raised when nothing handles the intent, goes to the
            // presenter instead of ending the screen.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            navigator.showError(e)
        }
    }

    override fun navigateToPaymentMethods() = launchIntent(Intent(this, PaymentListScreenActivity::class.java))

    override fun openSwm(link: String?) {
        // A null link does nothing; any other string is parsed as a URI and opened with
        // ACTION_VIEW.
        link?.let { launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun showPaymentsPage(titleRes: Int, link: String?) {
        // A null link does nothing here too; any other link goes to WebViewManagementActivity with
        // the title resource.
        link?.let { launchIntent(WebViewManagementActivity.newIntent(this, titleRes, it)) }
    }

    /** The app's settings, where the microphone permission for calls with the driver is given. */
    override fun showCustomDialog() =
        launchIntent(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))

    /**
     * LOCATION_SETTINGS_REQUEST must match the code the settings dialog is started with, or
     * onActivityResult ignores the answer. createIntent reuses a running instance through
     * onNewIntent, while newIntent clears the task for a fresh one.
     */
    companion object {
        /** The request code of the location settings dialog (app.location.LocationPermissionController). */
        private const val LOCATION_SETTINGS_REQUEST = 100

        /**
         * The main screen, brought to the front if it runs. The extras (a push notification's event
         * and booking id, or a ride flag) are handed to the presenter.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, bundle: Bundle? = null): Intent =
            Intent(context, MainScreenActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .apply { bundle?.let { putExtras(it) } }

        /** A fresh main screen as the only screen of the task, as after a sign-in. */
        @JvmStatic
        fun newIntent(context: Context): Intent =
            Intent(context, MainScreenActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
