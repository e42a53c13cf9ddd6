/*
 * Tests the app's FCM service with pushes built as FCM delivers them. Ride events with a
 * notification become notifications on the "RIDE_UPDATES" channel, and their tap intent carries
 * the push data to the launcher. Twilio call pushes start `IncomingCallNotificationService` and
 * post nothing. New tokens reach the backend only for a signed-in user. The backend starts with
 * the test instance and the host starts in `@Before`. The service is lazy, so it is created after
 * the host started.
 */
package io.dortatia.connect.base.pushNotifications

import testing.signInUser
import testing.startHost
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import backend.PassengerBackend
import com.google.firebase.messaging.RemoteMessage
import com.twilio.voice.CallInvite
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.launcher.view.LauncherActivity
import io.dortatia.connect.voiceCall.notification.view.IncomingCallNotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push service: ride updates as notifications that open the launcher, call pushes to the call service, new tokens to the backend. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {

    private val backend = PassengerBackend().apply { start() }
    private val app = RuntimeEnvironment.getApplication() as ConnectApplication
    /**
     * Lazy, so it is looked up only when a test first reads notifications.
     */
    private val notifications by lazy { app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    @Before
    fun startHost() {
        startHost(backend)
    }

    @After
    fun stop() = backend.shutdown()

    private val service by lazy { Robolectric.buildService(FirebaseMessagingService::class.java).create().get() }

    /** A push as FCM hands it over: its data, and the notification's title and text. */
    private fun push(data: Map<String, String>, title: String? = null, body: String? = null) = RemoteMessage(Bundle().apply {
        data.forEach { (key, value) -> putString(key, value) }
        // Only with a title: "gcm.n.e" marks a notification payload, with its title and body under
        // the gcm.n keys. Without a title the push is data-only, like call pushes.
        if (title != null) { putString("gcm.n.e", "1"); putString("gcm.n.title", title); putString("gcm.n.body", body) }
    })

    /**
     * Every notification posted so far, as recorded by the shadow manager.
     */
    private fun posted(): List<Notification> = shadowOf(notifications).allNotifications

    @Test
    fun `an accepted booking becomes a ride update on its channel, whose tap opens the launcher with the push`() {
        signInUser(backend)
        service.onMessageReceived(push(mapOf("event" to "booking:accept:succeeded", "booking_id" to "booking-7"),
            "Your ride is booked", "The vehicle picks you up at 10:05."))

        // `single` fails if the push posted none or more than one.
        val notification = posted().single()
        assertEquals("RIDE_UPDATES", notification.channelId)
        assertNotNull(notifications.getNotificationChannel(notification.channelId))
        assertEquals("Your ride is booked", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("The vehicle picks you up at 10:05.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The intent that tapping the notification sends, as saved by the pending intent's shadow.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LauncherActivity::class.java.name, tap.component?.className)
        assertEquals("booking-7", tap.getStringExtra("booking_id"))
        assertEquals("booking:accept:succeeded", tap.getStringExtra("event"))
    }

    @Test
    fun `other ride events notify too, and events the app does not handle post nothing`() {
        service.onMessageReceived(push(mapOf("event" to "vehicle:arrival:pickup"), "Your vehicle is here", "It waits at the stop."))
        service.onMessageReceived(push(mapOf("event" to "booking:cancel"), "Cancelled", "Your booking was cancelled."))
        // Only the arrival notifies; the cancel event and a push without "event" post nothing,
        // though both carry a title.
        service.onMessageReceived(push(mapOf("note" to "no event"), "Hello", "Nothing to see."))

        assertEquals(listOf("Your vehicle is here"), posted().map { it.extras.getString(Notification.EXTRA_TITLE) })
    }

    @Test
    fun `a driver's call push starts the incoming-call service, and its cancel stops the ringing`() {
        val call = mapOf("twi_message_type" to "twilio.voice.call", "twi_call_sid" to "CA42", "twi_from" to "driver", "twi_to" to "client:ada")
        service.onMessageReceived(push(call))
        // The service is started from the main looper, so it is idled before the started service
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val ringing = shadowOf(app).nextStartedService
        assertEquals(IncomingCallNotificationService::class.java.name, ringing.component?.className)
        assertEquals("ACTION_INCOMING_CALL", ringing.action)
        // The call invite is parcelled into the intent, and its call SID comes from
        // "twi_call_sid".
        assertEquals("CA42", ringing.getParcelableExtra<CallInvite>("INCOMING_CALL_INVITE")?.callSid)

        // Adding a pair with an existing key replaces it, so this is the same call with the cancel
        // type.
        service.onMessageReceived(push(call + ("twi_message_type" to "twilio.voice.cancel")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ACTION_CANCEL_CALL", shadowOf(app).nextStartedService.action)
        // Neither the call nor its cancel posts a notification from this service.
        assertEquals(emptyList<Notification>(), posted())
    }

    @Test
    fun `a new token is registered for a signed-in user only, with the ride updates channel`() {
        service.onNewToken("token-signed-out")
        // Signed out, the token is not registered and no channel is created.
        assertNull(notifications.getNotificationChannel("RIDE_UPDATES"))

        val userId = signInUser(backend)
        service.onNewToken("token-2")

        // The registration is asynchronous, so the loop polls up to 15 s. The assert after it
        // reports the last value if the token never arrived.
        val deadline = System.currentTimeMillis() + 15_000
        while (backend.pushToken(userId) != "token-2" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("token-2", backend.pushToken(userId))
        assertNotNull(notifications.getNotificationChannel("RIDE_UPDATES"))
    }
}
