/*
 * Drives IncomingCallController with a call manager from CallTestHost and an AppConfig that
 * records each notification move as a word. Every test rings first, by observing the call state
 * and showing an invite. It then calls one controller action and lets the host run the pending
 * work. Finally it checks the call manager's state, the notification moves in order, and the
 * analytics events the host tracked. Answering without the microphone keeps the call incoming,
 * lowers the notification and opens the app, with a stored flag.
 */
package app.monitor

import android.content.Context
import android.os.PowerManager
import android.view.accessibility.AccessibilityManager
import androidx.preference.PreferenceManager
import app.call2.CallTestHost
import callnotification.AppConfig
import io.dortatia.connect.data.calls.CallState
import io.dortatia.connect.utils.ApplicationLifecycleWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The incoming-call notification's actions: accept, decline, hang up, and a call the driver withdrew. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncomingCallControllerTest {

    private val host = CallTestHost()
    private val callManager = host.newCallManager()
    private val notification = RecordedNotification()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(host.app)
    /**
     * The controller gets the app's own accessibility and power services, together with the host's
     * clock, the host's analytics and the default preferences.
     */
    private val controller = IncomingCallController(
        notification, callManager, host.clock, host.app.resources, ApplicationLifecycleWrapper(), preferences,
        host.analytics, host.app.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager,
        host.app.getSystemService(Context.POWER_SERVICE) as PowerManager)

    /** The service's notification moves, as the controller makes them. */
    private class RecordedNotification : AppConfig {
        val moves = mutableListOf<String>()
        override fun startForegroundHighPriorityIncoming(id: Int) { moves += "incoming" }
        override fun startForegroundLowPriorityIncoming(id: Int) { moves += "quiet incoming" }
        override fun startForegroundOngoing(id: Int) { moves += "ongoing" }
        override fun startForegroundLowPriorityOngoing(id: Int) { moves += "quiet ongoing" }
        override fun stopForegroundNotification() { moves += "gone" }
        override fun openApp() { moves += "app" }
    }

    private fun ring() {
        controller.observeCallState()
        controller.showIncomingCall(host.incomingInvite())
        // host.idle follows every step, so the effects of each call are recorded before the next
        // step or check.
        host.idle()
    }

    @Test
    fun `accepting answers the call and turns the notification into the ongoing call`() {
        ring()
        controller.handleCallAnswered(true)
        host.idle()

        assertEquals(CallState.CONNECTED, callManager.callState)
        // With the microphone, the notification moves straight from incoming to the ongoing call,
        // with nothing in between.
        assertEquals(listOf("incoming", "ongoing"), notification.moves)
        assertTrue("trackCallScreenEnteredFromNotification" in host.tracked)
    }

    @Test
    fun `accepting without the microphone leaves the call waiting and opens the call screen`() {
        ring()
        controller.handleCallAnswered(false)
        host.idle()

        assertEquals(CallState.INCOMING, callManager.callState)
        // Without the microphone the call stays incoming, the notification goes quiet and the app
        // is opened. The stored flag asks for the voice call screen.
        assertEquals(listOf("incoming", "quiet incoming", "app"), notification.moves)
        assertTrue(preferences.getBoolean("shouldOpenVoiceCallActivity", false))
    }

    @Test
    fun `declining rejects the call and takes the notification away`() {
        ring()
        controller.declineCall()
        host.idle()

        assertEquals(CallState.REJECTED, callManager.callState)
        assertEquals("gone", notification.moves.last())
        assertTrue("trackCallDeclined" in host.tracked)
    }

    @Test
    fun `hanging up ends the answered call`() {
        ring()
        controller.handleCallAnswered(true)
        host.idle()

        controller.cancelCall()
        host.idle()

        // Hanging up ends in DISCONNECTED, while declining ends in REJECTED, and both remove the
        // notification.
        assertEquals(CallState.DISCONNECTED, callManager.callState)
        assertEquals("gone", notification.moves.last())
        assertTrue("trackCallEndedByPassenger" in host.tracked)
    }

    @Test
    fun `a call the driver withdraws stops ringing`() {
        ring()
        // endCall handles a call ended from the driver's side, and unlike hanging up, no passenger
        // event is checked.
        controller.endCall()
        host.idle()

        assertEquals(CallState.DISCONNECTED, callManager.callState)
        assertEquals("gone", notification.moves.last())
    }
}
