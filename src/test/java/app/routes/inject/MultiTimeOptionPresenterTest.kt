/*
 * Runs RoutesPresenter against MainScreenHost and its backend to check the list of departure times
 * and the route errors. The view records every call but overrides the two route-showing methods to
 * capture their models in shown. The search helper clears shown, sets the journey's endpoints,
 * retries, and waits for shown to fill. Setup adds a region with a polygon and two tariffs and
 * starts the presenter before the main screen opens. The tests act through selectTime and
 * showRouteError, then read the router and the journey interactor to see where the user was sent.
 */
package app.routes.inject

import app.booking2.AddressSlot
import app.di.config.CalendarDateMapper
import backend.PassengerBackend
import io.dortatia.connect.data.Location
import io.dortatia.connect.mainScreen.features.multiTimeOption.view.MultiTimeOptionView
import io.dortatia.connect.mainScreen.features.routes.model.ErrorRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteType
import io.dortatia.connect.mainScreen.features.tickets.model.MultiSelectTicketModel
import mainscreen.ScreenType
import mapper.TicketMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.MainScreenHost

/**
 * The alternative departure times: the rideshare times found and the first one's checkout, its passenger
 * button opening the region's tickets, and a rideshare error whose button sends the user back to the
 * end to change.
 */
@RunWith(RobolectricTestRunner::class)
class MultiTimeOptionPresenterTest {

    private val host = MainScreenHost(PassengerBackend().start()).start()
    private val c = host.component
    private val journey = c.provideJourneyInteractor()
    private var shown = emptyList<RouteModel>()
    /**
     * All other view calls land in host.calls under the options prefix, which is how the checkout
     * call is found as a string below.
     */
    private val view = object : MultiTimeOptionView by host.recorder<MultiTimeOptionView>("options") {
        override fun showRoutes(routeModels: List<RouteModel>) { shown = routeModels }
        override fun showErrorRoute(errorRouteModel: ErrorRouteModel) { shown = listOf(errorRouteModel) }
    }
    private val options = RoutesPresenter(view, c.mainScreenRouter, journey, host.routeCards(), CalendarDateMapper(), c.provideAnalyticsSender(),
        c.provideTimeInteractor(), c.provideEventTracker(), c.provideDialogPresenter())

    @Before
    fun open() {
        // The corners bound latitude 52.3 to 52.7 and longitude 13.0 to 13.8; the adult tariff of
        // 300 matches the EUR 3.00 expected on the checkout button for one passenger.
        host.backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.7 to 13.0, 52.7 to 13.8, 52.3 to 13.8),
            tariffs = mapOf("adult" to 300, "child" to 150))
        options.start()
        host.openMainScreen()
    }

    @After
    fun stop() = host.shutdown()

    private fun search(from: Pair<Double, Double>, to: Pair<Double, Double>): List<RouteModel> {
        // Cleared first so the wait below ends only on this search's result, not on the previous
        // one.
        shown = emptyList()
        journey.setEndpoints(Location("From", "A street 1", from.first, from.second), Location("To", "B street 2", to.first, to.second), emptyList())
        options.retrySearch()
        // Fails the test if no route or error arrives within host.until's wait.
        assertTrue(host.until { shown.isNotEmpty() })
        return shown
    }

    @Test
    fun `the rideshare times come with the first one's checkout, whose passenger button opens the region's tickets`() {
        val found = search(52.521 to 13.413, 52.507 to 13.332).map { it as NormalRouteModel }
        assertEquals(listOf("rideshare", "rideshare", "rideshare", "public_transport"), found.map { it.transportMode.type })
        val pickups = found.take(3).map { it.subtitle.toString() }
        // The three pick-up subtitles must all differ, one per departure; the list itself is the
        // failure message.
        assertTrue(pickups.toString(), pickups.distinct().size == 3 && pickups.all { it.startsWith("Pick-up") })
        val checkout = host.calls.single { it.startsWith("options.showCheckout") }
        assertTrue(checkout, checkout.startsWith("options.showCheckout true 1 passenger") && "Book and pay EUR 3.00" in checkout)

        // Subscribed before the selection so the ticket emission it causes is seen.
        val tickets = journey.observeTickets(TicketMapper(c.resources)).test()
        options.selectTime(0)
        assertTrue(host.until { tickets.valueCount() > 0 })
        assertEquals(ScreenType.TICKET_INFO, c.mainScreenRouter.screen)
        // One adult is preselected and no child.
        assertEquals(listOf("adult 1", "child 0"), tickets.values().last().map { (it as MultiSelectTicketModel).let { t -> "${t.title} ${t.numberSelected}" } })
    }

    @Test
    fun `a rideshare error's button sends the user back to the end to change`() {
        val adjust = c.mainScreenRouter.observeAdjustSearchClick().test()
        // Latitude 52.25 lies south of the region's 52.3 edge, so the origin is outside it and a
        // single out-of-region error comes back.
        val outside = search(52.25 to 13.40, 52.507 to 13.332).single() as ErrorRouteModel
        assertEquals(RouteType.OUT_OF_REGION_ERROR, outside.type)
        assertEquals("This trip is outside the area we serve.", outside.description)
        assertEquals("Adjust search", outside.mainButtonText)
        options.showRouteError(outside.type)
        // The out-of-region error puts the selection back on the origin.
        assertEquals(AddressSlot.ORIGIN, journey.getSelectionType())

        // The ends differ by 0.0002 degrees in each coordinate, a few tens of metres, which gives
        // the too-short error; that one points to the destination.
        val tooShort = search(52.521 to 13.413, 52.5212 to 13.4132).single() as ErrorRouteModel
        assertEquals(RouteType.RIDE_TOO_SHORT_ERROR, tooShort.type)
        options.showRouteError(tooShort.type)
        assertEquals(AddressSlot.DESTINATION, journey.getSelectionType())
        // One adjust-search click for each showRouteError call.
        assertEquals(2, adjust.valueCount())
    }
}
