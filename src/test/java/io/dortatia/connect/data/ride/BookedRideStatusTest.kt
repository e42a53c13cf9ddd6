/*
 * Tests how a `BookedRide.BookingWrapper` derives the ride's `BookingStatus` and its stops from a
 * booking read from JSON. An open booking waits for pickup until the rideshare segment's first
 * task closes. Reserved is requested, and every other status is finished. Pickup and drop-off are
 * the first and last stops of the rideshare segment.
 */
package io.dortatia.connect.data.ride

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import io.dortatia.connect.data.routes.Segment
import io.dortatia.connect.mainScreen.features.ride.model.BookingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Where a booked ride stands, from the booking's status and its pickup task. */
class BookedRideStatusTest {

    /**
     * Maps snake_case JSON keys to camelCase fields, e.g. "passenger_count" to passengerCount.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    private fun booking(status: String) = gson.fromJson("""{"id":"b1","status":"$status","passenger_count":1}""", Booking::class.java)

    /**
     * Two stops: the first has the given pickup task status, and the drop-off task is always open.
     */
    private fun rideshare(pickupTask: String) = gson.fromJson(
        """{"type":"rideshare","stops":[{"task":{"status":"$pickupTask"}},{"task":{"status":"open"}}]}""",
        Segment::class.java
    )

    /**
     * The payment is null, as status and stops do not use it here.
     */
    private fun wrapper(status: String, vararg segments: Segment) =
        BookedRide.BookingWrapper(booking = booking(status), segments = segments.toList(), payment = null)

    @Test
    fun `an open booking waits for pickup until the pickup task closes`() {
        assertEquals(BookingStatus.WAITING_FOR_PICKUP, wrapper("open", rideshare("open")).getCurrentBookingStatus())
        // A closed pickup task means the passenger is on board.
        assertEquals(BookingStatus.GOING_TO_DROPOFF, wrapper("open", rideshare("closed")).getCurrentBookingStatus())
        // no rideshare segment, so no pickup stop: already on the way
        assertEquals(BookingStatus.GOING_TO_DROPOFF, wrapper("open").getCurrentBookingStatus())
    }

    @Test
    fun `reserved is requested and any other status is finished`() {
        assertEquals(BookingStatus.REQUESTED, wrapper("reserved").getCurrentBookingStatus())
        // Any status but "open" and "reserved", such as "cancelled", counts as finished.
        assertEquals(BookingStatus.FINISHED, wrapper("cancelled").getCurrentBookingStatus())
    }

    @Test
    fun `only open and reserved bookings are active`() {
        assertTrue(booking(BOOKING_STATUS_OPEN).isActive)
        assertTrue(booking(BOOKING_STATUS_RESERVED).isActive)
        assertFalse(booking(BOOKING_STATUS_CLOSED).isActive)
        // The comparison is case-sensitive: "Open" is not active.
        assertFalse(booking("Open").isActive)
        assertTrue(wrapper("open").isOpen())
        // `isOpen` holds only for "open", unlike `isActive`.
        assertFalse(wrapper("reserved").isOpen())
    }

    @Test
    fun `pickup and dropoff are the first and last stops of the rideshare leg`() {
        // A walking segment comes first, so the stops must come from the rideshare segment, not
        // from the first segment.
        val walk = gson.fromJson("""{"type":"walking","stops":[{"task":{"status":"x"}}]}""", Segment::class.java)
        val ride = wrapper("open", walk, rideshare("closed"))
        assertEquals("closed", ride.getPickupStop()?.task?.status)
        assertEquals("open", ride.getDropoffStop()?.task?.status)
    }
}
