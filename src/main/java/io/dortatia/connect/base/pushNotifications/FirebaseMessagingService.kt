/*
 * Receives push messages and refreshed tokens from Firebase Cloud Messaging. Each message is first
 * offered to the Twilio Voice SDK, and call invites or cancellations go to
 * IncomingCallNotificationService. Otherwise the "event" field picks a ride-update notification
 * that opens LauncherActivity with the message data, or nothing is posted. Dependencies are
 * injected in onCreate, which Android runs before any message or token callback.
 */
package io.dortatia.connect.base.pushNotifications

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import cgc.citylink.R

import com.google.firebase.messaging.RemoteMessage
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.MessageListener
import com.twilio.voice.Voice

import app.booking.RideRepository
import app.notify.PushTokenRegistrar
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.launcher.view.LauncherActivity
import io.dortatia.connect.voiceCall.notification.view.IncomingCallNotificationService
import javax.inject.Inject
import timepicker.Clock

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    @Inject
    lateinit var firebaseInstanceIdHelper: PushTokenRegistrar
    @Inject
    lateinit var bookingInteractor: RideRepository
    @Inject
    lateinit var clock: Clock

    /**
     * Copies every data entry as a string extra so the data can travel in the launcher intent.
     */
    private fun toBundle(map: Map<String, String>): Bundle {
        return Bundle().apply {
            map.forEach { (key, value) -> putString(key, value) }
        }
    }

    private fun handleVoiceMessage(
            remoteMessage: RemoteMessage
    ): Boolean {
        // Voice.handleMessage returns true when it recognises a voice-call payload and reports it
        // through this listener. A false result leaves the message to the ride-notification path.
        return Voice.handleMessage(this, remoteMessage.data, object : MessageListener {
            override fun onCallInvite(callInvite: CallInvite) {
                showIncomingCall(callInvite)
            }

            override fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite, callException: CallException?) {
                showCancelledCall(cancelledCallInvite)
            }
        })
    }



    /**
     * The service tells an incoming call from a cancellation by the action string, with the invite
     * carried as an extra under a matching key.
     */
    fun showCancelledCall(invite: CancelledCallInvite?) {
        Intent(this, IncomingCallNotificationService::class.java).apply {
            action = "ACTION_CANCEL_CALL"
            putExtra("CANCELLED_CALL_INVITE", invite)
            startService(this)
        }
    }

    fun showIncomingCall(invite: CallInvite?) {
        Intent(this, IncomingCallNotificationService::class.java).apply {
            action = "ACTION_INCOMING_CALL"
            putExtra("INCOMING_CALL_INVITE", invite)
            startService(this)
        }
    }

    /**
     * Injection here fills the lateinit fields that onMessageReceived and onNewToken use.
     */
    override fun onCreate() {
        super.onCreate()
        (application as ConnectApplication).applicationComponent.injectMessagingService(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (!handleVoiceMessage(remoteMessage)) {
            // fromValue gives null for a missing or unknown event, which lands in the else branch
            // and posts nothing.
            val pushNotificationType = PushNotificationType.fromValue(remoteMessage.data["event"])

            val dataBundle = toBundle(remoteMessage.data)

            // Eight of the eleven event types post a notification. BOOKING_CANCEL,
            // reservation-acceptance failure and expired payment method return without one.
            val notification = when (pushNotificationType) {
                PushNotificationType.BOOKING_ACCEPT_SUCCEEDED -> {
                    // An accepted booking also stops tracking first; apart from that, this branch
                    // builds the same notification as the one below.
                    bookingInteractor.stopTracking()

                    val notificationIntent = LauncherActivity.createIntent(applicationContext, dataBundle)
                    // FLAG_IMMUTABLE keeps the receiving app from altering the intent.
                    // FLAG_UPDATE_CURRENT refreshes a matching existing pending intent with this
                    // message's extras.
                    val notificationPendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    // Title and body come from the message's notification part; for a data-only
                    // message both are null and no text shows.
                    NotificationCompat.Builder(this, "RIDE_UPDATES")
                            .setContentTitle(remoteMessage.notification?.title)
                            .setContentText(remoteMessage.notification?.body)
                            .setSmallIcon(R.drawable.icon_notification)
                            .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body))
                            .setContentIntent(notificationPendingIntent)
                            .setAutoCancel(true)
                            .build()
                }
                PushNotificationType.BOOKING_REJECT,
                PushNotificationType.BOOKING_ACCEPT_PAYMENT_FAILED,
                PushNotificationType.BOOKING_ACCEPT_PAYMENT_METHOD_REAUTHORIZATION_REQUIRED,
                PushNotificationType.BOOKING_ACCEPT_PAYMENT_USER_REAUTHENTICATION_REQUIRED,
                PushNotificationType.BOOKING_ACCEPT_PAYMENT_SERVER_ERROR,
                PushNotificationType.BOOKING_PICKUP_ETA_UPDATE,
                PushNotificationType.VEHICLE_ARRIVAL_PICKUP -> {
                    val notificationIntent = LauncherActivity.createIntent(applicationContext, dataBundle)
                    val notificationPendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    NotificationCompat.Builder(this, "RIDE_UPDATES")
                            .setContentTitle(remoteMessage.notification?.title)
                            .setContentText(remoteMessage.notification?.body)
                            .setSmallIcon(R.drawable.icon_notification)
                            .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body))
                            .setContentIntent(notificationPendingIntent)
                            .setAutoCancel(true)
                            .build()
                }
                else -> return
            }

            // The clock reading, cut to its low 32 bits by toInt(), serves as the notification id,
            // so notifications from different milliseconds normally get separate ids instead of
            // replacing each other.
            NotificationManagerCompat.from(applicationContext).notify(clock.currentTimeMillis().toInt(), notification)
        }
    }

    /**
     * Forwards each refreshed registration token to the registrar.
     */
    override fun onNewToken(token: String) {
        firebaseInstanceIdHelper.subscribeToken(token)
    }
}
