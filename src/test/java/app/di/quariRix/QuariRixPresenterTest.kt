/*
 * Drives QuariRixPresenter on the main screen's graph of a RideHost. Bookings are created through
 * the session store's API, and the test reads what the presenter sent to a RideRecorder view. Each
 * test opens the presenter and waits until the shown ride list matches. It then acts on a ride by
 * its index and checks the booking's status at the backend or the router's screen. The host is
 * shut down after each test.
 */
package app.di.quariRix

import android.content.DialogInterface
import android.widget.TextView
import cgc.citylink.R
import app.di.quaririx.QuariRixPresenter
import io.dortatia.connect.mainScreen.features.quariRix.model.UpcomingRideModel
import io.dortatia.connect.mainScreen.features.quariRix.model.UpcomingRideModel.ActionButtonType
import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixView
import mainscreen.ScreenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import quaririx.mapper.QuariRixMapper
import testing.RideHost
import testing.RideRecorder
import java.util.Date

/** The upcoming rides: the list from the backend, and each ride's confirm, cancel and dismiss. */
@RunWith(RobolectricTestRunner::class)
class QuariRixPresenterTest {

    private val host = RideHost()
    private val view = RideRecorder()
    private val api = host.app.applicationComponent.provideSessionStore()

    @After
    fun stop() = host.shutdown()

    /** The upcoming rides' presenter as QuariRixComponent builds it, on the main screen's graph. */
    private fun open() = with(host.component) {
        QuariRixPresenter(view.of<QuariRixView>(), mainScreenRouter, bookingRepository, QuariRixMapper(resources, rideRepository,
            mapMarkersHelper), routeMapItemsSource, vehicleSource, resources, dataMapper)
    }.apply { subscribe(); host.create(); host.router.navigateToQuariRix() }

    /** The rides shown, once they are as [expected]. */
    private fun shown(expected: (List<UpcomingRideModel>) -> Boolean): List<UpcomingRideModel> {
        // The list may be shown more than once, so this waits for the latest one that passes the
        // check.
        host.await("the list") { "showQuariRix" in view.names() && expected(view.last("showQuariRix")) }
        return view.last("showQuariRix")
    }

    /**
     * Clicks the button given by its DialogInterface constant on the most recent AlertDialog.
     */
    private fun answer(button: Int) = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(button).performClick()

    @Test
    fun `no rides show the empty state, and a confirmed ride opens the riding screen`() {
        val presenter = open()
        shown { it.isEmpty() }
        // The empty state must be the last view call, after the empty list.
        host.await("the empty state") { view.names().last() == "showEmptyState" }

        host.first(api.createBookingRequest(host.trip()))
        // The list was already shown once, so it is opened again to fetch the booking just made.
        host.router.navigateToQuariRix()
        val rides = shown { it.isNotEmpty() }
        assertEquals(listOf("A street 1" to ActionButtonType.CANCELABLE), rides.map { it.pickupAddress to it.actionButtonType })
        assertTrue("hideEmptyState" in view.names())

        presenter.confirmRide(0)
        host.await("the riding screen") { host.router.screen == ScreenType.RIDING_EXPERIENCE }
    }

    @Test
    fun `cancel asks first, then cancels at the backend, and a cancelled ride can be dismissed`() {
        // The ride departs two hours from now (7,200,000 ms) and is still cancelable.
        val later = host.first(api.createBookingRequest(host.trip(at = Date(System.currentTimeMillis() + 7_200_000))))
        val presenter = open()
        assertEquals(ActionButtonType.CANCELABLE, shown { it.isNotEmpty() }.single().actionButtonType)

        presenter.cancelBooking(0)
        // Declining the confirmation leaves the booking requested at the backend.
        answer(DialogInterface.BUTTON_NEGATIVE)
        host.settle()
        assertEquals("requested", host.first(api.getBookingRequest(later.bookingRequest.id)).bookingRequest.status)

        presenter.cancelBooking(0)
        answer(DialogInterface.BUTTON_POSITIVE)
        host.await("the cancellation") { host.first(api.getBookingRequest(later.bookingRequest.id)).bookingRequest.status == "cancelled" }
        // The list opened again, as the bookings button does: the cancel's dismissRide fetches the list too, and when
        // that answer (read before the cancellation) comes in after the cancel's own, the list shows the ride as it was.
        host.router.navigateToQuariRix()
        val cancelled = shown { it.singleOrNull()?.actionButtonType == ActionButtonType.DISMISSIBLE }.single()
        assertEquals("Cancelled", cancelled.rideStatus!!.statusText.toString())

        // On a dismissible ride this call removes it, and the list ends empty.
        presenter.updateBookingSeats(0)
        shown { it.isEmpty() }
    }

    @Test
    fun `a ride that can't be confirmed shows the error and stays on the list`() {
        // Index 3 is confirmed with no booking created, which ends in the error dialog while the
        // router stays on the upcoming rides.
        open().confirmRide(3)
        host.await("the error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Something went wrong", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(ScreenType.UPCOMING_RIDES, host.router.screen)
    }
}
