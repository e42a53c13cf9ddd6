/*
 * Robolectric tests that walk the launcher, splash and main screen chain by hand: each activity is
 * built from the intent its predecessor started, which `next` fetches. Each test starts its own
 * `PassengerBackend`, and the `@After` method shuts it down. `idle` advances the paused main
 * looper and also sleeps in real time, so work off the looper can post its results. The first test
 * books and accepts a ride, then replays a ride notification's tap and follows the booking id to
 * the main screen. The second test feeds a call push to the messaging service, accepts the call
 * from its notification and checks that the call screen is reached.
 */
package io.dortatia.connect.mainScreen.view

import testing.assertOnScreen
import testing.signInUser
import testing.startHost
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.PassengerBackend
import cgc.citylink.R
import com.google.firebase.messaging.RemoteMessage
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.base.pushNotifications.FirebaseMessagingService
import io.dortatia.connect.data.Location
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.routes.BookingObject
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.launcher.view.LauncherActivity
import io.dortatia.connect.splashScreen.view.SplashScreenActivity
import io.dortatia.connect.voiceCall.notification.view.IncomingCallNotificationService
import io.dortatia.connect.voiceCall.view.VoiceCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A ride push's tap: the launcher hands the push on to the main screen, which opens that ride. */
@RunWith(RobolectricTestRunner::class)
class MainScreenPushTest {

    /**
     * JUnit builds a new instance for every test, so every test gets a freshly started backend of
     * its own.
     */
    private val backend = PassengerBackend().apply { start() }
    private val app = RuntimeEnvironment.getApplication() as ConnectApplication
    @After
    fun stop() {
        // The app's ride work stops before its backend goes (it would retry a lost backend without pause, into later tests).
        app.applicationComponent.provideBookingRepository().clearBooking()
        backend.shutdown()
    }

    /**
     * Each step moves the looper clock 50 ms and sleeps 20 ms of real time; the default 20 steps
     * give 1 s of looper time and about 0.4 s of real sleep.
     */
    private fun idle(steps: Int = 20) = repeat(steps) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    /**
     * Polls up to 200 times for the next intent that the activity started, idling one step between
     * polls, so it waits about 10 s of looper time. Robolectric removes the intent from its queue
     * once read, so a second call returns a later intent. It returns null if none comes, which the
     * caller's build or assertion then meets.
     */
    private fun next(activity: Activity): Intent? {
        repeat(200) { shadowOf(activity).nextStartedActivity?.let { return it }; idle(1) }
        return null
    }

    @Test
    fun `the tap on an accepted booking's notification opens that ride`() {
        startHost(backend)
        // The four corners span latitude 52.3 to 52.7 and longitude 13.0 to 13.8, so both booking
        // points below (52.52, 13.40 and 52.50, 13.45) fall inside the region.
        backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.7 to 13.0, 52.7 to 13.8, 52.3 to 13.8))
        val userId = signInUser(backend)
        val rides = app.applicationComponent.provideBookingRepository()
        // `test()` subscribes at once and records the values and errors that the booking emits.
        val booked = rides.bookRide(BookingObject(Location("Start", "A street 1", 52.52, 13.40), Location("Goal", "B street 2", 52.50, 13.45),
            null, "departure", 1, mapOf("standard" to 1), emptyMap(), emptyList())).test()
        // Idles only while neither a value nor an error has arrived; once one has, the remaining
        // rounds do nothing. The outcome itself is not asserted here.
        repeat(200) { if (booked.valueCount() == 0 && booked.errorCount() == 0) idle(1) }
        // The cast throws if the repository holds any other kind of booked ride at this point.
        val requestId = (rides.getBookedRide() as BookedRide.BookingRequestWrapper).bookingRequest.id
        // The backend returns a booking id, separate from the request id; the notification tap
        // below carries the booking id.
        val bookingId = backend.acceptRide(requestId)
        // The driver is two minutes away: a pickup this soon offers a call with the driver.
        backend.driverOnTheWay(requestId, 2)

        val tap = LauncherActivity.createIntent(app).putExtra("event", "booking:accept:succeeded").putExtra("booking_id", bookingId)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, tap).setup().get()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, next(launcher)).setup().get()
        val toMain = next(splash)
        // The booking id must survive both the launcher and the splash.
        assertEquals(bookingId, toMain?.getStringExtra("booking_id"))

        val main = Robolectric.buildActivity(MainScreenActivity::class.java, toMain).setup().get()
        // The ride, its driver and the call button come in over the network and the booking's events: waits for the last.
        repeat(400) { if (!main.findViewById<View>(R.id.driveCallButton).isShown) idle(1) }
        assertOnScreen(main.findViewById(R.id.rideDriverNameTextView))
        assertEquals("Jonas", main.findViewById<TextView>(R.id.rideDriverNameTextView).text.toString())
        // Calls with the driver, switched on by the remote settings that the splash fetched.
        assertOnScreen(main.findViewById(R.id.driveCallButton))
    }

    @Test
    fun `with the main screen up, accepting a driver's call from its notification opens the call screen`() {
        startHost(backend)
        signInUser(backend)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java,
            next(Robolectric.buildActivity(LauncherActivity::class.java).setup().get())).setup().get()
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, next(splash)).setup().get()
        idle()
        // Granted before the push arrives, so the call path runs with the microphone permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        // `forEach(::putString)` puts each pair as a string entry into the message's data bundle.
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            mapOf("twi_message_type" to "twilio.voice.call", "twi_call_sid" to "CA42", "twi_from" to "client:driver-7",
                "twi_to" to "client:ada").forEach(::putString) }))
        idle(2)
        // The push starts this service; it is rebuilt from that intent and run as start id 1.
        val calls = Robolectric.buildService(IncomingCallNotificationService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        // `single` throws unless exactly one notification action carries the accept title.
        val accept = shadowOf(calls.get()).lastForegroundNotification.actions.single { it.title == app.getString(R.string.accept_incoming_call) }
        // Replays the accept action's pending intent into the same service as start id 2.
        calls.withIntent(shadowOf(accept.actionIntent).savedIntent).startCommand(0, 2)

        // Accepting makes the main screen start the launcher, which must then start the call
        // screen.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, next(main)).setup().get()
        assertEquals(VoiceCallActivity::class.java.name, next(launcher)?.component?.className)
    }
}
