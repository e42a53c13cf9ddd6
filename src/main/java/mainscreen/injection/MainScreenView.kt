/*
 * Declares the calls a main screen presenter makes on its activity, grouped by the bottom sheet,
 * the start screen, the planner and autocomplete, the route results, the other feature panels, the
 * suspension banner and the screens it opens. Every method returns Unit, so nothing about the
 * sheet or its panels can be read back through this interface. Only the sheet size and visibility
 * calls, showRouteDetails, the payments calls and launchIntent take arguments. The rest act on
 * panels the activity already holds.
 */
package mainscreen.injection

import android.content.Intent
import androidx.annotation.StringRes
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel

/**
 * The main screen activity as its presenters drive it: which feature panels show, the state of the
 * bottom sheet that holds them, and the screens it opens. MainScreenActivity implements it.
 */
interface MainScreenView {

    // The bottom sheet that holds the feature panels.

    /** Hides every panel of the sheet, so that the next screen shows only its own. */
    fun resetSheet()

    fun showRideSheet()

    fun hideRideSheet()

    /**
     * Shows or hides the whole sheet, unlike setSheetEnabled, which only governs dragging.
     */
    fun setSheetVisible(isVisible: Boolean)

    /** Whether the user can drag the sheet. */
    fun setSheetEnabled(isEnabled: Boolean)

    /**
     * Overrides the peek height until resetPeek restores the sheet's own.
     */
    fun setSheetPeek(peekHeight: Int)

    /** Back to the sheet's own peek height. */
    fun resetPeek()

    fun collapseSheet()

    fun expandStart()

    fun expandResults()

    // The start screen.

    /** The start screen's cards (bubbles, bookings, active ride, operating hours) over a collapsed sheet. */
    fun showStartPanel(peekHeight: Int)

    /** As showStartPanel, with the sheet expanded to show them. */
    fun showStartWithPeek(peekHeight: Int)

    fun hideStartSearch()

    fun showFeedbackPrompt()

    // The planner and autocomplete.

    fun showAutocompleteBar()

    fun hideAutocompleteBar()

    fun showAutocompletePanel()

    fun hideAutocomplete()

    fun dismissKeyboard()

    // Results and route details.

    fun showRouteResults()

    fun hideRouteResults()

    fun showResultsList()

    fun showResultsSheet()

    fun hideResultsSheet()

    fun hideRideNow()

    fun hideMarkers()

    fun showRideDetailsPanel()

    /**
     * The one result call that carries its data; the route to show is passed in.
     */
    fun showRouteDetails(routeModel: NormalRouteModel)

    fun expandRideDetails()

    fun collapseRideDetails()

    fun collapseRideDetailsSheet()

    fun hideBookButton()

    // The other panels.

    fun showTimePickerPanel()

    fun hideTimePicker()

    fun showOptionsPanel()

    fun hideOptions()

    fun showTicketPanel()

    fun hideTicket()

    fun hideTicketSheet()

    fun showRidingPanel()

    fun hideRidingExperience()

    fun showQuariRixPanel()

    fun hideQuariRix()

    fun showTermsUpdatePanel()

    fun hideTerms()

    fun showAccountSuspensionPanel()

    fun hideSideMenu()

    fun hideSideMenuPanel()

    // The account suspension banner.

    fun showEmptyState()

    fun showContent()

    // Screens opened from the main screen.

    fun launchIntent(intent: Intent)

    fun navigateToPaymentMethods()

    /**
     * link may be null.
     */
    fun openSwm(link: String?)

    fun showPaymentsPage(@StringRes titleRes: Int, link: String?)

    /** The voice call with the driver, once the call's permission prompt is accepted. */
    fun showCustomDialog()
}
