/*
 * Sets up, for ride tests, the app, a PassengerBackend with one region and an optional signed-in
 * user, and the main screen's graph on a plain activity. The screen's view is a RideRecorder
 * proxy, so a test reads the calls that the graph makes on it, while the router is the graph's
 * own. Helpers drive the router's lifecycle, book and accept rides, and wait by idling the main
 * looper in 20 ms rounds. shutdown() must be called to stop the backend.
 */
package testing

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.injection3.AppInjector
import app.injection3.MainScreenComponent
import backend.PassengerBackend
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.Location
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.routes.BookingObject
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.reactivex.Observable
import mainscreen.LifecycleState
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Date

/** Interfaces whose every call is written down in [calls] ("name arg1 arg2"); [answers] gives results by method name. */
class RideRecorder(val answers: Map<String, Any?> = emptyMap()) {
    /**
     * Synchronized lists, because proxied calls may come from threads other than the test's.
     */
    val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val arguments: MutableList<Pair<String, List<Any?>>> = Collections.synchronizedList(mutableListOf())

    inline fun <reified T> of(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls += (listOf(method.name) + (args?.map { it.toString() } ?: emptyList())).joinToString(" ")
        // The argument array is copied into a list; the arguments themselves are kept as they were
        // passed.
        arguments += method.name to (args?.toList() ?: emptyList())
        // Checked with `in`, so a name mapped to null returns null rather than a neutral value.
        // Names that are not listed get false, 0, an Observable that never emits, or null.
        if (method.name in answers) answers[method.name] else when (method.returnType) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            Observable::class.java -> Observable.never<Any>()
            else -> null
        }
    } as T

    /**
     * Iterating a synchronized list needs its lock held, hence the synchronized block. Each entry
     * is cut at its first space, leaving the method name.
     */
    fun names(): List<String> = synchronized(calls) { calls.map { it.substringBefore(' ') } }

    /** The first argument of the last call of [name]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> last(name: String): T = synchronized(arguments) { arguments.last { it.first == name }.second.first() as T }
}

/**
 * The app started as its host starts it, against the backend stand-in (one region around Berlin), with a signed-in
 * user or none, and the main screen's graph built as MainScreenActivity builds it (AppInjector) on a plain activity:
 * the main screen's own view is [screen], a recorder; its router is the app's.
 */
class RideHost(signedIn: Boolean = true) {
    /**
     * Property initialisers run in order before init, so the backend has already started when init
     * calls startHost.
     */
    val backend = PassengerBackend().start()
    val app = RuntimeEnvironment.getApplication() as ConnectApplication
    val screen = RideRecorder()
    val userId: String?
    val activity: AppCompatActivity
    val component: MainScreenComponent
    init {
        startHost(backend)
        // The region's corners span latitudes 52.3 to 52.7 and longitudes 13.0 to 13.8, so both of
        // trip()'s points, 52.52/13.40 and 52.50/13.45, lie inside it.
        backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.7 to 13.0, 52.7 to 13.8, 52.3 to 13.8))
        // Signing in needs the host started, so it comes after startHost.
        userId = if (!signedIn) null else signInUser(backend, "Ada", "Lovelace")
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The graph needs the activity, so the activity is built first.
        component = mainScreenGraph(activity, screen.of())
    }

    val router get() = component.mainScreenRouter

    /** The main screen is created: its router shows the start screen. */
    fun create() = router.setLifecycleState(LifecycleState.CREATED)

    /** A trip across Berlin for [passengers], now or at [at]. */
    fun trip(passengers: Int = 1, at: Date? = null) = BookingObject(Location("Start", "A street 1", 52.52, 13.40),
        Location("Goal", "B street 2", 52.50, 13.45), at, "departure", passengers, mapOf("standard" to passengers), emptyMap(), emptyList())

    /** A ride booked now through the app's booking engine and accepted by the driver; its booking request's id. */
    fun acceptedRide(): String {
        val rides = app.applicationComponent.provideBookingRepository()
        // first() waits for the booking call to answer and fails the test on an error, so the
        // booking has completed before getBookedRide is asked.
        first(rides.bookRide(trip()))
        // The cast holds only when the repository's booked ride is a booking request. The backend
        // then accepts that request by its id, and the id is returned.
        return (rides.getBookedRide() as BookedRide.BookingRequestWrapper).bookingRequest.id.also { backend.acceptRide(it) }
    }

    /** The app started from its icon: the launcher, the splash (which fetches the remote settings), then the main screen. */
    fun startApp(): MainScreenActivity = startMainScreen().also { settle(1000) }

    /** Runs the main looper until [done] holds (20 s at most). */
    fun await(what: String, done: () -> Boolean) {
        // Times out after 20 000 ms. The check comes after each idle, so a condition that becomes
        // true in a round ends the wait at once.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        // A timeout here fails the test and names the awaited [what].
        throw AssertionError("Not seen within 20 s: $what")
    }

    /** Runs the main looper for [millis], for what may still come in. */
    fun settle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** The value the observable gives first, with the main looper running meanwhile. */
    fun <T : Any> first(observable: Observable<T>): T {
        // test() subscribes at once, so the work starts before the wait begins.
        val observer = observable.test()
        // An error also ends the wait, so assertNoErrors below reports it at once instead of after
        // a 20 s timeout.
        await("an answer") { observer.valueCount() > 0 || observer.errorCount() > 0 }
        observer.assertNoErrors()
        // Only the first value is taken, even if the observable has given several.
        return observer.values().first()
    }

    fun shutdown() = backend.shutdown()
}
