/*
 * Builds a RoutesPresenter from the MainScreenHost's component. Its results view records every
 * call but keeps the route cards it is given. Each test then searches between two fixed points and
 * books the first card. The local backend's regions decide the outcome: a covering region lets the
 * booking reach the riding screen, while a payment-required region refuses it, and so does a
 * second booking of the same ride. A ride more than half an hour away first shows the ride-request
 * disclaimer. Results and bookings arrive later, so host.until polls each condition.
 */
package app.mainscreen

import android.Manifest
import android.widget.TextView
import app.di.config.CalendarDateMapper
import app.di.config.IntermodalDisclaimerMapper
import app.di.config.RideRequestDisclaimerMapper
import app.support.IntentFactory
import backend.PassengerBackend
import cgc.citylink.R
import io.dortatia.connect.data.Location
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.dortatia.connect.mainScreen.features.routes.view.RouteResultsView
import io.dortatia.connect.userAccount.welcome.view.WelcomeActivity
import mainscreen.ScreenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainScreenHost
import timepicker.TripDirection
import java.util.Date

/**
 * Booking from the route results (with the ride-request disclaimer): a ride soon is booked at once, one
 * more than half an hour away only once its request is confirmed, and the backend's refusals are shown.
 */
@RunWith(RobolectricTestRunner::class)
class RoutesBookingTest {

    private val host = MainScreenHost(PassengerBackend().start())
    private lateinit var results: RoutesPresenter
    /**
     * The cards are kept in a field because the view's override writes them from the presenter's
     * callback. search clears them first, so a stale list cannot satisfy its wait.
     */
    private var cards = emptyList<RouteModel>()

    private fun open(signedIn: Boolean = true) {
        host.start(signedIn).morning()
        val c = host.component
        val app = c.provideApplication()
        // Kotlin delegation passes every RouteResultsView call on to the host's recorder, except
        // setRouteModels, which is taken over to capture the cards.
        val view = object : RouteResultsView by host.recorder<RouteResultsView>("results") {
            override fun setRouteModels(routeModelList: List<RouteModel>) { cards = routeModelList }
        }
        results = RoutesPresenter(view, c.mainScreenRouter, c.provideJourneyInteractor(), host.routeCards(), CalendarDateMapper(),
            RideRequestDisclaimerMapper(app, c.resources, c.provideClock()), IntermodalDisclaimerMapper(app, c.resources, c.provideClock(),
                c.providePaymentsInteractor(), c.provideCardTypeIcons(), c.provideUserAccountPersister()),
            c.provideEventTracker(), c.provideDialogPresenter(), c.provideAnalyticsSender(), c.provideUserAccountPersister(),
            c.provideUserAccountRepository(), c.provideTimeInteractor(), c.provideEnvironment(), IntentFactory(app), c.resources,
            c.providePaymentsInteractor(), c.provideClock(), c.provideMicrophonePermissionHelper())
        results.start()
        host.openMainScreen()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stop() = host.shutdown()

    /** The planner's two ends, searched; then the cards shown. */
    private fun search(fromLat: Double = 52.521, fromLng: Double = 13.413): List<RouteModel> {
        cards = emptyList()
        host.component.provideJourneyInteractor().setEndpoints(Location("Alexanderplatz", "Alexanderplatz 1", fromLat, fromLng),
            Location("Zoo", "Hardenbergplatz 8", 52.507, 13.332), emptyList())
        host.component.mainScreenRouter.onPlannerReadyToSearch()
        // The wait needs a non-empty list, so a search with no results fails here instead of
        // returning an empty list.
        assertTrue(host.until { cards.isNotEmpty() })
        return cards
    }

    private fun booked() = host.component.provideBookingRepository().getBookedRide()

    private fun bookFirstCard(until: () -> Boolean) {
        results.showRideDetails(0)
        assertTrue(host.until(until))
    }

    @Test
    fun `a ride soon is booked at once and the ride is shown`() {
        open()
        // The corners span latitudes 52.3 to 52.7 and longitudes 13.0 to 13.8, which encloses both
        // search points, (52.521, 13.413) and (52.507, 13.332).
        host.backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.7 to 13.0, 52.7 to 13.8, 52.3 to 13.8))
        val found = search()
        assertEquals(listOf(true, true, true, false), found.map { (it as NormalRouteModel).isBookable })

        bookFirstCard { host.component.mainScreenRouter.screen == ScreenType.RIDING_EXPERIENCE }
        assertEquals(1, booked()?.ridePassengerCount)
    }

    @Test
    fun `a ride more than half an hour away is booked only once its request is confirmed`() {
        open()
        host.backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.7 to 13.0, 52.7 to 13.8, 52.3 to 13.8))
        // Sixty-five minutes ahead is past the half-hour limit, so this booking must pass through
        // the disclaimer.
        val later = System.currentTimeMillis() + 65 * 60_000L
        host.component.provideTimeInteractor().setEarliestTime(Date(later), TripDirection.DEPARTURE)
        search()

        bookFirstCard { host.dialog()?.findViewById<TextView>(R.id.bottomDisclaimerTitleView) != null }
        host.dialog()!!.findViewById<TextView>(R.id.bottomDisclaimerNegativeButton).performClick()
        assertNull(host.dialog()) // no booking under way
        assertNull(booked())

        // The same card can be booked again after a decline, and its disclaimer title now names
        // the ride's day.
        bookFirstCard { host.dialog()?.findViewById<TextView>(R.id.bottomDisclaimerTitleView) != null }
        assertTrue(host.dialog()!!.findViewById<TextView>(R.id.bottomDisclaimerTitleView).text.startsWith("Ride today at"))
        host.dialog()!!.findViewById<TextView>(R.id.bottomDisclaimerPositiveButton).performClick()
        assertTrue(host.until { host.component.mainScreenRouter.screen == ScreenType.RIDING_EXPERIENCE })
        // The booked ride may start at most one second before the chosen time.
        assertTrue(booked()!!.at!!.time >= later - 1000)
    }

    @Test
    fun `a booking the backend refuses shows its reason and books nothing more`() {
        open()
        // This region spans 52.50 to 52.54 and 13.36 to 13.43, so it covers the default start
        // (52.521, 13.413). The backend refuses the booking there for lack of a payment method.
        host.backend.addRegion("mitte", "Mitte", listOf(52.50 to 13.36, 52.54 to 13.36, 52.54 to 13.43, 52.50 to 13.43), paymentRequired = true)
        host.backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.7 to 13.0, 52.7 to 13.8, 52.3 to 13.8))

        search()
        bookFirstCard { host.dialogText() != null }
        assertEquals("Error: Add a payment method to book a ride.", host.dialogText())
        assertNull(booked())

        // A start of (52.45, 13.30) lies outside the payment region but inside the Berlin one, so
        // the same user can book.
        search(fromLat = 52.45, fromLng = 13.30)
        bookFirstCard { host.component.mainScreenRouter.screen == ScreenType.RIDING_EXPERIENCE }
        val first = booked()
        // Booking the first card again asks for the same ride, which the backend refuses while the
        // first booking's time is kept.
        bookFirstCard { host.dialogText() != null }
        assertEquals("Error: You have already booked this ride.", host.dialogText())
        assertEquals(first?.at, booked()?.at)
    }

    @Test
    fun `a guest who books is sent to sign in`() {
        open(signedIn = false)
        // No search is run: a guest is sent to WelcomeActivity as soon as ride details are asked
        // for.
        results.showRideDetails(0)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(host.activity).nextStartedActivity?.component?.className)
    }
}
