package ui.quaririx

import io.dortatia.connect.data.ride.quariRix.UpcomingRideWrapper
import io.dortatia.connect.mainScreen.features.bookingsButton.model.BookingsButtonModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bookings button counts the upcoming rides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuariRixMapperTest {

    private val mapper = QuariRixMapper(RuntimeEnvironment.getApplication().resources)

    private fun rides(count: Int): List<UpcomingRideWrapper> =
        List(count) { com.google.gson.Gson().fromJson("""{"upcomingRide":{}}""", UpcomingRideWrapper::class.java) }

    @Test
    fun `the button shows the number of upcoming rides`() {
        val three = mapper.mapDataModelToViewModel(rides(3)) as BookingsButtonModel
        assertEquals("3 booked rides", three.buttonText.toString())
        assertEquals("3 booked rides", three.contentDescription)

        val one = mapper.mapDataModelToViewModel(rides(1)) as BookingsButtonModel
        assertEquals("1 booked ride", one.buttonText.toString())
        assertEquals("One booked ride", one.contentDescription)
    }
}
