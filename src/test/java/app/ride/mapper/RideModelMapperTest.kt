/*
 * Checks what RideModelMapper builds from bookings that are created through the session store
 * against RideHost's backend. Each test creates a request, may fetch the booking behind it, moves
 * the ride on in the backend (pickup, cancellation) and maps a fresh snapshot each time, so every
 * model reflects one backend state. A request carries a departure time some minutes from now, or
 * none for an immediate ride, and that decides whether the mapper shows it as requested or as an
 * open booking.
 */
package app.ride.mapper

import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.mainScreen.features.ride.model.BookingStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.RideHost
import timepicker.TimeChecks
import java.util.Date

/** The active ride's content: what the ride screen shows for a booked ride in each state the backend gives. */
@RunWith(RobolectricTestRunner::class)
class RideModelMapperTest {

    private val host = RideHost()
    private val api = host.app.applicationComponent.provideSessionStore()
    private val mapper = with(host.component) {
        RideModelMapper(resources, discountsRepository, rideRepository, mapMarkersHelper, TimeChecks(), placesSource)
    }

    @After
    fun stop() = host.shutdown()

    /**
     * With inMinutes null, no time is sent; otherwise 120 adds 120 × 60 000 ms, two hours, to the
     * current wall-clock time.
     */
    private fun request(passengers: Int, inMinutes: Int?) =
        host.first(api.createBookingRequest(host.trip(passengers, inMinutes?.let { Date(System.currentTimeMillis() + it * 60_000L) })))

    /**
     * Needs a request that already has a booking id; the !! throws for one without.
     */
    private fun booking(request: BookedRide.BookingRequestWrapper) = host.first(api.getBooking(request.bookingRequest.bookingId!!))

    @Test
    fun `a request and a reserved booking show when they were asked for, with no vehicle yet`() {
        // A bare request, two hours out: the mapper shows it as requested, with two disclaimers,
        // and still lets it be cancelled.
        val pending = mapper.createRideModel(request(1, 120))
        assertEquals(BookingStatus.REQUESTED, pending.currentStatus)
        assertEquals("Requested ride", pending.requestedRideHeaderModel!!.title)
        // Paid in cash, so the note to have the fare ready follows.
        val (confirm, fare) = pending.rideBookingRequestDisclaimerModels.map { it.disclaimer.toString() }
        assertTrue(confirm.startsWith("We will confirm your ride by "))
        assertEquals("Please have the fare ready to pay the driver.", fare)
        assertEquals(true, pending.cancellationModel!!.isEnabled)
        assertNull(pending.vehicleInformationModel)

        // A booking for two passengers twenty minutes out is still REQUESTED, but the first
        // disclaimer turns to the driver search and cancelling is disabled.
        val reserved = mapper.createRideModel(booking(request(2, 20)))
        assertEquals(BookingStatus.REQUESTED, reserved.currentStatus)
        assertEquals("Requested ride", reserved.requestedRideHeaderModel!!.title)
        assertEquals(listOf("Give us a minute while we find you a driver.", "Please have the fare ready to pay the driver."),
            reserved.rideBookingRequestDisclaimerModels.map { it.disclaimer.toString() })
        assertEquals(false, reserved.cancellationModel!!.isEnabled)
        assertNull(reserved.vehicleInformationModel)
        assertNull(reserved.callModel)
        assertEquals("2 passengers", reserved.bookingInformationModel!!.numberOfPassengers)
    }

    @Test
    fun `an open booking shows the driver and the pickup, and is cancellable only until the passenger is on board`() {
        // No departure time, so the booking gets a vehicle and waits for pickup.
        val request = request(1, null)
        val waiting = mapper.createRideModel(booking(request))
        assertEquals(BookingStatus.WAITING_FOR_PICKUP, waiting.currentStatus)
        assertNull(waiting.requestedRideHeaderModel)
        assertTrue(waiting.rideBookingRequestDisclaimerModels.isEmpty())
        with(waiting.vehicleInformationModel!!) {
            assertEquals(listOf("Jonas", "Mercedes-Benz Vito", "B-RS 1042"), listOf(driverName, vehicleInformation, licensePlate))
        }
        // The pattern accepts 4 or 5 minutes, so time passing between booking and mapping doesn't
        // fail the check.
        assertTrue(waiting.pickupHeaderModel!!.title.matches(Regex("Pickup in [45] min")))
        assertEquals("Start", waiting.pickupHeaderModel!!.subtitle.toString())
        assertEquals("Goal", waiting.dropoffHeaderModel!!.subtitle.toString())
        assertEquals(true, waiting.cancellationModel!!.isEnabled)
        assertEquals("Jonas", waiting.callModel!!.driverName)

        host.backend.pickUp(request.bookingRequest.id)
        val onBoard = mapper.createRideModel(booking(request))
        assertEquals(BookingStatus.GOING_TO_DROPOFF, onBoard.currentStatus)
        // Once the passenger is on board, there is no cancellation model at all, not merely a
        // disabled one.
        assertNull(onBoard.cancellationModel)

        host.first(api.cancelBooking(request.bookingRequest.bookingId!!))
        val cancelled = mapper.createRideModel(booking(request))
        assertEquals(BookingStatus.FINISHED, cancelled.currentStatus)
        // A cancelled ride maps to FINISHED and keeps a cancellation model that is disabled,
        // unlike the null of the on-board state.
        assertNotNull(cancelled.cancellationModel)
        assertEquals(false, cancelled.cancellationModel!!.isEnabled)
    }
}
