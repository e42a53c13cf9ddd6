/*
 * Runs RouteModelMapper, IntermodalDisclaimerMapper and RideRequestDisclaimerMapper on route
 * results that Gson parses from JSON built by small string helpers. All times are anchored to one
 * fixed now, which the clock also returns. Collaborators are interfaces answered by a
 * java.lang.reflect.Proxy, and its answers are lambdas over mutable fields. A test can therefore
 * change loggedIn or prebookable, and the next mapping sees the change. The last test instead
 * queries a PassengerBackend over HTTP and maps what it returns.
 */
package app.di.config

import android.app.Application
import app.analytics.AnalyticsEvents
import app.booking2.JourneyInteractor
import app.detail.di.BackendConfigurationInteractor
import app.header.di.PaymentRepository
import app.support.IntentFactory
import backend.PassengerBackend
import braintree.CardTypeIcons
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import config.AppConfiguration
import io.dortatia.connect.data.error.ExtraData
import io.dortatia.connect.data.ride.ExtraDataDeserializer
import io.dortatia.connect.data.routes.Route
import io.dortatia.connect.data.routes.RouteResults
import io.dortatia.connect.mainScreen.features.ride.model.RideDetailSegmentModelType
import io.dortatia.connect.mainScreen.features.routes.model.ErrorRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.LineViewType
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteType
import io.dortatia.connect.mainScreen.features.routes.model.SegmentHorizontalModelType
import io.dortatia.connect.mainScreen.features.routes.model.SegmentVerticalModelType
import login.UserSession
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import timepicker.Clock
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The route cards built from the backend's route results: segments, walks, rideshare, prices and errors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteModelMapperTest {

    /**
     * Snake-case field naming and the backend's date format let the JSON below, such as
     * estimated_time, parse into the data classes; ExtraData needs its own deserializer for the
     * errors' extra_data.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat(PassengerBackend.DATE_FORMAT).registerTypeAdapter(ExtraData::class.java, ExtraDataDeserializer()).create()
    /**
     * Trips start at [now] and last at most half an hour, all on today's date: the labels read the device's date.
     */
    private val now = System.currentTimeMillis().let { if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) it else it - 3_600_000 }
    private var loggedIn = true
    private var prebookable = false

    /** An interface whose members answer from [answers] by name, and otherwise with false, 0 or null. */
    private inline fun <reified T> fake(vararg answers: Pair<String, () -> Any?>): T {
        val map = answers.toMap()
        // An answer that returns null also falls through to the defaults; primitive return types
        // need them because a proxy method returning a primitive cannot return null.
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            map[m.name]?.invoke() ?: when (m.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        } as T
    }

    private val application = RuntimeEnvironment.getApplication()
    /**
     * Both clock readings give the same fixed now, so durations and date labels don't shift while
     * a test runs.
     */
    private val clock = object : Clock {
        override fun elapsedRealtimeMillis() = now
        override fun currentTimeMillis() = now
        override fun getCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = now }
    }
    /**
     * The UserSession and BackendConfigurationInteractor answers read the fields each time they
     * are asked, not once here.
     */
    private val mapper = RouteModelMapper(application.resources, fake<AnalyticsEvents>(),
        fake<UserSession>("isLoggedIn" to { loggedIn }), CardTypeIcons(), SegmentVerticalMapper(application.resources),
        fake<JourneyInteractor>("getSelectedRegionId" to { 2 }), fake<PaymentRepository>(),
        fake<BackendConfigurationInteractor>("isPreBookingEnabled" to { prebookable }, "isSearchByTimeAllowed" to { true }),
        fake<AppConfiguration>(), IntentFactory(application), clock, application)

    /**
     * Offsets in minutes from now: at(6) is six minutes after now, formatted as the backend
     * formats dates.
     */
    private fun at(minutes: Int) = SimpleDateFormat(PassengerBackend.DATE_FORMAT).format(Date(now + minutes * 60_000L))

    /**
     * Every stop shares one position and has equal estimated and scheduled times, so no delay is
     * ever shown.
     */
    private fun stop(name: String, minutes: Int) =
        """{"location":{"name":"$name","lat":52.5,"lng":13.4},"estimated_time":"${at(minutes)}","scheduled_time":"${at(minutes)}","task":{"status":"open"}}"""

    /**
     * Every route carries the same discount_order, which the mapper turns into discountOder;
     * properties default to the JSON null literal.
     */
    private fun route(id: String, type: String, segments: String, fares: String = "[]", errors: String = "[]", properties: String = "null") =
        """{"id":"$id","name":"$id route","type":"$type","segments":[$segments],"properties":$properties,"links":[],
           "fares":$fares,"discount_order":{"voucher_description":"10% off"},"errors":$errors}"""

    private fun map(vararg routes: String) =
        mapper.mapDataModelToViewModel(gson.fromJson("""{"routes":[${routes.joinToString(",")}]}""", RouteResults::class.java))

    /**
     * A walk from 0 to 6 minutes, a bus from 6 to 20 with its middle stop at 12, and a walk from
     * 20 to 25 make a 25-minute trip of three legs with one fare.
     */
    private val transit = route("transit", "public_transport",
        """{"type":"walking","color":"#9E9E9E","stops":[${stop("Home", 0)},${stop("A", 6)}]},
           {"type":"public_transport","name":"Bus 1","short_name":"1","color":"#E91E63","stops":[${stop("A", 6)},${stop("B", 12)},${stop("C", 20)}]},
           {"type":"walking","color":"#9E9E9E","stops":[${stop("C", 20)},${stop("Work", 25)}]}""",
        fares = """[{"name":"Single ticket","price":{"currency":"EUR","amount":290}}]""")

    /**
     * One rideshare leg from minute 10 to minute 30; selected_tariffs asks for 2 adults, which the
     * cards show as 2 passengers.
     */
    private fun rideshare(errors: String = "[]", amount: Int = 500) = route("ride", "rideshare",
        """{"type":"rideshare","name":"Shuttle","color":"#1A73E8","stops":[${stop("Home", 10)},${stop("Work", 30)}]}""",
        fares = """[{"name":"Shuttle","price":{"currency":"EUR","amount":$amount}}]""", errors = errors,
        properties = """{"region_id":"city","selected_tariffs":[{"id":"adult","passenger_count":2}]}""")

    @Test
    fun `a public transport route walks to the line and from it`() {
        val model = map(transit).single() as NormalRouteModel

        assertEquals(RouteType.NORMAL, model.type)
        assertEquals("transit route", model.title)
        // The duration runs from the first stop at 0 to the last one at 25 minutes.
        assertEquals(25, model.durationInMinutes)
        assertEquals(listOf(SegmentHorizontalModelType.HORIZONTAL_FIRST, SegmentHorizontalModelType.HORIZONTAL_MIDDLE,
            SegmentHorizontalModelType.HORIZONTAL_LAST), model.segmentHorizontalModels.map { it.type })
        assertEquals(listOf(LineViewType.DASHED, LineViewType.NOT_DASHED, LineViewType.DASHED), model.segmentHorizontalModels.map { it.lineViewType })
        assertEquals(listOf(false, true, false), model.segmentHorizontalModels.map { it.isNameVisible })
        assertEquals(listOf(SegmentVerticalModelType.VERTICAL_WAYPOINT_FIRST, SegmentVerticalModelType.VERTICAL_WALK,
            SegmentVerticalModelType.VERTICAL_WAYPOINT, SegmentVerticalModelType.VERTICAL_MAIN, SegmentVerticalModelType.VERTICAL_WAYPOINT,
            SegmentVerticalModelType.VERTICAL_WALK, SegmentVerticalModelType.VERTICAL_WAYPOINT_LAST), model.segmentVerticalModels.map { it.type })
        val bus = model.segmentVerticalModels.single { it.type == SegmentVerticalModelType.VERTICAL_MAIN }
        assertEquals("Bus 1", bus.title)
        // The bus has three stops; it counts the two after boarding, while the stops list holds
        // only the one between boarding and alighting.
        assertEquals("2 stops", bus.numberOfStops)
        assertEquals(listOf("B"), bus.stops)
        assertEquals("Walk", model.segmentVerticalModels[1].title)
        assertEquals("Single ticket", model.fareName)
        // The price is checked loosely: only that the formatted 290 shows a 2 somewhere.
        assertTrue(model.price.contains("2"))
        assertFalse(model.isBookable)
        assertEquals("10% off", model.discountOder)
    }

    @Test
    fun `a rideshare route is bookable and counts its passengers`() {
        val model = map(rideshare()).single() as NormalRouteModel

        assertTrue(model.isBookable)
        assertEquals("2 passengers", model.numberOfPassengers)
        assertTrue(model.checkoutComponentModel.bookButtonText.toString().startsWith("Book and pay"))
        assertTrue(model.checkoutComponentModel.isPaymentTypeVisible)

        loggedIn = false
        // The route is mapped again because the login state is read during mapping, and the
        // earlier model keeps its text.
        assertEquals("Log in to book", (map(rideshare()).single() as NormalRouteModel).checkoutComponentModel.bookButtonText.toString())
    }

    @Test
    fun `routes of several kinds show the comparison bar`() {
        val models = map(rideshare(), transit)
        // A rideshare and a transit route together turn the bar on for every card; one kind alone
        // leaves it off.
        assertTrue(models.all { it.isComparisonBarVisible && it.comparisonBarHeight > 0 })
        assertFalse(map(transit).single().isComparisonBarVisible)
    }

    @Test
    fun `a rideshare error becomes its route type`() {
        // Each call wraps one error code in the rideshare route; the card keeps the route's name
        // as its title and takes the error's user_friendly title as its subtitle.
        fun error(code: String, extra: String = "null") = map(rideshare(
            """[{"code":"$code","user_friendly":{"title":"No ride","description":"Sorry"},"extra_data":$extra}]""")).single() as ErrorRouteModel

        val outOfRegion = error("DRT011")
        assertEquals(RouteType.OUT_OF_REGION_ERROR, outOfRegion.type)
        assertEquals("ride route", outOfRegion.title)
        assertEquals("No ride", outOfRegion.subtitle)
        assertEquals("Adjust search", outOfRegion.mainButtonText)
        assertTrue(outOfRegion.showSecondButton)
        assertEquals("2 passengers", outOfRegion.secondButtonText)

        assertEquals(RouteType.RIDE_TOO_SHORT_ERROR, error("DRT014").type)
        assertEquals(RouteType.RIDE_TOO_LONG_ERROR, error("DRT083").type)
        assertEquals(RouteType.RIDESHARE_UNAVAILABLE_ERROR, error("DRT010").type)
        // From here on prebookable stays true, and that alone turns the same DRT010 into the
        // pre-booking variant.
        prebookable = true
        assertEquals(RouteType.RIDESHARE_UNAVAILABLE_PREBOOKING_ERROR, error("DRT010").type)
        assertEquals(RouteType.SEARCHING_BY_NOT_DEPART_NOW_ERROR, error("CON004").type)
        assertEquals(RouteType.GENERIC_ERROR, error("XYZ").type)
        // An unknown code maps to the generic error and shows no buttons at all.
        assertFalse(error("XYZ").showButtons)

        // extra_data names the route at risk; the card carries that id and puts the
        // alternative-route icon on its main button.
        val cannibalised = error("CON011", """{"route_id":"transit"}""")
        assertEquals(RouteType.PT_CANNIBALISATION_RISK_ERROR, cannibalised.type)
        assertEquals("transit", cannibalised.cannibalisedRouteId)
        assertEquals(cgc.citylink.R.drawable.icon_alternative_pt_route, cannibalised.mainButtonIconId)
    }

    @Test
    fun `the disclaimers before booking describe the ride`() {
        // Both disclaimer mappers take a single parsed Route rather than RouteResults.
        val route = gson.fromJson(rideshare(), Route::class.java)
        val intermodal = IntermodalDisclaimerMapper(application, application.resources, clock, fake<PaymentRepository>(), CardTypeIcons(),
            fake<UserSession>("isLoggedIn" to { loggedIn })).mapDataModelToViewModel(route)
        // One rideshare leg with two stops gives a start waypoint, the ride, a waypoint and a
        // dropoff row; the ride's subtitle is 30 − 10 = 20 minutes.
        assertEquals(listOf(RideDetailSegmentModelType.WAYPOINT, RideDetailSegmentModelType.MAIN, RideDetailSegmentModelType.WAYPOINT,
            RideDetailSegmentModelType.DROPOFF), intermodal.rideDetailSegmentModels.map { it.type })
        assertEquals("Home", intermodal.rideDetailSegmentModels[0].title)
        assertEquals("20 minute ride", intermodal.rideDetailSegmentModels[1].subtitle)
        assertEquals("2 passengers", intermodal.passengerText)
        assertTrue(intermodal.positiveButtonText.toString().startsWith("Book and pay"))

        val request = RideRequestDisclaimerMapper(application, application.resources, clock).mapDataModelToViewModel(route)
        assertTrue(request.title.startsWith("Ride today at"))
        assertTrue(request.positiveButtonText.toString().startsWith("Request ride\nPrice: "))
        assertEquals("Cancel", request.negativeButtonText.toString())
    }

    @Test
    fun `the backend stand-in's route search maps to rideshare times and a transit route`() {
        // This backend belongs to this test alone and is shut down in the finally block, even when
        // an assertion fails.
        val backend = PassengerBackend().start()
        try {
            backend.addRegion("city", "City Shuttle", listOf(52.0 to 13.0, 53.0 to 13.0, 53.0 to 14.0, 52.0 to 14.0), tariffs = mapOf("adult" to 300))
            // The departure is one minute after now.
            val leave = Date(now + 60_000)
            // The query asks for 2 adult passengers through the rideshare tariffs option.
            val query = "routes?from=52.50,13.40&to=52.53,13.45&by=departure&at=" +
                java.net.URLEncoder.encode(SimpleDateFormat(PassengerBackend.DATE_FORMAT).format(leave), "UTF-8") +
                "&options%5Brideshare%5Btariffs%5Badult%5D%5D%5D=2"
            val body = OkHttpClient().newCall(Request.Builder().url(backend.apiUrl + query).build()).execute().body()!!.string()
            val results = gson.fromJson(body, RouteResults::class.java)

            val rides = results.routes.filter { it.type == "rideshare" }
            assertEquals(3, rides.size)
            // No ride may start more than a second before the requested departure.
            assertTrue(rides.all { it.segments.first().stops.first().estimatedTime.time >= leave.time - 1000 })
            // The region's adult tariff is 300 and 2 adults were asked for, so the fare is 2 × 300
            // = 600.
            assertEquals(600, rides.first().fares.single().price.amount)
            assertEquals(2, rides.first().properties!!.selectedTariffs!!.single().passengerCount)

            assertEquals(listOf("walking", "public_transport", "walking"), results.routes.last().segments.map { it.type })

            // The proxy-answered mapper turns the three rides and one transit route into four
            // normal cards, and only the three rides are bookable.
            val models = mapper.mapDataModelToViewModel(results)
            assertEquals(4, models.size)
            assertTrue(models.all { it is NormalRouteModel })
            assertEquals(3, models.count { (it as NormalRouteModel).isBookable })
        } finally {
            backend.shutdown()
        }
    }
}
