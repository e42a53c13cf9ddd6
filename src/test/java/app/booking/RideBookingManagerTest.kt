/*
 * Robolectric test of the booking repository taken from the application component. It runs against
 * a local PassengerBackend that has one Berlin region and a signed-in user. settle idles the main
 * looper until a value or error arrives, for up to 20,000 ms, and trip builds a booking between
 * two fixed points inside that region.
 */
package app.booking

import testing.signInUser
import testing.startHost
import android.os.Looper
import backend.PassengerBackend
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.Location
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.routes.BookingObject
import io.dortatia.connect.data.userAccount.login.User
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A booked ride through the app's booking engine, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RideBookingManagerTest {

    private val backend = PassengerBackend().apply { start() }
    private val app = RuntimeEnvironment.getApplication() as ConnectApplication
    private val rides by lazy { app.applicationComponent.provideBookingRepository() }

    @Before
    fun startHost() {
        startHost(backend)
        // The four corners bound latitude 52.3 to 52.7 and longitude 13.0 to 13.8. That area
        // contains both trip points, 52.52/13.40 and 52.50/13.45.
        backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.7 to 13.0, 52.7 to 13.8, 52.3 to 13.8))
        val id = signInUser(backend)
    }

    @After
    fun stop() = backend.shutdown()

    private fun <T> TestObserver<T>.settle(): TestObserver<T> {
        val deadline = System.currentTimeMillis() + 20_000
        while (valueCount() == 0 && errorCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return this
    }

    /**
     * The passenger count fills both the count and the "standard" entry of the map, so trip(1)
     * asks for one under "standard".
     */
    private fun trip(passengers: Int) = BookingObject(
        Location("Start", "A street 1", 52.52, 13.40), Location("Goal", "B street 2", 52.50, 13.45),
        null, "departure", passengers, mapOf("standard" to passengers), emptyMap(), emptyList())

    @Test
    fun `a booked ride is the current ride, and a refused one is reported`() {
        rides.bookRide(trip(1)).test().settle().assertNoErrors()
        // The booked ride may come back as either wrapper type, so the test accepts both.
        assertTrue(rides.getBookedRide() is BookedRide.BookingRequestWrapper || rides.getBookedRide() is BookedRide.BookingWrapper)
        assertEquals(1, rides.getBookedRide()?.ridePassengerCount)

        // A booking for nine passengers is expected to be turned down, and the refusal shows up as
        // exactly one error.
        val refused = rides.bookRide(trip(9)).test().settle()
        assertEquals(1, refused.errorCount())
    }
}
