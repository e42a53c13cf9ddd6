/*
 * Sets up the main screen's Dagger graph against a PassengerBackend, for tests that call into the
 * graph directly. start() runs the host start and either signs a user in or only creates one, then
 * builds a plain activity and the graph on it; the main screen's view is a proxy that appends each
 * call to [calls]. The other helpers wait on the main looper, read the dialog that is showing and
 * shift the default time zone. shutdown() restores the time zone and stops the backend.
 */
package testing

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.config.RouteModelMapper
import app.di.config.SegmentVerticalMapper
import app.injection3.MainScreenComponent
import app.support.IntentFactory
import backend.PassengerBackend
import cgc.citylink.R
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import io.reactivex.Observable
import mainscreen.LifecycleState
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.util.TimeZone

/**
 * The main screen's graph (MainScreenComponent) built as MainScreenActivity builds it, on a plain host activity,
 * with the app started against the backend stand-in and, unless asked otherwise, a signed-in user. The screen
 * itself and the feature views are [recorder]s, so that a test reads the calls that the graph makes on them.
 */
class MainScreenHost(val backend: PassengerBackend) {

    val app = RuntimeEnvironment.getApplication() as ConnectApplication
    /**
     * Shared by every recorder this host makes, so calls on different interfaces land in one
     * order, each prefixed by its recorder's name.
     */
    val calls = mutableListOf<String>()
    /**
     * Set by start(); reading either of these before start() throws.
     */
    lateinit var activity: AppCompatActivity
    lateinit var component: MainScreenComponent

    fun start(signedIn: Boolean = true): MainScreenHost {
        startHost(backend)
        // Without a sign-in the user still exists in the backend, so a test can sign in through
        // the app with the same credentials.
        if (signedIn) signInUser(backend) else backend.addUser("ada@example.com", "secret1")
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // start() returns this, so a test can write MainScreenHost(backend).start().
        component = mainScreenGraph(activity, recorder("screen"))
        return this
    }

    /** The route cards' mapper, as RoutesModule and MultiTimeOptionModule build it. */
    fun routeCards(): BaseRouteResultsMapper<List<RouteModel>> = with(component) {
        // Every collaborator comes from the graph's providers except the segment mapper, the
        // intent factory and the application, which are made here.
        RouteModelMapper(resources, provideAnalyticsSender(), provideUserAccountPersister(), provideCardTypeIcons(), SegmentVerticalMapper(resources),
            provideJourneyInteractor(), providePaymentsInteractor(), provideErrorReporter(), provideEnvironment(), IntentFactory(app), provideClock(), app)
    }

    /** Opens the main screen: the router starts on the START screen. */
    fun openMainScreen() = component.mainScreenRouter.setLifecycleState(LifecycleState.CREATED)

    /** An interface whose calls are written down in [calls] as "name.method args"; its streams never emit. */
    inline fun <reified T> recorder(name: String): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += "$name." + (listOf(method.name) + (args?.map { it.toString() } ?: emptyList())).joinToString(" ")
            // Answers by return type: false or 0 for those primitives, an Observable that never
            // emits, and null for everything else. Object's own methods are recorded and answered
            // the same way.
            when (method.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                Observable::class.java -> Observable.never<Any>()
                else -> null
            }
        } as T

    /** Runs the main looper until [done] holds (at most 20 s); then whether it holds. */
    fun until(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        // done() is checked before each round, so a condition that already holds returns without
        // waiting.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the loop, then done() is asked again, so the answer takes in work
        // that was still queued.
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The dialog showing now, if any. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The title and message of the app's default dialog showing now. */
    fun dialogText(): String? = dialog()?.let { d ->
        d.findViewById<TextView>(R.id.titleTextView)?.let { "${it.text}: ${d.findViewById<TextView>(R.id.messageTextView).text}" }
    }

    /**
     * Captured when the host is created, so shutdown() can restore the zone after morning() has
     * changed it.
     */
    private val timeZone = TimeZone.getDefault()

    /**
     * Sets the device to a time zone where it is about 9 in the morning, so that trips of the next hours fall on
     * today's date, as labels such as "Ride today at" say.
     */
    fun morning() = setMorningTimeZone()

    fun shutdown() {
        TimeZone.setDefault(timeZone)
        backend.shutdown()
    }
}

/** Sets the device to a time zone where it is about 9 in the morning (see [MainScreenHost.morning]). */
fun setMorningTimeZone() {
    // Minutes from the current UTC time of day to 9:00, in the range -899 to 540. For example, at
    // 14:30 UTC this gives 540 - 870 = -330.
    val minutes = (9 * 60 - (System.currentTimeMillis() / 60_000) % (24 * 60)).toInt()
    val offset = Math.abs(minutes)
    // -330 becomes "GMT-05:30", where the clock reads 9:00; at 02:00 UTC, 420 becomes "GMT+07:00".
    // Seconds are dropped, so the time is only about 9:00.
    TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(if (minutes < 0) "-" else "+", offset / 60, offset % 60)))
}
