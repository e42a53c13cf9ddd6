/*
 * Robolectric tests of VoiceCallManager as built by CallTestHost. Each test records every emitted
 * state in a list and checks it together with the current state, the analytics names and the audio
 * routing. placeCall prepares a call for the host's model, connects with the given token and idles
 * the main looper so queued callbacks run.
 */
package app.call2

import android.media.AudioManager
import com.twilio.audioswitch.AudioDevice
import io.dortatia.connect.data.calls.CallState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPowerManager

/** The call engine's states for outgoing and incoming calls, and its choice of audio routing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoiceCallManagerTest {

    private val host = CallTestHost()
    private val manager = host.newCallManager()
    private val states = mutableListOf<CallState>()

    init {
        // Subscribed at construction, so states holds every emission since the manager was built.
        manager.callStateObservable.subscribe { states += it }
    }

    private fun placeCall(accessToken: String) {
        manager.prepareCall(host.callModel)
        manager.connect(accessToken)
        host.idle()
    }

    @Test
    fun `an outgoing call rings, then connects`() {
        placeCall("token")

        // The list holds exactly three entries, so nothing is emitted at subscription before the
        // call starts.
        assertEquals(listOf(CallState.CALL_INITIALIZING, CallState.RINGING, CallState.CONNECTED), states)
        assertEquals(CallState.CONNECTED, manager.callState)
        assertTrue(manager.isCallActive())
        // The timestamp matches the host clock's fixed elapsedRealtimeMillis of 5,000.
        assertEquals(5_000L, manager.timestamp)
    }

    @Test
    fun `hanging up ends the call as ended by the passenger`() {
        placeCall("token")
        manager.disconnect()
        host.idle()

        assertEquals(CallState.DISCONNECTED, states.last())
        assertEquals(CallState.DISCONNECTED, manager.callState)
        assertFalse(manager.isCallActive())
        assertTrue("trackCallEndedByPassenger" in host.tracked)
    }

    @Test
    fun `a call without an access token fails`() {
        // An empty token is enough to end in FAILURE.
        placeCall("")

        assertEquals(CallState.FAILURE, states.last())
        assertFalse(manager.isCallActive())
    }

    @Test
    fun `an incoming call can be accepted`() {
        manager.handleIncomingCall(host.incomingInvite())
        assertEquals(CallState.INCOMING, manager.callState)

        manager.accept()
        host.idle()

        assertEquals(listOf(CallState.INCOMING, CallState.ACCEPTED, CallState.CONNECTED), states)
        // Only receiving and accepting are tracked, and connecting adds no event.
        assertEquals(listOf("trackCallReceived", "trackCallAccepted"), host.tracked)
    }

    @Test
    fun `an incoming call refused for want of the microphone is rejected`() {
        var microphoneRefusals = 0
        manager.microphoneRejectedObservable.subscribe { microphoneRefusals++ }
        manager.handleIncomingCall(host.incomingInvite())

        // Passing false leads to REJECTED and exactly one emission on
        // microphoneRejectedObservable.
        manager.notifyCallRejectedByReceiver(false)
        host.idle()

        assertEquals(CallState.REJECTED, manager.callState)
        assertFalse(manager.isCallActive())
        assertEquals(1, microphoneRefusals)
    }

    @Test
    fun `mute keeps its state on the call`() {
        placeCall("token")
        manager.isMuted = true
        assertTrue(manager.isMuted)
        manager.isMuted = false
        assertFalse(manager.isMuted)
    }

    @Test
    fun `the earpiece carries a call in communication mode with the proximity lock, the loudspeaker in normal mode`() {
        var routedTo: AudioDevice? = null
        manager.audioDeviceObservable.subscribe { routedTo = it }
        placeCall("token")

        assertTrue(manager.selectedAudioDevice is AudioDevice.Earpiece)
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, host.audioManager.mode)
        // The latest wake lock created through PowerManager must be held while the earpiece
        // carries the call.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        // Switching to the loudspeaker is reported through audioDeviceObservable and sets the
        // audio mode back to normal.
        manager.selectAudioDevice(manager.audioDevices.first { it is AudioDevice.Speakerphone })
        assertTrue(routedTo is AudioDevice.Speakerphone)
        assertEquals(AudioManager.MODE_NORMAL, host.audioManager.mode)

        // Passing null keeps the device chosen before rather than falling back to the earpiece.
        manager.selectAudioDevice(null)
        assertTrue(manager.selectedAudioDevice is AudioDevice.Speakerphone)
    }
}
