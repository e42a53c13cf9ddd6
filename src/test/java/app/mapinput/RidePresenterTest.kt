/*
 * Runs RidePresenter, built from the host component's graph, against a RideHost that has a local
 * backend and a recording RideView. A trip is booked through the booking repository and the router
 * moves to the riding experience. The backend then drives the ride through the driver on the way,
 * the arrival and the pickup, while the view records each call's name and text. Cancelling goes
 * through an AlertDialog that is answered with ShadowDialog, and the booking's stored status is
 * read back from the session store. The last test runs the whole app from the bookings list.
 */
package app.mapinput

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ride.mapper.RideModelMapper
import app.support.IntentFactory
import cgc.citylink.R
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.mainScreen.features.ride.view.RideView
import mainscreen.ScreenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.RideHost
import testing.tapOnScreen
import testing.RideRecorder
import timepicker.TimeChecks

/** The active ride: how the ride screen follows a booked ride's updates from the backend, and its cancel. */
@RunWith(RobolectricTestRunner::class)
class RidePresenterTest {

    private val host = RideHost()
    private val view = RideRecorder()
    private val rides = host.component.bookingRepository

    @After
    fun stop() = host.shutdown()

    /** The ride screen's presenter as RideComponent builds it, on the main screen's graph. */
    private fun openRideScreen(): RidePresenter = with(host.component) {
        RidePresenter(view.of<RideView>(), mainScreenRouter, bookingRepository, userFeedbackInteractor, mainScreenInteractor,
            dialogHelper, permissionsHelper, RideModelMapper(resources, discountsRepository, rideRepository, mapMarkersHelper, TimeChecks(),
                placesSource), resources, routeMapItemsSource, IntentFactory(application), vehicleSource, markerTheme, navigator, dataMapper)
    }.apply { subscribe() }

    /** Books a trip as the results screen does and opens the riding screen; returns the booking request's id. */
    private fun bookAndRide(): String {
        host.create()
        host.first(rides.bookRide(host.trip()))
        // Right after bookRide, the booked ride is still a booking request, and the backend's ride
        // events are addressed by that request's id.
        val requestId = (rides.getBookedRide() as BookedRide.BookingRequestWrapper).bookingRequest.id
        host.router.navigateToRidingExperience()
        return requestId
    }

    private fun count(name: String) = view.names().count { it == name }

    @Test
    fun `the ride shows requested, then in progress once accepted, and follows the driver's ETA, arrival and pickup`() {
        openRideScreen()
        // The observer is attached before booking, so it counts every status message the
        // repository emits for this ride.
        val statusUpdates = rides.observeMessage().test()
        val requestId = bookAndRide()
        host.await("the open booking") { "showInProgressState" in view.names() }
        host.await("the booking's updates connected") { statusUpdates.valueCount() > 0 }
        // The first state the view showed must be the requested one, even though the in-progress
        // state was the one awaited.
        assertEquals("showRequestedState", view.names().first { it.startsWith("show") && it.endsWith("State") })

        host.backend.driverOnTheWay(requestId, 5)
        // The backend is given five minutes, and the shown text may read either 4 or 5 min.
        host.await("the ETA") { view.calls.any { it.matches(Regex("showPickupEta Pickup in [45] min")) } }
        host.await("the drop-off ETA") { view.calls.any { it.startsWith("showDropoffEta Dropoff in") } }

        host.backend.arriveAtPickup(requestId)
        host.await("the arrival") { "showPickupEta Pickup now" in view.calls }

        host.backend.pickUp(requestId)
        host.await("the pickup") { "hideCancellation" in view.names() }
        // The last recorded call is hideCancellation, so the call just before it must be the
        // waiting state.
        assertEquals("showWaitingState", view.names().dropLast(1).last())
    }

    @Test
    fun `cancelling asks first, no keeps the ride, yes cancels the booking and ends the ride`() {
        val presenter = openRideScreen()
        bookAndRide()
        host.await("the open booking") { "showInProgressState" in view.names() }
        // Once the ride is in progress, the booked ride has become a booking with its own id,
        // which is what the session store is queried by.
        val bookingId = (rides.getBookedRide() as BookedRide.BookingWrapper).booking.id

        // Here onMapLoaded leads to the cancel question that answer then clicks.
        presenter.onMapLoaded()
        answer(DialogInterface.BUTTON_NEGATIVE)
        val shown = count("showRide")
        // After a decline the presenter shows the ride again, so the count of showRide calls must
        // grow.
        host.await("the ride kept") { count("showRide") > shown }
        assertEquals("open", bookingStatus(bookingId))

        presenter.onMapLoaded()
        answer(DialogInterface.BUTTON_POSITIVE)
        // Confirming returns the router to the start screen, and the main screen's route is
        // cleared.
        host.await("the booking cancelled") { host.router.screen == ScreenType.START }
        assertEquals("cancelled", bookingStatus(bookingId))
        assertEquals(null, host.component.mainScreenInteractor.getRoute())
    }

    @Test
    fun `from the start, the accepted ride opens from the bookings, and its exit button leaves it for the bookings, the ride kept`() {
        host.acceptedRide()
        val main = host.startApp()
        fun shown(id: Int) = main.findViewById<View>(id).isShown
        tapOnScreen(main.findViewById(R.id.bookingsButton))
        host.await("the bookings") { shown(R.id.quariRixRecyclerView) && main.findViewById<RecyclerView>(R.id.quariRixRecyclerView).childCount == 1 }
        tapOnScreen(main.findViewById<RecyclerView>(R.id.quariRixRecyclerView).getChildAt(0))
        host.await("the ride") { shown(R.id.rideLayout) }

        tapOnScreen(main.findViewById(R.id.exitRideScreenButton))
        host.await("the bookings again") { !shown(R.id.rideLayout) && shown(R.id.quariRixRecyclerView) }
        assertEquals("open", (rides.getBookedRide() as BookedRide.BookingWrapper).booking.status)
    }

    /** Presses a button of the dialog the app shows, once anything the ride has started has come in. */
    private fun answer(button: Int) {
        // getLatestDialog returns the most recently created dialog, so pending work is settled
        // first to make sure the cancel dialog is the one read.
        host.settle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue("the dialog shows", dialog.isShowing)
        dialog.getButton(button).performClick()
    }

    private fun bookingStatus(bookingId: String) =
        host.first(host.app.applicationComponent.provideSessionStore().getBooking(bookingId)).booking.status
}
