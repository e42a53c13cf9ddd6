package bookings

import android.app.Application
import com.google.gson.Gson
import io.dortatia.connect.data.ride.quariRix.UpcomingRideWrapper
import io.reactivex.subjects.BehaviorSubject
import mainscreen.LifecycleState
import mainscreen.ScreenType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendServices
import testing.FeatureHost
import testing.Recorder
import ui.quaririx.QuariRixMapper

/** The bookings button: shown on the start screen with the count of upcoming bookings, opening them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingsButtonPresenterTest {

    private val host = FeatureHost()
    private val view = Recorder()
    private val rides = BehaviorSubject.create<List<UpcomingRideWrapper>>()
    private val analytics = Recorder()
    /**
     * The repository recorder answers `observeQuariRix` with the `rides` subject, so the test
     * controls the ride list.
     */
    private val presenter = BookingsButtonPresenter(view.of(), host.router, Recorder(mutableMapOf("observeQuariRix" to rides)).of(),
        QuariRixMapper(host.activity.resources), analytics.of(), BackendServices("http://127.0.0.1:1").analyticsTracker, host.dialogs)

    /**
     * Only the count matters, so each ride is a wrapper read from empty JSON.
     */
    private fun rides(count: Int) = List(count) { Gson().fromJson("{}", UpcomingRideWrapper::class.java) }

    /**
     * Clears the earlier calls first, so the result holds only this step's calls.
     */
    private fun shows(screen: ScreenType? = null, upcoming: Int? = null): List<String> {
        view.calls.clear()
        screen?.let { host.screens.onNext(it) }
        upcoming?.let { rides.onNext(rides(it)) }
        host.idle()
        // Drops the content description from each call, e.g. "setButtonTextAnimating
        // BookingsButtonModel(buttonText=2 booked rides, contentDescription=…)" keeps the part
        // before the comma.
        return view.calls.map { it.substringBefore(", contentDescription") }
    }

    @Test
    fun `on the start screen the button counts the upcoming bookings and opens them`() {
        presenter.subscribe()
        assertEquals(listOf("show", "setButtonTextAnimating BookingsButtonModel(buttonText=2 booked rides"), shows(ScreenType.START, 2))

        presenter.onBookingsButtonTapped()
        assertEquals(listOf("openQuariRix"), host.routerCalls.calls.filter { it.startsWith("open") })
        assertEquals(listOf("trackOpenBookingsScreen"), analytics.calls)
    }

    @Test
    fun `the button hides off the start screen, follows the count, and goes away when no booking is left`() {
        presenter.subscribe()
        shows(ScreenType.START, 2)

        // Leaving the start screen hides the button.
        assertEquals(listOf("hide"), shows(ScreenType.AUTOCOMPLETE))
        assertEquals(listOf("show"), shows(ScreenType.START))
        // The side menu causes no call, so the button keeps its state.
        assertEquals(emptyList<String>(), shows(ScreenType.SIDE_MENU))
        assertEquals(listOf("show"), shows(upcoming = 2))
        // A count of zero animates the button away instead of hiding it at once.
        assertEquals(listOf("animateHide"), shows(upcoming = 0))
        // One ride uses the singular "1 booked ride".
        assertEquals(listOf("show", "setButtonTextAnimating BookingsButtonModel(buttonText=1 booked ride"), shows(upcoming = 1))

        host.lifecycle.onNext(LifecycleState.DESTROYED)
        // After DESTROYED, neither a screen change nor a new count reaches the view.
        assertEquals(emptyList<String>(), shows(ScreenType.AUTOCOMPLETE, 3))
    }
}
