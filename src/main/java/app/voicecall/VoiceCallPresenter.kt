/*
 * Drives the voice-call screen from CallManager's state. hideProgress draws the current call, then
 * subscribes to the call-state and audio-device streams. Each emission goes through showCallState
 * or showAudioDevice into CallEventListener callbacks. Button handlers change CallManager
 * directly, such as mute, audio device, accept, reject or disconnect, and then redraw from its
 * fields. Every subscription lives in one CompositeDisposable, which showEmpty and closeScreen
 * clear. Because closeScreen is guarded by screenClosed, it runs at most once per presenter
 * instance.
 */
package app.voicecall

import android.content.res.Resources
import android.media.AudioManager
import app.analytics.AnalyticsEvents
import app.audio.MicrophonePermissionHelper
import app.call.CallEventListener
import app.call2.CallManager
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogEvent
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import cgc.citylink.R
import com.twilio.audioswitch.AudioDevice
import io.dortatia.connect.data.calls.CallState
import io.dortatia.connect.utils.MainScreenLifecycleWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the voice-call screen. It shows the call that CallManager holds (an outgoing call
 * prepared by the ride panel, or an incoming one), places the outgoing call with a Twilio access
 * token from the backend, and turns the screen's buttons into call actions.
 *
 * What the screen's callbacks do: onCallRejected shows the incoming-call layout (accept and
 * decline), onHoldToggled the ongoing-call layout, onCallModelUpdated the driver and vehicle,
 * onErrorCode a status line, onCallDurationChanged starts the call timer and onCallAnswered stops
 * it, onCallCancelled / onRedialRequested show the microphone muted / live, onSpeakerSelected /
 * onSpeakerToggled the speaker button on / off, onNumberDialed names the audio output, onCallEnded /
 * onMuteClicked show the map button on / off, onCallRinging opens the map on the next ride,
 * onDismissed opens the main screen, and onCallConnected closes the call screen.
 */
class VoiceCallPresenter(
    private val view: CallEventListener,
    private val callManager: CallManager,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val audioManager: AudioManager,
    private val microphonePermissionHelper: MicrophonePermissionHelper,
    private val mainScreenLifecycleWrapper: MainScreenLifecycleWrapper,
    private val analyticsEvents: AnalyticsEvents,
    private val resources: Resources,
    private val dialogPresenter: DialogPresenter,
    private val errorMapper: ErrorMapper
) : BaseView {

    /**
     * Every subscription made here goes into this composite: state, device, picker, permission,
     * token and error dialog. A single clear stops all of them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only by closeScreen and never reset.
     */
    private var screenClosed = false

    /**
     * The screen is created: it shows the call and follows its state. The state stream repeats its
     * latest state, so an outgoing call that is still initializing is placed here.
     */
    override fun hideProgress() {
        // refresh draws from CallManager's current fields first, so the screen is filled before
        // the first emission arrives. Both streams are observed on the main thread because their
        // handlers call the view.
        refresh()
        disposables.add(
            callManager.callStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showCallState(it) })
        disposables.add(
            callManager.audioDeviceObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showAudioDevice(it) })
    }

    /**
     * The screen is destroyed; the call itself goes on.
     */
    override fun showEmpty() {
        // clear disposes the current subscriptions but leaves the composite usable, so a later
        // hideProgress can add new ones. dispose would make later additions disposed at once.
        disposables.clear()
    }

    /**
     * The screen is back in sight, so the map is not: the map button shows off.
     */
    override fun dismiss() {
        view.onMuteClicked()
    }

    /**
     * Shows the driver, the audio output and the microphone of the current call.
     */
    override fun refresh() {
        // The driver and the audio output are each skipped when CallManager holds null for them.
        // The microphone state is always drawn.
        callManager.callModel?.let { view.onCallModelUpdated(it) }
        callManager.selectedAudioDevice?.let { showAudioDevice(it) }
        showMuted(callManager.isMuted)
    }

    override fun showProgress() {
        // This shows the same string statusOf gives for CALL_INITIALIZING.
        view.onErrorCode(R.string.calling)
    }

    /**
     * Shows the status line of the call's current state.
     */
    override fun showMessage() {
        // DISCONNECTED and REJECTED map to null, so for those states the status line is left as it
        // was.
        statusOf(callManager.callState)?.let { view.onErrorCode(it) }
    }

    /**
     * Unmutes the microphone.
     */
    override fun clearInput() {
        callManager.isMuted = false
        // isMuted is read back after the write, so the screen shows whatever CallManager now
        // holds.
        showMuted(callManager.isMuted)
    }

    /**
     * Leaves the call screen for the main screen; the call goes on.
     */
    override fun navigateBack() {
        view.onDismissed()
    }

    override fun onMuteButtonClicked() {
        // Example: isMuted is false, so muted becomes true. trackCallMuted is sent, and
        // showMuted(true) calls onCallCancelled.
        val muted = !callManager.isMuted
        callManager.isMuted = muted
        if (muted) analyticsEvents.trackCallMuted() else analyticsEvents.trackCallUnmuted()
        showMuted(callManager.isMuted)
    }

    /**
     * Offers the audio outputs; the one picked with OK carries the call.
     */
    override fun onSpeakerButtonClicked() {
        // The picker gets the current list and selection. Only POSITIVE results pass the filter.
        // Analytics fires only for a non-null device, but selectAudioDevice receives the picked
        // value either way, including null.
        disposables.add(
            dialogPresenter.showAudioDevicesPicker(callManager.audioDevices, callManager.selectedAudioDevice)
                .filter { it.second == DialogEvent.POSITIVE }
                .subscribe { (audioDevice, _) ->
                    audioDevice?.let { analyticsEvents.trackCallAudioDevice(it.name) }
                    callManager.selectAudioDevice(audioDevice)
                })
    }

    /**
     * Opens the map on the next ride; the call goes on.
     */
    override fun onMapButtonClicked() {
        // The map-button callback runs before the map is opened, so the button already shows off
        // when the map appears.
        analyticsEvents.trackCallMapButtonTapped()
        view.onCallEnded()
        view.onCallRinging()
    }

    /**
     * Declines an incoming call, or hangs up, and closes the screen.
     */
    override fun onEndCallButtonClicked() {
        // An INCOMING call uses notifyCallRejectedByReceiver with its default argument, and any
        // other state disconnects. The screen closes in both cases.
        if (callManager.callState == CallState.INCOMING) callManager.notifyCallRejectedByReceiver()
        else callManager.disconnect()
        closeScreen()
    }

    /**
     * Answers the incoming call once the microphone may be used; without it the call is rejected,
     * which the main screen follows up with the microphone prompt.
     */
    override fun onAcceptCallButtonClicked() {
        // Each permission emission is handled on the main thread. A denial calls
        // notifyCallRejectedByReceiver(false), unlike the end button's default-argument call, and
        // this handler does not close the screen itself.
        disposables.add(
            microphonePermissionHelper.observeMicrophonePermission()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { granted ->
                    if (granted) {
                        analyticsEvents.trackCallMicrophonePermissionAccepted()
                        callManager.accept()
                    } else {
                        callManager.notifyCallRejectedByReceiver(false)
                    }
                })
    }

    private fun showCallState(callState: CallState) {
        // Example: RINGING and RECONNECTING reach the else branch and only change the status line.
        // statusOf is an exhaustive when with no else, so those two are the only states left for
        // that branch.
        when (callState) {
            CallState.CALL_INITIALIZING -> {
                // The status is shown before the token request starts, so the status line is
                // filled while the request runs. Every CALL_INITIALIZING emission starts a new
                // request.
                showProgress()
                placeCall()
            }
            CallState.INCOMING -> view.onCallRejected()
            CallState.ACCEPTED, CallState.CONNECTED, CallState.RECONNECTED -> {
                view.onHoldToggled()
                // The timer is started from CallManager's timestamp, not from when this emission
                // arrived.
                view.onCallDurationChanged(callManager.timestamp)
                showMessage()
            }
            CallState.FAILURE, CallState.DECLINED -> {
                // The timer is stopped before the failed or declined status is shown.
                view.onCallAnswered()
                statusOf(callState)?.let { view.onErrorCode(it) }
            }
            CallState.DISCONNECTED, CallState.REJECTED -> closeScreen()
            else -> statusOf(callState)?.let { view.onErrorCode(it) }
        }
    }

    /**
     * A null result means the state has no status line.
     */
    private fun statusOf(callState: CallState): Int? = when (callState) {
        CallState.CALL_INITIALIZING -> R.string.calling
        CallState.RINGING -> R.string.call_ringing
        CallState.INCOMING -> R.string.incoming_call_notification_description
        CallState.ACCEPTED, CallState.CONNECTED, CallState.RECONNECTED -> R.string.call_in_progress
        CallState.RECONNECTING -> R.string.call_reconnecting
        CallState.FAILURE -> R.string.call_failed
        CallState.DECLINED -> R.string.call_declined
        CallState.DISCONNECTED, CallState.REJECTED -> null
    }

    /**
     * Places the prepared call with a fresh access token; a failed token request ends it here.
     */
    private fun placeCall() {
        // The token is fetched on the io scheduler, and connect runs on the main thread. A failed
        // request goes to showTokenError, and connect is never called.
        disposables.add(
            backendConfigurationInteractor.requestTwilioAccessToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callManager.connect(it.accessToken) }, { showTokenError(it) }))
    }

    private fun showTokenError(throwable: Throwable) {
        // The mapped title and description go into a default dialog. Its subscription joins
        // disposables, so clearing them also disposes the dialog subscription.
        val error = errorMapper.mapThrowable(throwable)
        view.onCallAnswered()
        view.onErrorCode(R.string.call_failed)
        disposables.add(dialogPresenter.showDefaultDialog(error.title, error.description).subscribe())
    }

    private fun showAudioDevice(audioDevice: AudioDevice) {
        // This when is exhaustive over the four AudioDevice types. Bluetooth headsets show their
        // own name, and the other outputs use localized strings.
        val name = when (audioDevice) {
            is AudioDevice.Earpiece -> resources.getString(R.string.earpiece)
            is AudioDevice.WiredHeadset -> resources.getString(R.string.wired_headset)
            is AudioDevice.BluetoothHeadset -> audioDevice.name
            is AudioDevice.Speakerphone -> resources.getString(R.string.speakerphone)
        }
        view.onNumberDialed(name)
        // Only Earpiece counts as speaker off. Wired, Bluetooth and Speakerphone all call
        // onSpeakerSelected with the name.
        if (audioDevice is AudioDevice.Earpiece) view.onSpeakerToggled() else view.onSpeakerSelected(name)
    }

    private fun showMuted(muted: Boolean) {
        if (muted) view.onCallCancelled() else view.onRedialRequested()
    }

    /**
     * Once only: stops the timer, hands the audio back to normal use, opens the main screen when
     * none is running, and closes the call screen.
     */
    private fun closeScreen() {
        // Example: the end button calls closeScreen and sets the flag. Any later call, such as one
        // from a DISCONNECTED state, returns here at once.
        if (screenClosed) return
        screenClosed = true
        // Clearing first stops further state and device emissions from reaching the view while it
        // is being closed.
        disposables.clear()
        view.onCallAnswered()
        // This sets the AudioManager mode back to MODE_NORMAL.
        audioManager.mode = AudioManager.MODE_NORMAL
        // onDismissed runs only when getScreenActive reports false. Otherwise the call screen just
        // closes.
        if (!mainScreenLifecycleWrapper.getScreenActive()) view.onDismissed()
        view.onCallConnected()
    }
}
