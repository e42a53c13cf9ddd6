/*
 * Checks PlannerPresenter's field focus by feeding it places through the journey interactor and
 * reading the recorded planner and screen calls. Setup adds two places to the backend, starts the
 * presenter, opens the main screen and taps the planner field, so the router shows autocomplete;
 * then it clears the log. pick searches and chooses the first suggestion, then waits for the
 * picker to close. seen keeps only the text and focus calls and the route-results reset, and
 * clears the log.
 */
package app.view

import app.place.PlaceNameMapper
import backend.PassengerBackend
import io.dortatia.connect.mainScreen.features.planner.view.PlannerView
import mainscreen.ScreenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.MainScreenHost

/**
 * The from/to planner: the field tapped takes the place chosen next, and the focus then moves to the other
 * field until both are set. PlannerLayout's members as the presenter names them: showError and showMessage set the
 * origin and destination text, showMap and hideLoading put the focus in the origin and destination field.
 */
@RunWith(RobolectricTestRunner::class)
class PlannerFieldsTest {

    private val host = MainScreenHost(PassengerBackend().start()).start()
    private val c = host.component
    private val journey = c.provideJourneyInteractor()
    private val planner = PlannerPresenter(host.recorder<PlannerView>("planner"), journey, c.mainScreenRouter,
        c.providePlacesInteractor(), PlaceNameMapper(), c.provideDialogPresenter())
    /**
     * The calls that show which field holds text or focus, plus the reset of the route results.
     */
    private val shown = setOf("planner.showError", "planner.showMessage", "planner.showMap", "planner.hideLoading", "screen.hideRouteResults")

    @Before
    fun openPlanner() {
        host.backend.addPlace("Alexanderplatz", "Alexanderplatz 1, Berlin", 52.521, 13.413)
        host.backend.addPlace("Zoo", "Hardenbergplatz 8, Berlin", 52.507, 13.332)
        planner.start()
        host.openMainScreen()
        c.mainScreenRouter.onPlannerFieldClick()
        assertEquals(ScreenType.AUTOCOMPLETE, c.mainScreenRouter.screen)
        host.calls.clear()
    }

    @After
    fun stop() = host.shutdown()

    /** The first suggestion for [query], chosen from the list: its details are fetched and it fills the field. */
    private fun pick(query: String) {
        // Only calls after this point count, so a hidePicker from an earlier pick doesn't end the
        // wait.
        val before = host.calls.size
        journey.searchSuggestions(query).blockingLast()
        // Index 0 chooses the first suggestion.
        journey.observeSuggestions(0).blockingLast()
        assertTrue(host.until { host.calls.drop(before).contains("planner.hidePicker") })
    }

    private fun seen() = host.calls.filter { it.substringBefore(' ') in shown }.also { host.calls.clear() }

    @Test
    fun `the origin chosen first sends the focus to the destination, and the second place stops at the results`() {
        planner.onPermissionDenied() // the origin field is tapped
        assertEquals(listOf("planner.showMap"), seen())

        pick("alex")
        // The origin takes the place's name, then the focus moves to the destination field.
        assertEquals(listOf("planner.showError Alexanderplatz", "planner.hideLoading"), seen())

        planner.onPermissionGranted() // the focus moved to the destination field, which takes its tap
        pick("zoo")
        // Both ends are set: the old results are dropped, the search comes next.
        assertEquals(listOf("planner.hideLoading", "planner.showMessage Zoo", "screen.hideRouteResults"), seen())
        // The router's results page reads -1 once both ends are set.
        assertEquals(-1, c.mainScreenRouter.resultsPage)
    }

    @Test
    fun `a destination chosen first sends the focus to the origin, and the start screen empties both fields`() {
        planner.onPermissionGranted()
        pick("zoo")
        // A destination chosen first gives the focus to the origin field.
        assertEquals(listOf("planner.hideLoading", "planner.showMessage Zoo", "planner.showMap"), seen())

        c.mainScreenRouter.notifyBackActionPerformed()
        assertEquals(ScreenType.START, c.mainScreenRouter.screen)
        // Going back to the start screen sets both fields to empty text, destination first.
        assertEquals(listOf("planner.showMessage ", "planner.showError "), seen().filter { it.startsWith("planner.") })
    }
}
