/*
 * Test host that builds a VoiceCallManager on Robolectric, with real collaborators around a shaped
 * device. The init block enables telephony and audio output and lists one built-in speaker as
 * output. It also turns Do Not Disturb off, sets the ringer to normal and registers media info for
 * the default ringtone. incomingInvite passes a voice push map to the Voice SDK's handleMessage
 * and returns the invite it produces.
 */
package app.call2

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Vibrator
import android.provider.Settings
import app.analytics.AnalyticsEvents
import app.analytics3.AnalyticsTracker
import app.audio.AudioRouter
import app.audio.RingtonePlayer
import app.audio.WakeLockManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.twilio.voice.CallInvite
import com.twilio.voice.MessageListener
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.CallException
import com.twilio.voice.Voice
import io.dortatia.connect.voiceCall.model.CallModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.lang.reflect.Proxy
import java.util.Calendar
import timepicker.Clock

/**
 * A device for the call engine: a phone with an earpiece and a loudspeaker, ringer on, no Do Not
 * Disturb, a default ringtone to play; analytics events are recorded by name.
 */
class CallTestHost {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds the method name of every AnalyticsEvents call, in call order.
     */
    val tracked = mutableListOf<String>()
    val audioManager: AudioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val analytics = Proxy.newProxyInstance(
        AnalyticsEvents::class.java.classLoader, arrayOf(AnalyticsEvents::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "recorded analytics"
            else -> {
                tracked += method.name
                // Returning null suits methods with no result. A method that returns a primitive
                // would throw when the null is unboxed.
                null
            }
        }
    } as AnalyticsEvents

    val clock = object : Clock {
        // Fixed value: the manager's timestamp in the tests equals these 5,000 ms.
        override fun elapsedRealtimeMillis() = 5_000L
        override fun currentTimeMillis() = 1_700_000_000_000L
        // Unlike the two fixed times above, the calendar is the real current one.
        override fun getCalendar(): Calendar = Calendar.getInstance()
    }

    init {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT, true)
        shadowOf(audioManager).setOutputDevices(
            listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()))
        Settings.Global.putInt(app.contentResolver, "zen_mode", Settings.Global.ZEN_MODE_OFF)
        audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
        // A duration of 30,000 ms with a preparation delay of 0 ms lets the ringtone player
        // prepare at once.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
            ShadowMediaPlayer.MediaInfo(30_000, 0))
    }

    /**
     * Crashlytics can't start on this host without the app's Firebase set-up, so the tracker gets one
     * without its core: the engine only reports to it when the ringtone fails, which it doesn't here.
     */
    private val tracker = AnalyticsTracker(
        FirebaseAnalytics.getInstance(app),
        ReflectionHelpers.callConstructor(
            FirebaseCrashlytics::class.java, ClassParameter.from(CrashlyticsCore::class.java, null)))

    /**
     * Each call builds a new manager over the same host state, analytics recorder and tracker.
     */
    fun newCallManager() = VoiceCallManager(
        app, analytics, AudioRouter(app), clock, WakeLockManager(app),
        app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator, RingtonePlayer(app), tracker, audioManager)

    val callModel = CallModel("driver-7", "Dana", "Blue van, CL 123", "Sam", "Standard", "Wheelchair")

    /** An incoming call from the driver, read from a voice push as the messaging service gets it. */
    fun incomingInvite(): CallInvite {
        var invite: CallInvite? = null
        // handleMessage reports through the listener. idle() then runs the main-looper work, after
        // which invite is expected to be set.
        Voice.handleMessage(app, mapOf(
            "twi_message_type" to "twilio.voice.call", "twi_call_sid" to "CA0001",
            "twi_from" to "client:driver-7", "twi_to" to "client:sam"), object : MessageListener {
            override fun onCallInvite(callInvite: CallInvite) {
                invite = callInvite
            }

            override fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite, callException: CallException?) {}
        })
        idle()
        // The !! throws NullPointerException if the push produced no invite.
        return invite!!
    }

    /**
     * Runs everything queued on the main looper, including work the manager posts.
     */
    fun idle() = ShadowLooper.idleMainLooper()
}
