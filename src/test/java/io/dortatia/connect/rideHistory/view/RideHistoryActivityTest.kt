/*
 * Drives the ride history screen end to end against the local backend that RideHost runs. Each
 * test first books rides through the session store's API, one finished and one cancelled, and
 * refreshes the signed-in user. It then builds RideHistoryActivity with Robolectric and waits
 * until the list is both filled and shown. The first test follows a row's details link into
 * RideDetailActivity and from there into MapsActivity, building each screen from the intent the
 * one before it started. The second test works the date filter, and the host is shut down after
 * every test.
 */
package io.dortatia.connect.rideHistory.view

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import cgc.citylink.R
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.RideHost
import testing.assertNoAppBar
import testing.assertTitle
import java.util.Calendar

/** The ride history: the rides made, listed from the backend; each one's details and its map. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RideHistoryActivityTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own host and app.
     */
    private val host = RideHost()
    /**
     * The API that books and cancels rides; each of its calls is handed to host.first to get its
     * result.
     */
    private val api = host.app.applicationComponent.provideSessionStore()

    @After
    fun stop() = host.shutdown()

    /**
     * A finished ride, then a cancelled one, and the user's details refreshed as the app does at sign-in (which keeps the
     * credentials this screen reads); returns the finished ride's booking id.
     */
    private fun ridesMade(): String {
        // Booked with trip(2) and finished by the backend before the screen loads, so it lists as
        // Closed. The backend finishes it by its request id, while its bookingId is what the map
        // screen receives later.
        val finished = host.first(api.createBookingRequest(host.trip(2))).bookingRequest
        host.backend.finishRide(finished.id)
        // Booked with the default trip and cancelled at once by its booking id, so it lists as
        // Cancelled at EUR 0.00.
        host.first(api.cancelBooking(host.first(api.createBookingRequest(host.trip())).bookingRequest.bookingId!!))
        // Waited on, so the screen built next reads the refreshed credentials.
        host.first(host.app.applicationComponent.provideUserAccountRepository().refreshLoggedInUser().toObservable())
        return finished.bookingId!!
    }

    /**
     * Waits until the adapter holds exactly count items and the list is visible, then until that
     * many child views are shown, and returns the children in child order. A count that never
     * matches makes host.await fail with the given label.
     */
    private fun rows(activity: RideHistoryActivity, count: Int): List<View> {
        val list = activity.binding.rideHistoryRecycleview
        host.await("$count rows") { list.adapter!!.itemCount == count && list.visibility == View.VISIBLE }
        // The rows as the list shows them on a phone's screen, one under the other.
        host.await("$count rows shown") { list.children.count { it.isShown } == count }
        return list.children.toList()
    }

    /**
     * Text of the TextView with that id inside this row; a row without such a view throws.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun `the rides made are listed newest first, and a row opens its details and the map of its route`() {
        // Kept to check it later against the extra that opens the map.
        val bookingId = ridesMade()
        val history = Robolectric.buildActivity(RideHistoryActivity::class.java).setup().get()
        // Newest first: the cancelled ride was booked last, so it is the first row.
        val (cancelled, finished) = rows(history, 2)
        assertNoAppBar(history)
        assertTitle(history, "Ride history")
        assertEquals(listOf("Cancelled", "EUR 0.00"), listOf(cancelled.text(R.id.rideStatusTextView), cancelled.text(R.id.ridePriceTextView)))
        assertEquals(listOf("Closed", "EUR 5.00", "A street 1", "B street 2"),
            listOf(R.id.rideStatusTextView, R.id.ridePriceTextView, R.id.tvPickup, R.id.tvDrop).map { finished.text(it) })
        // A row reads top down: its date and time on one line, the pickup over the drop-off, then price and status on one line.
        val tops = listOf(R.id.rideDateTextView, R.id.rideTimeTextView, R.id.tvPickup, R.id.tvDrop, R.id.ridePriceTextView,
            R.id.rideStatusTextView).map { IntArray(2).also(finished.findViewById<View>(it)::getLocationInWindow)[1] }
        // Maps each view's top to its rank among the distinct tops, so equal tops share a rank
        // whatever the pixel values. For example, tops of 10, 10, 40, 70, 100 and 100 rank as 0,
        // 0, 1, 2, 3 and 3.
        assertEquals(listOf(0, 0, 1, 2, 3, 3), tops.map(tops.distinct().sorted()::indexOf))

        // The row's details link starts RideDetailActivity, and the started intent is replayed to
        // build that screen.
        finished.findViewById<View>(R.id.tvViewDetails).performClick()
        val detail = Robolectric.buildActivity(RideDetailActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        with(detail.binding.rideDetailItem) {
            // The ride's own figures: 4 km across Berlin in 10 minutes, paid in cash, undiscounted.
            assertEquals(listOf("Closed", "Jonas", "B-RS 1042", "2", "10 Min", "4.05 KM", "cash", "EUR 5.00", "-EUR 0.00", "EUR 5.00"),
                listOf(rideStatusTextView, tvDriverName, tvVehicleNo, tvNoOfPassenger, tvTimeTaken, tvDistanceTravelled, tvPaymentMethod,
                    tvTotalTariff, tvDiscount, tvAmountPaid).map { it.text.toString() })
            // Tapping the map thumbnail starts MapsActivity, with the route's id in the extra
            // routID.
            ivMap.performClick()
        }
        val toMap = shadowOf(detail).nextStartedActivity
        // The map is asked for by booking id, not by the request id that finishRide took.
        assertEquals(bookingId, toMap.getStringExtra("routID"))
        val map = Robolectric.buildActivity(MapsActivity::class.java, toMap).setup().get()
        // The map screen's app bar takes the details screen's title string.
        assertEquals(detail.getString(R.string.ride_Detail), map.supportActionBar?.title)
        // The route drawn through the points that the vehicle drove: the pickup and the drop-off.
        var route: List<LatLng> = emptyList()
        // getMapAsync runs its callback later on the main thread, so the route is read inside the
        // callback and the wait repeats until a polyline with points has come. firstOrNull and
        // orEmpty turn a missing line into an empty list rather than a failure.
        host.await("the route") { (map.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync { route = it.polylines.firstOrNull()?.points.orEmpty() }; route.isNotEmpty() }
        // Exactly the pickup and then the drop-off, in that order.
        assertEquals(listOf(LatLng(52.52, 13.40), LatLng(52.50, 13.45)), route)

        // A ride whose route the backend doesn't know: the map stays up with nothing drawn on it.
        val unknown = Robolectric.buildActivity(MapsActivity::class.java, Intent(toMap).putExtra("routID", "unknown")).setup().get()
        // The progress bar going away marks that the backend's answer has been handled.
        host.await("the answer") { unknown.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        // About ten more turns of the main looper, so anything posted after the answer has run
        // before the checks below: a route drawn late, or the screen closing itself.
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        (unknown.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { assertTrue(it.polylines.isEmpty()) }
        // An unknown route does not close the screen.
        assertFalse(unknown.isFinishing)
    }

    /** Picks [daysAgo] days before today in the date dialog that [field] opens. */
    private fun pick(field: TextView, daysAgo: Int) {
        // Tapping the field opens the date dialog, which is then the latest dialog.
        field.performClick()
        // Counts back from today, so 0 means today. add rolls over months and years, so 2 days
        // before the 1st lands near the end of the month before.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Calendar months start at 0, as DatePickerDialog also expects, so the month is passed
            // on unchanged.
            updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            // The positive button sets the date. The wait below passes once the field shows any
            // text.
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        host.await("the day picked") { field.text.isNotEmpty() }
    }

    @Test
    fun `the date filter applies once both days are picked, asks for those days only, and clearing it lists all rides again`() {
        // The returned booking id isn't needed here.
        ridesMade()
        val history = Robolectric.buildActivity(RideHistoryActivity::class.java).setup().get()
        // Both rides are listed before the filter is touched.
        rows(history, 2)
        val filter = history.binding.llDateFilter
        // The date fields show once the filter icon is tapped, not before.
        assertFalse(filter.etStartDate.isShown || history.binding.tvClearFilter.isShown)
        history.binding.ivDateFilter.performClick()
        pick(filter.etStartDate, 2)
        // With only the start day picked, search stays disabled.
        assertFalse(filter.searchButton.isEnabled)
        pick(filter.etEndDate, 1)
        // Two days ago to yesterday: both rides were booked today, so none fall in the range and
        // the no-rides message shows.
        filter.searchButton.performClick()
        host.await("no rides on those days") { history.binding.llNoride.container.visibility == View.VISIBLE }
        // The filter opened again and closed with back: the message again, not an empty list.
        history.binding.ivDateFilter.performClick()
        history.onBackPressed()
        assertEquals(View.VISIBLE, history.binding.llNoride.container.visibility)

        history.binding.ivDateFilter.performClick()
        // Clearing drops the range and brings back the unfiltered list.
        history.binding.tvClearFilter.performClick()
        rows(history, 2)

        // Today to today, to the end of the day: today's rides.
        history.binding.ivDateFilter.performClick()
        pick(filter.etStartDate, 0)
        pick(filter.etEndDate, 0)
        filter.searchButton.performClick()
        rows(history, 2)
    }
}
