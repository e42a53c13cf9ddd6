/*
 * Drives one voice call at a time through the Twilio Voice SDK. Outgoing calls go through
 * prepareCall and then connect. Incoming invites go through handleIncomingCall and then accept,
 * notifyCallRejectedByReceiver or cancelCall. Each step and each Call.Listener callback pushes a
 * CallState into a BehaviorSubject that callers observe, and most of them also update the
 * callState field. The same transitions start or stop audio-device monitoring, ringtone and
 * vibration alerts, and a wake lock. The call and callInvite fields decide isCallActive and are
 * cleared as calls end.
 */
package app.call2

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import app.analytics.AnalyticsEvents
import app.analytics3.AnalyticsTracker
import app.audio.AudioRouter
import app.audio.RingtonePlayer
import app.audio.WakeLockManager
import com.google.gson.Gson
import com.twilio.audioswitch.AudioDevice
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.ConnectOptions
import com.twilio.voice.Voice
import io.dortatia.connect.data.calls.CallState
import io.dortatia.connect.voiceCall.model.CallModel
import timepicker.Clock
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class VoiceCallManager(
    private val context: Context,
    private val analyticsSender: AnalyticsEvents,
    private var audioSwitchWrapper: AudioRouter,
    private val clock: Clock,
    private val wakeLockManager: WakeLockManager,
    private val vibrator: Vibrator,
    private var mediaPlayerWrapper: RingtonePlayer,
    private val firebaseAnalyticsWrapper: AnalyticsTracker,
    private val audioManager: AudioManager,
) : CallManager {
  override var callModel: CallModel? = null
  private var callInvite: CallInvite? = null
  private var call: Call? = null
  override var timestamp: Long? = null

  /**
   * Earpiece routing switches the audio manager to in-communication mode; any other device, or
   * null, puts it back in normal mode.
   */
  private fun updateAudioMode(selectedAudioDevice: AudioDevice?) {
    when (selectedAudioDevice) {
      is AudioDevice.Earpiece -> {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
      }
      else -> audioManager.mode = AudioManager.MODE_NORMAL
    }
  }

  /**
   * Acquires the wake lock only when callState is CONNECTED and the selected device is the
   * earpiece or none. Every other case releases it, so callers run this after each state or device
   * change.
   */
  private fun updateWakeLock() {
    if (callState == CallState.CONNECTED) {
      val audioDevice = selectedAudioDevice
      if (audioDevice == null || audioDevice is AudioDevice.Earpiece) {
        wakeLockManager.acquireWakeLock()
      } else {
        wakeLockManager.releaseWakeLock()
      }
    } else {
      wakeLockManager.releaseWakeLock()
    }
  }

  /**
   * Depending on ringer mode, plays the ringtone and vibrates, or only vibrates. This happens only
   * when the zen_mode global setting is ZEN_MODE_OFF or ZEN_MODE_ALARMS. Silent ringer mode, or
   * any other zen value, gives no alert.
   */
  private fun handleRingerMode() {
    val dndMode = Settings.Global.getInt(context.contentResolver, "zen_mode")
    val doNotDisturbActive =
        dndMode == Settings.Global.ZEN_MODE_ALARMS ||
            dndMode == Settings.Global.ZEN_MODE_OFF
    if (doNotDisturbActive) {
      when (audioManager.ringerMode) {
        AudioManager.RINGER_MODE_NORMAL -> {
          // A ringtone failure is logged and not rethrown, so vibration still runs.
          try {
            mediaPlayerWrapper.playRingtone()
          } catch (e: Exception) {
            firebaseAnalyticsWrapper.logException(e)
          }
          vibrate()
        }
        AudioManager.RINGER_MODE_VIBRATE -> vibrate()
      }
    }
  }

  private fun resetCallTimestamp() {
    // currentTime - (currentTime - elapsedRealtime) comes to about elapsedRealtime: with readings
    // 1000 and 200, 1000 - 800 = 200. The two currentTimeMillis reads may differ slightly, which
    // shifts the result by that gap.
    timestamp =
        clock.currentTimeMillis() - (clock.currentTimeMillis() - clock.elapsedRealtimeMillis())
  }

  /**
   * BehaviorSubject replays the latest value to each new subscriber, so late observers still see
   * the current state or device.
   */
  private val callStateSubject: Subject<CallState> = BehaviorSubject.create()
  private val audioDeviceSubject: Subject<AudioDevice> = BehaviorSubject.create()
  /**
   * Emits only when a rejection is reported with rejectedByReceiver set to false.
   */
  private val callRejectedSubject: Subject<Unit> = BehaviorSubject.create()

  /**
   * Updated together with callStateSubject by the public methods, onConnected and onDisconnected.
   * The failure, ringing and reconnect callbacks emit on the subject without changing this field,
   * and updateWakeLock reads this field.
   */
  override var callState: CallState = CallState.DISCONNECTED

  /**
   * Releasing the player is guarded so that vibrator.cancel always runs; that call is what stops
   * the looping vibration.
   */
  private fun stopAlerts() {
    try {
      mediaPlayerWrapper.releasePlayer()
    } catch (e: Exception) {
      firebaseAnalyticsWrapper.logException(e)
    }
    vibrator.cancel()
  }

  private fun vibrate() {
    // Timings in ms: start at once, vibrate 250, pause 250, vibrate 250. Repeat index 0 loops the
    // pattern until vibrator.cancel.
    val pattern = longArrayOf(0, 250, 250, 250)

    when {
      // From Android Q the waveform carries ringtone audio attributes. O to P use VibrationEffect
      // without them, and older versions use the deprecated array API.
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
        val audioAttributes =
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build()
        @Suppress("kotlin:S6541") vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0), audioAttributes)
      }
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0))
      }
      else -> {
        @Suppress("DEPRECATION") vibrator.vibrate(pattern, 0)
      }
    }
  }

  fun getCall(): Call? {
    return call
  }

  fun setCall(call: Call?) {
    this.call = call
  }

  /**
   * Each connect and accept builds a new listener, whose callbacks write back to this manager's
   * call, callInvite, callState and subjects.
   */
  private fun createCallListener(): Call.Listener {
    return object : Call.Listener {
      override fun onCallQualityWarningsChanged(
          call: Call,
          currentWarnings: MutableSet<Call.CallQualityWarning>,
          previousWarnings: MutableSet<Call.CallQualityWarning>
      ) {
        // Splits the SDK's sets in place into newly raised and cleared warnings before logging.
        // The copy must be taken before currentWarnings is changed. Example: current {A,B} and
        // previous {B,C} give intersection {B}, current {A} and previous {C}. With one or no
        // previous warning, the sets are logged unchanged.
        if (previousWarnings.size > 1) {
          val intersection: MutableSet<Call.CallQualityWarning> = HashSet(currentWarnings)
          currentWarnings.removeAll(previousWarnings)
          intersection.retainAll(previousWarnings)
          previousWarnings.removeAll(intersection)
        }
        Log.e(CallLogTag.tag, "Newly raised warnings: $currentWarnings Clear warnings $previousWarnings")
      }

      override fun onConnectFailure(call: Call, error: CallException) {
        Log.d(CallLogTag.tag, "the error is : ${Gson().toJson(error)}")
        audioSwitchWrapper.deactivate()
        // Error code 31486 is reported as DECLINED; any other code is reported as FAILURE.
        if (error.errorCode == 31486) callStateSubject.onNext(CallState.DECLINED)
        else callStateSubject.onNext(CallState.FAILURE)
        setCall(null)
        updateWakeLock()
        Log.d(CallLogTag.tag, "Connect failure")
        Log.e(CallLogTag.tag, "Call Error: ${error.errorCode}, ${error.message}")
      }

      override fun onConnected(call: Call) {
        Log.d(CallLogTag.tag, "Connected")
        Log.d(CallLogTag.tag, "the connected status is : The call connected")
        setCall(call)
        audioSwitchWrapper.activate()
        callStateSubject.onNext(CallState.CONNECTED)
        callState = CallState.CONNECTED
        updateWakeLock()
        // Resets the timestamp at connection, overwriting the value that accept set.
        resetCallTimestamp()
      }

      override fun onDisconnected(call: Call, error: CallException?) {
        audioSwitchWrapper.deactivate()
        callStateSubject.onNext(CallState.DISCONNECTED)
        callState = CallState.DISCONNECTED
        Log.d(CallLogTag.tag, "Disconnected")
        error?.let {
          Log.e(CallLogTag.tag, "Call Error: ${error.errorCode}, ${error.message}")
        }
        updateWakeLock()

        // Which event is tracked depends on whether the call field is still set when this callback
        // arrives. disconnect and onConnectFailure set it to null, while onRinging and onConnected
        // set it.
        if (this@VoiceCallManager.call == null) analyticsSender.trackCallEndedByPassenger()
        else {
          analyticsSender.trackCallEndedByDriver()
          this@VoiceCallManager.call = null
        }

        // Clearing the invite as well lets isCallActive return false and lets prepareCall take a
        // new call.
        callInvite = null
      }

      override fun onReconnected(call: Call) {
        Log.d(CallLogTag.tag, "onReconnected")
        callStateSubject.onNext(CallState.RECONNECTED)
      }

      override fun onReconnecting(call: Call, callException: CallException) {
        Log.d(CallLogTag.tag, "onReconnecting")
        callStateSubject.onNext(CallState.RECONNECTING)
      }

      override fun onRinging(call: Call) {
        Log.d(CallLogTag.tag, "Ringing")
        callStateSubject.onNext(CallState.RINGING)
        this@VoiceCallManager.setCall(call)
      }
    }
  }

  override fun accept() {
    analyticsSender.trackCallAccepted()
    // With no stored invite nothing is accepted, but the state still moves to ACCEPTED and alerts
    // stop.
    callInvite?.accept(context, createCallListener())
    resetCallTimestamp()
    callStateSubject.onNext(CallState.ACCEPTED)
    callState = CallState.ACCEPTED

    stopAlerts()
  }

  override fun notifyCallRejectedByReceiver(rejectedByReceiver: Boolean) {
    analyticsSender.trackCallDeclined()
    callInvite?.reject(context)
    callInvite = null
    timestamp = null
    audioSwitchWrapper.stopDeviceMonitoring()
    callStateSubject.onNext(CallState.REJECTED)
    callState = CallState.REJECTED
    // The interface default is true, so microphoneRejectedObservable fires only when a caller
    // passes false explicitly.
    if (!rejectedByReceiver) callRejectedSubject.onNext(Unit)

    stopAlerts()
  }

  override fun disconnect() {
    // The call field is cleared right away, before onDisconnected runs for this call.
    call?.disconnect()
    call = null
    timestamp = null
    audioSwitchWrapper.stopDeviceMonitoring()
  }

  override fun isCallActive(): Boolean {
    return call != null || callInvite != null
  }

  override val audioDevices: List<AudioDevice>
    get() = audioSwitchWrapper.getAvailableDevices()

  /**
   * Order matters: the ringtone is prepared before handleRingerMode may play it, and the audio
   * router is reset before monitoring restarts. Device updates feed audioDeviceObservable and
   * re-evaluate the wake lock.
   */
  override fun handleIncomingCall(callInvite: CallInvite?) {
    analyticsSender.trackCallReceived()
    this.callInvite = callInvite
    callStateSubject.onNext(CallState.INCOMING)
    callState = CallState.INCOMING
    try {
      mediaPlayerWrapper.prepareRingtone()
    } catch (e: Exception) {
      firebaseAnalyticsWrapper.logException(e)
    }
    handleRingerMode()
    audioSwitchWrapper.resetAudioSwitch()
    audioSwitchWrapper.startDeviceMonitoring { audioDevices, audioDevice ->
      audioDevice?.let { audioDeviceSubject.onNext(it) }
      updateWakeLock()
    }
  }

  override fun selectAudioDevice(newAudioDevice: AudioDevice?) {
    // A null device is ignored.
    newAudioDevice?.let { audioSwitchWrapper.selectDevice(it) }
  }

  override val callStateObservable: Observable<CallState>
    get() = callStateSubject.hide()

  override val microphoneRejectedObservable: Observable<Unit>
    get() = callRejectedSubject.hide()

  override fun prepareCall(callModel: CallModel) {
    // Ignored while a call or invite is present, so the model of an ongoing call is never
    // replaced.
    if (isCallActive()) return
    this.callModel = callModel
    callStateSubject.onNext(CallState.CALL_INITIALIZING)
    callState = CallState.CALL_INITIALIZING
  }

  override val selectedAudioDevice: AudioDevice?
    get() = audioSwitchWrapper.getSelectedDevice()

  /**
   * Ends an incoming invite locally without calling reject on it, and tracks it as ended by the
   * driver.
   */
  override fun cancelCall() {
    analyticsSender.trackCallEndedByDriver()
    callInvite = null
    timestamp = null
    audioSwitchWrapper.stopDeviceMonitoring()
    callStateSubject.onNext(CallState.DISCONNECTED)
    callState = CallState.DISCONNECTED
    stopAlerts()

    updateWakeLock()
  }

  override val audioDeviceObservable: Observable<AudioDevice>
    get() = audioDeviceSubject.hide()

  override fun connect(accessToken: String) {
    // Does nothing until prepareCall has stored a model. The map's entries are sent as call
    // parameters along with the access token.
    callModel?.let {
      val paramsMap =
          hashMapOf(
              "To" to it.driverID,
              "CallerFirstName" to it.passengerName,
              "CallerTariff" to it.tariffsDescription,
              "CallerAccessibility" to it.accessibilityOptions
          )
      Log.d(CallLogTag.tag, "the params in calling are set")
      Log.d(CallLogTag.tag, "the callModel in calling is set")
      ConnectOptions.Builder(accessToken).params(paramsMap).build().also { connectOptions ->
        Voice.connect(this.context, connectOptions, createCallListener())
        // For outgoing calls, this monitoring callback sets the audio mode instead of
        // re-evaluating the wake lock.
        audioSwitchWrapper.startDeviceMonitoring { _, audioDevice ->
          audioDevice?.let { audioDeviceSubject.onNext(it) }
          Log.d(CallLogTag.tag, "the selectedAudioDevice in calling : ${Gson().toJson(audioDevice)}")
          Log.d(CallLogTag.tag, "the connectOptions in calling are set")
          updateAudioMode(audioDevice)
        }
      }
    }
  }

  override var isMuted: Boolean
    get() = call?.isMuted ?: false
    set(muted) {
      call?.mute(muted)
    }
}
