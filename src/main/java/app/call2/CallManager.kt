package app.call2

import com.twilio.audioswitch.AudioDevice
import com.twilio.voice.CallInvite
import io.dortatia.connect.data.calls.CallState
import io.dortatia.connect.voiceCall.model.CallModel
import io.reactivex.Observable

interface CallManager {
    val callState: CallState
    val callModel: CallModel?
    val selectedAudioDevice: AudioDevice?
    val audioDevices: List<AudioDevice>
    val callStateObservable: Observable<CallState>
    val microphoneRejectedObservable: Observable<Unit>
    val audioDeviceObservable: Observable<AudioDevice>
    val timestamp: Long?

    /**
     * Whether a call or an incoming call invite is present
     */
    fun isCallActive(): Boolean

    fun prepareCall(callModel: CallModel)

    fun accept()

    /**
     * Defaults to true. A false value also emits on microphoneRejectedObservable.
     */
    fun notifyCallRejectedByReceiver(rejectedByReceiver: Boolean = true)

    fun cancelCall()

    /**
     * The access token is used only when a CallModel was prepared first.
     */
    fun connect(accessToken: String)

    fun disconnect()

    /**
     * A null device is ignored, and the current selection is kept.
     */
    fun selectAudioDevice(newAudioDevice: AudioDevice?)

    fun handleIncomingCall(callInvite: CallInvite?)

    /**
     * The microphone of the current call; false, and setting it does nothing, while there is no call.
     */
    var isMuted: Boolean
}
