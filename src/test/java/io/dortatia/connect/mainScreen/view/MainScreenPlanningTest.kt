package io.dortatia.connect.mainScreen.view

import testing.assertOnScreen
import testing.signInUser
import testing.startHost
import testing.startMainScreen
import testing.tapOnScreen
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import backend.PassengerBackend
import cgc.citylink.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.ride.BookedRide
import mainscreen.ScreenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

/**
 * The main screen from the app's start: a planner field opens the suggestions, a picked one
 * fills it, the routes are searched, and the booked ride opens.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenPlanningTest {

    private val backend = PassengerBackend().apply { start() }
    private val app = RuntimeEnvironment.getApplication() as ConnectApplication
    private lateinit var main: MainScreenActivity

    @After
    fun stop() = backend.shutdown()

    private fun idle(steps: Int = 20) = repeat(steps) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
    /** Idles until [done] holds, as long as a slow machine needs (at most 20 s). */
    private fun until(done: () -> Boolean) { repeat(300) { if (done()) return; idle(1) }; assertTrue(done()) }

    private fun view(id: Int) = main.findViewById<View>(id)
    private fun text(id: Int, root: View = main.window.decorView) = root.findViewById<TextView>(id).text.toString()
    private fun field(id: Int) = view(id).findViewById<EditText>(R.id.plannerFieldEditText)
    private fun tap(view: View) = tapOnScreen(view).also { idle(40) }
    private fun sent(request: String) = backend.received().count { it == request }
    /** Where [v] lies on the screen (x, y). */
    private fun at(v: View) = IntArray(2).also(v::getLocationOnScreen)
    /** Asserts that [views] read top down. */
    private fun topDown(vararg views: View) = assertEquals(views.map { at(it)[1] }.sorted(), views.map { at(it)[1] })
    /** The texts that [v] shows. */
    private fun shown(v: View): List<String> = if (!v.isShown) emptyList() else if (v is TextView) listOf(v.text.toString())
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else emptyList()

    /**
     * The app started by a signed-in user in Berlin, with two places of their own; [located]: the device knows where it
     * is (in Berlin) and may say so; [multipleRideFlow]: the remote setting of that name, shipped on.
     */
    private fun start(accessibilityOptions: List<String> = emptyList(), tariffs: Map<String, Int> = mapOf("standard" to 250),
                      hours: List<Pair<Date, Date>>? = null, located: Boolean = false, suspension: Pair<String, String>? = null,
                      disclaimer: String? = null, multipleRideFlow: Boolean = true, termsToSign: Boolean = false) {
        startHost(backend)
        if (!multipleRideFlow) FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isMultipleRideFlowEnabled" to false))
        backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.3 to 13.8, 52.7 to 13.8, 52.7 to 13.0),
            accessibilityOptions = accessibilityOptions, tariffs = tariffs, hours = hours, disclaimer = disclaimer)
        backend.addPlace("Central Station", "Europaplatz 1", 52.525, 13.369)
        backend.addPlace("Airport Terminal", "Flughafen 1", 52.36, 13.50)
        val userId = signInUser(backend, "Ada", "Lovelace", needsLegalSignature = termsToSign)
        suspension?.let { (reason, code) -> backend.suspendUser(userId, reason, code) }
        if (located) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java))
                .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; time = System.currentTimeMillis() })
        }
        main = startMainScreen()
        idle()
    }

    /** Picks the suggestion for [query] in the field [id], whose rows before typing end with the places picked [before]. */
    private fun pick(id: Int, query: String, before: List<String> = emptyList()) {
        // A tap on the field opens the suggestions under the expanded planner, with the cursor in the field.
        tap(field(id))
        assertTrue(view(R.id.autocompleteLayout).isShown)
        assertTrue(field(id).isFocused)
        val suggestions = main.findViewById<RecyclerView>(R.id.autocompleteRecyclerView)
        fun rows() = (0 until suggestions.childCount).map { text(R.id.titleTextView, suggestions.getChildAt(it)) }
        // Current location, the map, then the history, newest first.
        assertEquals(listOf("Current location", "Set location on the map") + before, rows())
        field(id).setText(query); idle(40)
        assertEquals(listOf(query), rows())
        // A row: the place's name over its address, Fill beside them.
        with(suggestions.getChildAt(0)) { topDown(findViewById(R.id.titleTextView), findViewById(R.id.subTitleTextView))
            assertTrue(at(findViewById(R.id.arrowImageView))[0] > at(findViewById(R.id.titleTextView))[0]) }
        tap(suggestions.getChildAt(0))
    }

    /** From the start screen: both places picked (the origin, unless the device found it) and searched; the route cards. */
    private fun search(to: String = "Airport Terminal"): RecyclerView {
        // The start screen shows the origin alone; the destination joins it once the planner opens, or the origin is found.
        val located = field(R.id.originPlannerFieldLayout).text.isNotEmpty()
        assertTrue(located || !field(R.id.destinationPlannerFieldLayout).isShown)
        if (!located) pick(R.id.originPlannerFieldLayout, "Central Station")
        pick(R.id.destinationPlannerFieldLayout, to, before = if (located) emptyList() else listOf("Central Station"))
        assertEquals("Central Station", field(R.id.originPlannerFieldLayout).text.toString())
        assertEquals(to, field(R.id.destinationPlannerFieldLayout).text.toString())
        // The planner's button then searches, and the routes between the two places open over the map.
        tap(view(R.id.plannerBackButton)); idle(20)
        assertTrue(view(R.id.routeResultsLayout).isShown)
        return main.findViewById(R.id.resultsRecyclerViewPager)
    }

    @Test
    fun `a trip is planned from the backend's suggestions, searched and booked`() {
        start(located = true)
        val results = search()
        assertEquals(4, results.adapter?.itemCount)
        // The map, with the route, shows between the alternative times and the card.
        assertTrue(at(results.getChildAt(0).findViewById(R.id.routeStartHeaderLayout))[1] - at(view(R.id.multiTimeOptionLayout))[1] - view(R.id.multiTimeOptionLayout).height >= 80)
        assertTrue(!view(R.id.routesErrorTitleTextView).isShown && !view(R.id.routesErrorDescriptionTextView).isShown)
        assertEquals(1, sent("GET /passenger/routes"))
        // The ride's minutes as the backend gives them: set down at the latest ten minutes after the estimate.
        val (soonest, latest) = text(R.id.durationTextView, results.getChildAt(0)).split(" - ").map { it.toInt() }
        assertTrue(latest - soonest in 9..11)

        // Booking the first ride (calls with the driver allowed) opens the ride with its pickup and driver.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        tap(results.getChildAt(0).findViewById(R.id.bookButton)); idle(40)
        assertEquals(1, sent("POST /passenger/v1/booking_requests"))
        listOf(R.id.pickupAddressTextView, R.id.walkingTextView, R.id.rideDriverNameTextView).forEach { assertOnScreen(view(it)) }
        assertEquals("Central Station", text(R.id.pickupAddressTextView))
        assertTrue(text(R.id.walkingTextView).isNotEmpty())
        assertEquals("Jonas", text(R.id.rideDriverNameTextView))
    }

    @Test
    fun `options and a time chosen from the bubbles show on them and go with the search`() {
        // The panels lie open with the remote setting off too (a sheet shown or hidden, not enabled or disabled).
        start(accessibilityOptions = listOf("wheelchair"), multipleRideFlow = false)
        search()
        main.onBackPressed(); idle()
        // Back on the start screen, with no location known: the origin field shows the origin that the search uses.
        assertEquals("Central Station", field(R.id.originPlannerFieldLayout).text.toString())
        val bubbles = main.findViewById<RecyclerView>(R.id.bubblesRecyclerView)
        fun bubble(label: String) = (0 until bubbles.childCount).map(bubbles::getChildAt).first { text(R.id.bubbleTextView, it).startsWith(label) }

        // Wheelchair switched on: the results search again, and the bubble counts the option.
        tap(bubble("Options"))
        tap(main.findViewById<RecyclerView>(R.id.optionsRecyclerView).getChildAt(0).findViewById(R.id.optionsSwitch))
        tap(view(R.id.saveOptionsButton))
        assertTrue(view(R.id.routeResultsLayout).isShown)
        assertEquals(2, sent("GET /passenger/routes"))
        main.onBackPressed(); idle()
        assertEquals("1", text(R.id.indicatorTextView, bubble("Options")))

        // Tomorrow at this time: the picker names the day, the cards are of that day, and the bubble names it.
        tap(bubble("Schedule a trip"))
        tap(view(R.id.increaseDayButton))
        val day = main.findViewById<android.view.ViewGroup>(R.id.dayTimePickerTextSwitcher)
        assertEquals("Tomorrow", (0 until day.childCount).map { day.getChildAt(it) as TextView }.single { it.isShown }.text.toString())
        tap(view(R.id.searchButton))
        val results = main.findViewById<RecyclerView>(R.id.resultsRecyclerViewPager)
        assertEquals(4, results.adapter?.itemCount)
        // A ride that far ahead is requested past the bottom disclaimer, here declined.
        tap(results.getChildAt(0).findViewById(R.id.bookButton))
        val request = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(text(R.id.bottomDisclaimerTitleView, request).startsWith(main.getString(R.string.ride_request_disclaimer_title_tomorrow, "")))
        tap(request.findViewById(R.id.bottomDisclaimerNegativeButton))
        main.onBackPressed(); idle()
        val tomorrow = java.text.SimpleDateFormat("EEE").format(java.util.Date(System.currentTimeMillis() + 86_400_000))
        assertTrue((0 until bubbles.childCount).any { text(R.id.bubbleTextView, bubbles.getChildAt(it)).startsWith("$tomorrow, ") })
    }

    @Test
    fun `the alternative times open a ride's details, and their passenger button the region's tickets`() {
        start(tariffs = mapOf("adult" to 300, "child" to 150), disclaimer = "Children under six ride on a lap.")
        search()
        fun rows(list: RecyclerView) = (0 until list.childCount).map(list::getChildAt)

        // The rideshare times, each a row; the first opens that ride's details.
        val times = rows(main.findViewById(R.id.multiTimeOptionRecyclerView)).first().findViewById<RecyclerView>(R.id.multiTimeOptionRecyclerView)
        assertEquals(3, times.childCount)
        assertTrue(text(R.id.pickupTimeValue, times.getChildAt(0)).startsWith("Pick-up"))
        val chosen = listOf(R.id.pickupTimeValue, R.id.priceTextView).map { text(it, times.getChildAt(0)) }
        tap(times.getChildAt(0))
        // Its title, its pickup time and its price, and its Book.
        val details = view(R.id.routeItemLayout)
        listOf(R.id.titleTextView, R.id.subtitleTextView, R.id.priceTextView, R.id.bookButton).forEach { assertOnScreen(details.findViewById(it)) }
        assertEquals(chosen, listOf(R.id.subtitleTextView, R.id.priceTextView).map { text(it, details) })
        main.onBackPressed(); idle()

        // Their passenger button opens the region's two tariffs, with the region's disclaimer.
        tap(view(R.id.multiTimeOptionLayout).findViewById(R.id.passengerButton))
        assertTrue(view(R.id.ticketsLayout).isShown)
        val tariffs = rows(main.findViewById(R.id.ticketsRecyclerView))
        assertEquals(listOf("adult", "child"), tariffs.map { text(R.id.ticketNameTextView, it) })
        tariffs.forEach(::assertOnScreen)
        assertTrue(tariffs.all { it.findViewById<View>(R.id.ticketDisclaimerTextView).isShown && text(R.id.ticketDisclaimerTextView, it) == "Children under six ride on a lap." })
    }

    @Test
    fun `passengers chosen in the last time's details search again, and its Book books that time for them`() {
        start()
        search()
        // The last time, scrolled to as a user scrolls the times to it.
        fun times() = main.findViewById<RecyclerView>(R.id.multiTimeOptionRecyclerView).getChildAt(0).findViewById<RecyclerView>(R.id.multiTimeOptionRecyclerView)
            .getChildAt(2).also { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true); idle(5) }
        val details = view(R.id.routeItemLayout)

        // The last time's details, with no layout text where the route has no data; their passenger button opens the
        // tickets, where "Done" keeps two.
        tap(times())
        assertTrue(shown(details).none { it in listOf("Voucher", "Duration", "Fare name") })
        tap(details.findViewById(R.id.passengerButton))
        tap(main.findViewById<RecyclerView>(R.id.ticketsRecyclerView).getChildAt(0).findViewById(R.id.plusButton))
        tap(view(R.id.saveTicketsButton))
        assertEquals(2, sent("GET /passenger/routes"))
        assertTrue(text(R.id.passengerButton, view(R.id.multiTimeOptionLayout)).startsWith("2 passengers"))

        // The last time again: its Book requests it, for two.
        val pickup = text(R.id.pickupTimeValue, times())
        tap(times())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tap(details.findViewById(R.id.bookButton))
        assertTrue(view(R.id.rideLayout).isShown)
        // The ride requested for that time (the card's clock is the next full minute), for two.
        fun minutes(clock: String) = Regex("(\\d+):(\\d\\d)").find(clock)!!.destructured.let { (h, m) -> h.toInt() * 60 + m.toInt() }
        assertTrue(Math.floorMod(minutes(pickup) - minutes(text(R.id.requestedRideSubTitleTextView)), 720) <= 1)
        assertEquals("2 passengers", text(R.id.ridePassengersTextView))
    }

    @Test
    fun `the start screen shows where the user is and the operating hours of their region`() {
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        start(hours = listOf(2, 26, 50).map { Date(now + it * hour) to Date(now + (it + 8) * hour) }, located = true)

        // The origin is where the user is: the place nearest to them, its address found.
        assertEquals("Central Station", field(R.id.originPlannerFieldLayout).text.toString())
        assertTrue(!view(R.id.originPlannerFieldLayout).findViewById<View>(R.id.plannerFieldProgressBar).isShown)
        // The map's pin and its My location button, clear of the planner.
        listOf(R.id.searchPinImageView, R.id.myLocationButton).forEach { assertOnScreen(view(it)) }
        // Closed now: the next period, then the two after it, each its date and its times alone.
        listOf(R.id.serviceStatusTextView, R.id.serviceStatusIntervalTextView).forEach { assertOnScreen(view(it)) }
        assertEquals(main.getString(R.string.out_operational_hours, "Berlin"), text(R.id.serviceStatusTextView))
        assertTrue(text(R.id.serviceStatusIntervalTextView).startsWith(main.getString(R.string.next_interval, "")))
        val next = main.findViewById<android.view.ViewGroup>(R.id.nextDatesLayout)
        assertEquals(2, next.childCount)
        assertTrue((0 until next.childCount).map { shown(next.getChildAt(it)) }.all { it.size == 2 && it[1].contains(" - ") })
        (0 until next.childCount).forEach { listOf(R.id.nextDateTextView, R.id.nextTimesTextView).forEach { id -> assertOnScreen(next.getChildAt(it).findViewById(id)) } }

        // A search while it is closed: the first pickup at the next opening (the card's clock is the next full minute).
        search()
        val times = main.findViewById<RecyclerView>(R.id.multiTimeOptionRecyclerView).getChildAt(0).findViewById<RecyclerView>(R.id.multiTimeOptionRecyclerView)
        val clock = java.text.SimpleDateFormat("h:mm a")
        val pickup = clock.parse(Regex("at (\\d+:\\d\\d [AP]M)").find(text(R.id.pickupTimeValue, times.getChildAt(0)))!!.groupValues[1])
        assertTrue(pickup.time - clock.parse(clock.format(Date(now + 2 * hour))).time in 0..60_000)
    }

    @Test
    fun `a suspended account is told so, and its booking leads to the notice with the operator's contact`() {
        start(suspension = "Unpaid rides" to "S-17")
        assertTrue(view(R.id.suspensionBanner).isShown)

        // The backend refuses the booking (PAS010); the dialog's button opens the notice.
        val results = search()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tap(results.getChildAt(0).findViewById(R.id.bookButton))
        until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.messageTextView) != null }
        val refusal = ShadowDialog.getLatestDialog()
        assertEquals("Your account is suspended: Unpaid rides", text(R.id.messageTextView, refusal.window!!.decorView))
        tap(refusal.findViewById(android.R.id.button1))
        listOf(R.id.accountSuspensionDescriptionTextView, R.id.suspensionCode).forEach { assertOnScreen(view(it)) }
        assertEquals(main.getString(R.string.account_suspension_description, "Unpaid rides"), text(R.id.accountSuspensionDescriptionTextView))
        assertEquals("S-17", text(R.id.suspensionCode))

        // Its contact: a mail to the operator.
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + text(R.id.operatorEmailTextView)))
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        tap(view(R.id.operatorEmailTextView))
        assertEquals(mail.data, shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun `updated terms open on the start, and signing them takes both boxes ticked`() {
        start(termsToSign = true)
        tap(view(R.id.termsCheckbox))
        assertTrue(!view(R.id.termsUpdateActionButton).isShown)
        tap(view(R.id.privacyCheckbox))
        // Each box beside its label; the button looks like one.
        assertTrue(at(view(R.id.privacyLinkTextView))[0] > at(view(R.id.privacyCheckbox))[0] && view(R.id.termsUpdateActionButton).background != null)
        tap(view(R.id.termsUpdateActionButton))
        assertEquals(1, sent("POST /passenger/v0/documents/passenger_legal/signature"))
        assertTrue(!view(R.id.termsUpdateLayout).isShown)
    }

    @Test
    fun `a ride on to a train outside the region is booked past its disclaimer, and the journey continues after it`() {
        start(located = true)
        assertTrue(!view(R.id.jalraLinLayout).isShown)
        backend.addPlace("Lake Park", "Seeweg 1", 52.40, 12.90)
        search("Lake Park")
        // The shared ride can't go there (the first card, down to the screen's foot over the hours sheet, and the times
        // panel, which reads top down), the ride to the region's station and the train on can.
        val error = view(R.id.multiTimeOptionLayout)
        topDown(*listOf(R.id.routeErrorTitleTextView, R.id.routeErrorSubtitleTextView, R.id.routeErrorDescriptionTextView,
            R.id.routeErrorSecondButton, R.id.routeErrorButton).map { error.findViewById<View>(it) }.toTypedArray())
        fun area(v: View) = android.graphics.Rect().takeIf(v::getGlobalVisibleRect)
        val card = area(main.findViewById<RecyclerView>(R.id.resultsRecyclerViewPager).getChildAt(0).findViewById(R.id.resultCardErrorLayout))!!
        listOf(R.id.serviceStatusTextView, R.id.serviceStatusIntervalTextView, R.id.nextDatesTextView).map(::view).filter { it.isShown }
            .forEach { line -> assertTrue(area(line)?.let(card::contains) ?: true) }
        // Its Adjust search opens the origin's search, the field emptied; the origin picked there is searched.
        tap(error.findViewById(R.id.routeErrorButton))
        assertTrue(view(R.id.autocompleteLayout).isShown && field(R.id.originPlannerFieldLayout).isFocused)
        assertEquals(listOf("", main.getString(R.string.planner_origin)), with(field(R.id.originPlannerFieldLayout)) { listOf(text, hint).map { it.toString() } })
        pick(R.id.originPlannerFieldLayout, "Airport Terminal", before = listOf("Lake Park"))
        tap(view(R.id.plannerBackButton))
        assertEquals(2, sent("GET /passenger/routes"))
        val results = main.findViewById<RecyclerView>(R.id.resultsRecyclerViewPager)
        results.scrollToPosition(1); idle()
        assertTrue("Airport Terminal" in shown(results.getChildAt(0)))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tap(results.getChildAt(0).findViewById(R.id.bookButton))
        val disclaimer = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(main.getString(R.string.intermodal_disclaimer_title, "Berlin", "Berlin station"), text(R.id.intermodalDisclaimerTitleTextView, disclaimer))
        topDown(*listOf(R.id.intermodalDisclaimerTitleTextView, R.id.intermodalRouteOverviewRecyclerView, R.id.intermodalDisclaimerPositiveButton,
            R.id.intermodalDisclaimerNegativeButton).map { disclaimer.findViewById<View>(it) }.toTypedArray())
        val price = text(R.id.intermodalDisclaimerPositiveButton, disclaimer).substringAfterLast(" EUR ")
        tap(disclaimer.findViewById(R.id.intermodalDisclaimerPositiveButton))
        assertEquals(1, sent("POST /passenger/v1/booking_requests"))
        assertTrue(view(R.id.rideLayout).isShown)
        // The ride booked from the new origin at the route's price.
        assertEquals("Airport Terminal", text(R.id.pickupAddressTextView))
        assertEquals("EUR $price", text(R.id.ridePriceTextView))

        // Once the ride is over, the start screen shows the train still to take (under the ride's rating), each leg of it,
        // its line's name readable on the line's colour, until its button puts it away, and no booked ride.
        val booked = app.applicationComponent.provideBookingRepository().getBookedRide() as BookedRide.BookingWrapper
        backend.finishRide(booked.booking.bookingRequest!!.id); idle(80)
        assertOnScreen(view(R.id.ratingTitle))
        val legs = main.findViewById<RecyclerView>(R.id.jalraLinRecyclerView)
        assertEquals(listOf("Berlin station", "Lake Park"), listOf(0, 2).map { text(R.id.waypointTitleTextView, legs.getChildAt(it)) })
        (0 until legs.childCount).map(legs::getChildAt).forEach(::assertOnScreen)
        // Bound again (as setSegments rebinds them), each leg still draws one line of its own.
        legs.adapter!!.notifyDataSetChanged(); idle()
        val lines = listOf(R.id.waypointVerticalLineLayout, R.id.connectionVerticalLineLayout, R.id.mainVerticalLineLayout)
        assertTrue((0 until legs.childCount).map(legs::getChildAt).all { row -> lines.mapNotNull { row.findViewById<android.view.ViewGroup>(it) }.single().childCount == 1 })
        val line = legs.getChildAt(1).findViewById<TextView>(R.id.segmentNameTextView)
        assertTrue(ColorUtils.calculateContrast(line.currentTextColor, (line.background as GradientDrawable).color!!.defaultColor) >= 4.5)
        tap(view(R.id.jalraLinPositiveButton))
        assertTrue(!view(R.id.jalraLinLayout).isShown && !view(R.id.bookingsButton).isShown)
    }

    @Test
    fun `the toolbar's menu button opens the side menu`() {
        start()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        tap((0 until toolbar.childCount).map(toolbar::getChildAt).first { it.contentDescription == main.getString(R.string.open_side_menu) })
        // The host lays the screen out but draws no frames, and the drawer slides open as it is drawn
        // (DrawerLayout.computeScroll): the frames the device would draw.
        repeat(20) { main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); idle(1) }
        assertTrue(view(R.id.sideMenuLayout).isShown)
        assertEquals(ScreenType.SIDE_MENU, main.mainScreenComponent.mainScreenRouter.screen)
    }
}
