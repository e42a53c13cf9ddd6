/*
 * Links the current Firebase Cloud Messaging token to two back ends: Twilio Voice for call pushes,
 * and the passenger API for ride-update pushes. Each public method first asks FirebaseMessaging
 * for the token asynchronously and continues in a callback. registerToken and unregisterToken hand
 * the token to Voice through small function objects, while fetchToken routes the finished task to
 * subscribeToken. subscribeToken acts only for a logged-in session: it creates the "RIDE_UPDATES"
 * channel and sends the token to the server. Firebase and server failures go to the analytics
 * tracker, while Voice errors are only logged.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Resources
import android.os.Build
import android.util.Log
import app.analytics3.AnalyticsTracker
import api.ApiRepository
import cgc.citylink.R
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.twilio.voice.RegistrationException
import com.twilio.voice.RegistrationListener
import com.twilio.voice.UnregistrationListener
import com.twilio.voice.Voice
import io.dortatia.connect.data.pushNotifications.PushNotificationSubscription
import io.dortatia.connect.data.pushNotifications.PushNotificationSubscriptionWrapper
import login.UserSession

class PushTokenRegistrar(
        private val firebaseAnalyticsWrapper: AnalyticsTracker,
        private val firebaseMessaging: FirebaseMessaging,
        private val passengerApi: ApiRepository,
        private val userAccountPersisterHelper: UserSession,
        private val notificationManager: NotificationManager,
        private val resources: Resources
) {
    /**
     * Channels exist only from API 26, so older versions skip this. Creating a channel whose id
     * already exists updates only its name and description, so repeated calls from subscribeToken
     * leave the user's channel settings intact.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = resources.getString(R.string.ride_updates_channel_name)
            val description = resources.getString(R.string.ride_updates_channel_description)

            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel("RIDE_UPDATES", name, importance)
            mChannel.description = description
            mChannel.enableLights(true)
            mChannel.enableVibration(true)

            notificationManager.createNotificationChannel(mChannel)
        }

    }

    /**
     * A successful task with a non-null token goes to subscribeToken; a successful null result is
     * dropped silently. A failed task reports its exception, when present, to analytics.
     */
    private fun onTokenTaskComplete(task: Task<String>) {
        if (task.isSuccessful) {
            task.result?.let { token -> subscribeToken(token) }
        } else {
            task.exception?.let {
                firebaseAnalyticsWrapper.logException(it)
            }
        }
    }

    /**
     * The FCM token is fetched first, and only on success does VoiceRegisterAction pass it to
     * Voice with this access token; a failed fetch is neither logged nor retried.
     */
    fun registerToken(accessToken: String) {
        android.util.Log.d(LogTag.tag, "Registering accessToken for voice push notifications")
        firebaseMessaging.token
                .addOnSuccessListener(VoiceRegisterAction(accessToken))
    }

    /**
     * Listens for completion rather than success alone, so fetch failures also reach analytics.
     */
    fun fetchToken() {
        firebaseMessaging.token.addOnCompleteListener(::onTokenTaskComplete)
    }

    fun subscribeToken(token: String) {
        // With no logged-in user nothing happens: no channel is created and the server never
        // learns the token.
        if (userAccountPersisterHelper.isLoggedIn) {
            createNotificationChannel()
            // Runs on the io scheduler with no observeOn. The success value is ignored, errors go
            // to analytics, and the returned Disposable is not kept.
            passengerApi.updatePushSubscription(PushNotificationSubscriptionWrapper(PushNotificationSubscription(token)))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe({ NoOpSubscriptionHandler.handleSubscription(it) }, { firebaseAnalyticsWrapper.logException(it) })
        }
    }

    /**
     * Follows the same two-step path as registerToken, ending in Voice.unregister.
     */
    fun unregisterToken(accessToken: String) {
        firebaseMessaging.token
                .addOnSuccessListener(VoiceUnregisterAction(accessToken))
    }

    // The subscription response needs no handling.
    private object NoOpSubscriptionHandler {
        fun handleSubscription(wrapper: PushNotificationSubscriptionWrapper) {

        }
    }

    /**
     * Captures the Voice access token, and the token task's success listener supplies the FCM
     * token when it calls invoke.
     */
    private class VoiceRegisterAction(private val accessToken: String) : (String) -> Unit {
        override fun invoke(token: String) {
            Voice.register(accessToken, Voice.RegistrationChannel.FCM, token, VoiceRegistrationListener())
        }

        class VoiceRegistrationListener : RegistrationListener {
            /**
             * Voice registration errors are only written to the debug log and never reach
             * analytics.
             */
            override fun onError(error: RegistrationException, accessToken: String, fcmToken: String) {

                val message = "Registration Error: ${error.errorCode}, ${error.message}"
                android.util.Log.d(LogTag.tag, message)

            }

            override fun onRegistered(accessToken: String, fcmToken: String) {

                android.util.Log.d(LogTag.tag, "Successfully registered FCM $fcmToken")

            }
        }
    }

    private class VoiceUnregisterAction(private val accessToken: String) : (String) -> Unit {
        override fun invoke(token: String) {
            Voice.unregister(accessToken, Voice.RegistrationChannel.FCM, token, VoiceUnregistrationListener())
        }

        class VoiceUnregistrationListener : UnregistrationListener {
            /**
             * Unregistration errors use the error log level, while registration errors use debug.
             */
            override fun onError(error: RegistrationException, accessToken: String, fcmToken: String) {
                val message = "Unregistration Error: ${error.errorCode}, ${error.message}"
                Log.e(LogTag.tag, message)
            }

            override fun onUnregistered(accessToken: String, fcmToken: String) {
                android.util.Log.d(LogTag.tag, "Successfully unregistered FCM $fcmToken")
            }
        }
    }
}
