/*
 * Runs a started service that turns action-carrying intents into calls on an injected call
 * presenter. Through the AppConfig callbacks, it also shows a foreground notification for an
 * incoming or ongoing call, in a high-priority or low-priority form. onCreate injects
 * dependencies, registers both notification channels and then starts the presenter observing call
 * state, so the channels exist before any notification is built. Every notification tap or button
 * is a PendingIntent that restarts this same service with its own action, which brings control
 * back into onStartCommand. onDestroy releases the presenter.
 */
package io.dortatia.connect.voiceCall.notification.view

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import cgc.citylink.R
import com.twilio.voice.CallInvite
import callnotification.AppConfig
import app.monitor.CallPresenter
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.launcher.view.LauncherActivity
import javax.inject.Inject
import timepicker.Clock
import voicecall.di.DaggerVoiceCallComponent
import voicecall.di.IncomingCallServiceModule

class IncomingCallNotificationService : Service(), AppConfig {

  @Inject lateinit var incomingCallNotificationPresenter: CallPresenter
  @Inject lateinit var clock: Clock
  @Inject lateinit var notificationManager: NotificationManager

  /**
   * Binding is refused, so the service works only through startService-style intents.
   */
  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  override fun onCreate() {
    super.onCreate()
    injectDependencies()
    createIncomingCallChannel()
    createLowPriorityChannel()
    incomingCallNotificationPresenter.observeCallState()
  }

  override fun onDestroy() {
    incomingCallNotificationPresenter.release()
    super.onDestroy()
  }

  /**
   * A null intent or a missing action does nothing, and START_NOT_STICKY tells the system not to
   * recreate the service after killing it.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
      if (intent != null && intent.action != null) {
        val action = intent.action
        // The invite extra is read for every action but used only for ACTION_INCOMING_CALL.
        // Intents built by createServicePendingIntent here carry no invite, so it is null for
        // them.
        val incomingCallInvite = intent.getParcelableExtra<CallInvite>("INCOMING_CALL_INVITE")

        // Unknown actions fall through silently. On accept, the presenter receives whether
        // RECORD_AUDIO is granted at that moment.
        when (action) {
          "ACTION_INCOMING_CALL" -> incomingCallNotificationPresenter.showIncomingCall(
              incomingCallInvite)
          "ACTION_TAP_CONTENT" -> incomingCallNotificationPresenter.openCallActivity()
          "ACTION_ACCEPT" -> incomingCallNotificationPresenter.handleCallAnswered(
              hasRecordAudioPermission())
          "ACTION_REJECT" -> incomingCallNotificationPresenter.declineCall()
          "ACTION_HANG_UP" -> incomingCallNotificationPresenter.cancelCall()
          "ACTION_CANCEL_CALL" -> incomingCallNotificationPresenter.endCall()
        }
        START_NOT_STICKY
      } else START_NOT_STICKY

  private fun createIncomingCallChannel() {
    // Channels exist only from API 26. On older versions the channel ID given to the builder is
    // ignored, and the builder's own priority applies.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      val name = resources.getString(R.string.incoming_call_channel_name)
      val description = resources.getString(R.string.incoming_call_channel_description)
      // The ID "INCOMING_CALLS" must match buildHighPriorityBuilder. High importance lets the
      // notification appear as a heads-up alert.
      val notificationChannel = NotificationChannel("INCOMING_CALLS", name,
          NotificationManager.IMPORTANCE_HIGH)
      notificationChannel.description = description
      notificationChannel.enableLights(true)
      notificationChannel.enableVibration(true)
      notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
      // Once a channel exists, creating it again with the same ID does not change its importance
      // or sound on that device, so edits here reach only fresh installs.
      notificationChannel.setSound(null, null)
      notificationManager.createNotificationChannel(notificationChannel)
    }
  }

  private fun createLowPriorityChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      val name = resources.getString(R.string.low_priority_notification_channel_name)
      // The ID "LOW_PRIORITY" must match buildLowPriorityBuilder.
      val notificationChannel = NotificationChannel("LOW_PRIORITY", name,
          NotificationManager.IMPORTANCE_DEFAULT)
      notificationChannel.setSound(null, null)
      notificationManager.createNotificationChannel(notificationChannel)
    }
  }

  private fun buildHighPriorityNotification() : Notification {

    val contentIntent = createServicePendingIntent("ACTION_TAP_CONTENT")
    val acceptIntent = createServicePendingIntent("ACTION_ACCEPT")
    val rejectIntent = createServicePendingIntent("ACTION_REJECT")

    // The full-screen intent reuses the tap action, so the system can open the call screen
    // directly, for example over a locked screen, instead of only posting the notification.
    return buildHighPriorityBuilder()
        .setFullScreenIntent(contentIntent, true)
        .setContentIntent(contentIntent)
        .setContentText(getString(R.string.incoming_call_notification_description))
        .addAction(0, getString(R.string.accept_incoming_call), acceptIntent)
        .addAction(0, getString(R.string.decline_incoming_call), rejectIntent)
        .setWhen(clock.currentTimeMillis())
        .setOngoing(false)
        .build()
  }

  private fun buildLowPriorityIncomingNotification() : Notification {

    val contentIntent = createServicePendingIntent("ACTION_TAP_CONTENT")
    val acceptIntent = createServicePendingIntent("ACTION_ACCEPT")
    val rejectIntent = createServicePendingIntent("ACTION_REJECT")

    // Unlike the high-priority form, this one has no full-screen intent, and its accept button
    // uses the accept_call label.
    return buildLowPriorityBuilder()
        .setContentText(getString(R.string.incoming_call_notification_description))
        .setContentIntent(contentIntent)
        .addAction(0, getString(R.string.accept_call), acceptIntent)
        .addAction(0, getString(R.string.decline_incoming_call), rejectIntent)
        .setWhen(clock.currentTimeMillis())
        .setOngoing(false)
        .build()
  }

  private fun buildOngoingCallNotification() : Notification {

    val contentIntent = createServicePendingIntent("ACTION_TAP_CONTENT")
    val hangUpIntent = createServicePendingIntent("ACTION_HANG_UP")

    // setOngoing(true) keeps the user from swiping away the notification while a call is active,
    // and hang-up is the only button.
    return buildHighPriorityBuilder()
        .setContentText(getString(R.string.ongoing_call_notification_description))
        .setContentIntent(contentIntent)
        .addAction(0, getString(R.string.end_call), hangUpIntent)
        .setWhen(clock.currentTimeMillis())
        .setOngoing(true)
        .build()
  }

  private fun buildLowPriorityOngoingNotification() : Notification {

    val contentIntent = createServicePendingIntent("ACTION_TAP_CONTENT")
    val hangUpIntent = createServicePendingIntent("ACTION_HANG_UP")

    return buildLowPriorityBuilder()
        .setContentText(getString(R.string.ongoing_call_notification_description))
        .setContentIntent(contentIntent)
        .addAction(0, getString(R.string.end_call), hangUpIntent)
        .setWhen(clock.currentTimeMillis())
        .setOngoing(true)
        .build()
  }

  private fun createServicePendingIntent(intentAction: String,
      incomingCall: CallInvite? = null): PendingIntent {

    val intent = Intent(applicationContext, IncomingCallNotificationService::class.java)
    intent.action = intentAction
    incomingCall?.let {
      intent.putExtra("INCOMING_CALL_INVITE", it)
    }
    // Every PendingIntent uses request code 0, so they differ only by action, which takes part in
    // Intent equality while extras do not. With FLAG_UPDATE_CURRENT, a later intent with the same
    // action would replace the earlier one's extras.
    return PendingIntent.getService(
        this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

  }

  private fun buildHighPriorityBuilder(): NotificationCompat.Builder {

    // A vibrate pattern of a single 0 ms entry produces no vibration before API 26. From API 26
    // on, the channel settings, including enableVibration(true), take precedence over these
    // builder calls.
    return NotificationCompat.Builder(this, "INCOMING_CALLS")
        .setSmallIcon(R.drawable.icon_notification)
        .setContentTitle(getString(R.string.incoming_call_notification_title))
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setVibrate(longArrayOf(0L))
        .setSound(null)
  }

  private fun buildLowPriorityBuilder(): NotificationCompat.Builder {

    // Only low-priority notifications auto-cancel, so tapping one dismisses it.
    return NotificationCompat.Builder(this, "LOW_PRIORITY")
        .setSmallIcon(R.drawable.icon_notification)
        .setContentTitle(getString(R.string.incoming_call_notification_title))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setAutoCancel(true)
        .setVibrate(longArrayOf(0L))
        .setSound(null)
  }

  private fun injectDependencies() {

    // The application must be a ConnectApplication or the cast throws. The @Inject fields are
    // unset until this runs, which is why onCreate calls it first.
    val voiceCallComponent = DaggerVoiceCallComponent.builder()
        .appComponent((application as ConnectApplication).applicationComponent)
        .voiceCallModule(IncomingCallServiceModule(this))
        .build()

    voiceCallComponent.injectIncomingCallNotificationService(this)
  }

  override fun openApp() {
    startActivity(LauncherActivity.createIntent(this))
  }

  /**
   * Repeating startForeground with the same id replaces the notification already shown, which lets
   * the presenter switch between these four forms.
   */
  override fun startForegroundHighPriorityIncoming(id: Int) {
    startForeground(id, buildHighPriorityNotification())
  }

  override fun startForegroundLowPriorityIncoming(id: Int) {
    startForeground(id, buildLowPriorityIncomingNotification())
  }

  override fun startForegroundOngoing(id: Int) {
    startForeground(id, buildOngoingCallNotification())
  }

  override fun startForegroundLowPriorityOngoing(id: Int) {
    startForeground(id, buildLowPriorityOngoingNotification())
  }

  override fun stopForegroundNotification() {
    // Passing true also removes the notification, but the service keeps running until it is
    // stopped.
    stopForeground(true)
  }

  private fun hasRecordAudioPermission(): Boolean {
    val result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
    return result == PackageManager.PERMISSION_GRANTED
  }
}
