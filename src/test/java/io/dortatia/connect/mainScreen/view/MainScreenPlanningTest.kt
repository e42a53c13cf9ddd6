package io.dortatia.connect.mainScreen.view

import testing.signInUser
import testing.startHost
import testing.startMainScreen
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.PassengerBackend
import cgc.citylink.R
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.userAccount.login.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreenHost
import java.time.Duration

/**
 * The main screen as the app joins it (jobs L2-L4, L7, L12): a planner field opens the suggestions, a picked one
 * fills it, the routes are searched, and the booked ride opens.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenPlanningTest {

    private val backend = PassengerBackend().apply { start() }
    private val host = MainScreenHost(backend).apply { morning() }
    private val app = RuntimeEnvironment.getApplication() as ConnectApplication

    @After
    fun stop() = host.shutdown()

    private fun idle(steps: Int = 20) = repeat(steps) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    @Test
    fun `a trip is planned from the backend's suggestions, searched and booked`() {
        startHost(backend)
        backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.3 to 13.8, 52.7 to 13.8, 52.7 to 13.0))
        backend.addPlace("Central Station", "Europaplatz 1", 52.525, 13.369)
        backend.addPlace("Airport Terminal", "Flughafen 1", 52.36, 13.50)
        val userId = signInUser(backend, "Ada", "Lovelace")
        val main = startMainScreen()
        idle()
        val suggestions = main.findViewById<RecyclerView>(R.id.autocompleteRecyclerView)
        fun field(id: Int) = main.findViewById<View>(id).findViewById<EditText>(R.id.seldaTroEditText)
        fun tap(view: View) = assertTrue(view.isShown).also { view.performClick(); idle(40) }

        fun pick(id: Int, query: String) {
            // A tap on the field opens the suggestions under the expanded planner, with the cursor in the field.
            tap(field(id))
            assertTrue(main.findViewById<View>(R.id.autocompleteLayout).isShown)
            assertTrue(field(id).isFocused)
            field(id).setText(query); idle(40)
            val titles = (0 until suggestions.childCount).map { suggestions.getChildAt(it).findViewById<TextView>(R.id.titleTextView).text.toString() }
            assertEquals(listOf(query), titles)
            tap(suggestions.getChildAt(0))
        }

        // The start screen shows the origin alone; the destination joins it once the planner opens.
        assertTrue(!field(R.id.destinationSeldaTroLayout).isShown)
        pick(R.id.originSeldaTroLayout, "Central Station")
        pick(R.id.destinationSeldaTroLayout, "Airport Terminal")

        assertEquals("Central Station", field(R.id.originSeldaTroLayout).text.toString())
        assertEquals("Airport Terminal", field(R.id.destinationSeldaTroLayout).text.toString())

        // The planner's button then searches, and the routes between the two places open over the map.
        tap(main.findViewById(R.id.plannerBackButton)); idle(20)
        assertTrue(main.findViewById<View>(R.id.routeResultsLayout).isShown)
        val results = main.findViewById<RecyclerView>(R.id.resultsRecyclerViewPager)
        assertEquals(4, results.adapter?.itemCount)

        // Booking the first ride (calls with the driver allowed) opens the ride with its pickup and driver.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        tap(results.getChildAt(0).findViewById(R.id.bookButton)); idle(40)
        assertTrue(main.findViewById<View>(R.id.rideLayout).isShown)
        assertEquals("Central Station", main.findViewById<TextView>(R.id.pickupAddressTextView).text.toString())
        assertEquals("Alex", main.findViewById<TextView>(R.id.rideDriverNameTextView).text.toString())
    }
}
