/*
 * Walks the main screen router through the planner, results, their panels and the ride screens,
 * checking which screen each call opens and where each back step lands. Every test instance starts
 * its own host and backend and shuts them down afterwards. The observer subscribed at construction
 * records every emitted screen, so the whole sequence can be compared at the end.
 */
package mainscreen

import backend.PassengerBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.MainScreenHost

/**
 * The main screen's screens: which screen each switch opens and where
 * a back step returns, as the router of the main screen's graph answers them.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenTypeTransitionsTest {

    private val host = MainScreenHost(PassengerBackend().start()).start()
    private val router = host.component.mainScreenRouter
    /**
     * Subscribed before the main screen opens, so START is the first recorded value.
     */
    private val seen = router.observeScreen().test()

    @After
    fun stop() = host.shutdown()

    /**
     * Back steps are read from router.screen after notifyBackActionPerformed, not from that call's
     * return value.
     */
    private fun back(): ScreenType = router.notifyBackActionPerformed().let { router.screen }

    @Test
    fun `the planner, the results and their panels each step back where they came from`() {
        host.openMainScreen()
        assertEquals(ScreenType.START, router.screen)

        router.onPlannerFieldClick()
        assertEquals(ScreenType.AUTOCOMPLETE, router.screen)
        assertEquals(ScreenType.START, back())

        router.onPlannerFieldClick()
        router.openResults()
        assertEquals(ScreenType.RESULTS, router.screen)
        // Editing the trip from the results returns to them.
        router.onPlannerFieldClick()
        assertEquals(ScreenType.AUTOCOMPLETE, router.screen)
        assertEquals(ScreenType.RESULTS, back())

        router.openTimePicker()
        assertEquals(ScreenType.TIME_PICKER, router.screen)
        assertEquals(ScreenType.RESULTS, back())
        router.openOptions()
        assertEquals(ScreenType.OPTIONS, router.screen)
        assertEquals(ScreenType.RESULTS, back())

        // A back step from START stays there and emits nothing new, so the recorded list ends with
        // a single START.
        assertEquals(ScreenType.START, back())
        assertEquals(ScreenType.START, back())
        assertEquals(listOf(ScreenType.START, ScreenType.AUTOCOMPLETE, ScreenType.START, ScreenType.AUTOCOMPLETE,
            ScreenType.RESULTS, ScreenType.AUTOCOMPLETE, ScreenType.RESULTS, ScreenType.TIME_PICKER, ScreenType.RESULTS,
            ScreenType.OPTIONS, ScreenType.RESULTS, ScreenType.START), seen.values())
    }

    @Test
    fun `a ride opened from the upcoming rides returns to them, one opened after booking to the start`() {
        host.openMainScreen()
        router.openQuariRix()
        router.navigateToRidingExperience()
        assertEquals(ScreenType.RIDING_EXPERIENCE, router.screen)
        // A ride screen reached after openQuariRix steps back to the upcoming rides, but one
        // reached from the results skips them and goes to START.
        assertEquals(ScreenType.UPCOMING_RIDES, back())
        assertEquals(ScreenType.START, back())

        router.openResults()
        router.navigateToRidingExperience()
        assertEquals(ScreenType.START, back())
    }
}
