/*
 * Bridges the voice call manager to the call notification, the call screen and accessibility
 * announcements. showIncomingCall hands the invite to CallManager and posts a notification under
 * an id kept in notificationId, which later answer and update calls reuse. observeCallState
 * subscribes to callStateObservable, and the state handlers update the notification or announce
 * the call to accessibility services. release disposes that subscription, so observeCallState must
 * run before release for any state handling to happen.
 */
package app.monitor

import android.content.SharedPreferences
import android.content.res.Resources
import android.os.PowerManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import callnotification.AppConfig
import app.analytics.AnalyticsEvents
import app.call2.CallManager
import com.twilio.voice.CallInvite
import cgc.citylink.R
import io.dortatia.connect.data.calls.CallState
import io.dortatia.connect.utils.ApplicationLifecycleWrapper
import java.util.concurrent.TimeUnit
import timepicker.Clock
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class IncomingCallController(
    private val incomingCallNotificationView: AppConfig,
    private val voiceCallInteractor: CallManager,
    private val clock: Clock,
    private val resources: Resources,
    private val applicationLifecycleWrapper: ApplicationLifecycleWrapper,
    private val sharedPreferences: SharedPreferences,
    private val analyticsSender: AnalyticsEvents,
    private val accessibilityManager: AccessibilityManager,
    private val powerManager: PowerManager
) : CallPresenter {

    /**
     * Stays null until showIncomingCall, so the notification updates and dismissals here do
     * nothing before an invite has been shown.
     */
    private var notificationId: Int? = null
    /**
     * Holds only the call-state subscription. After dispose, a CompositeDisposable disposes
     * anything added later, so observeCallState has no effect once release has run.
     */
    private val disposables = CompositeDisposable()

    override fun handleCallAnswered(isAnswered: Boolean) {
        if (isAnswered) {
            voiceCallInteractor.accept()
            // Accepting while the app is in the background leaves the activity closed. The
            // foreground-or-background notification update then happens through the ACCEPTED
            // state.
            if (applicationLifecycleWrapper.isInForeground) openVoiceCallActivity()
        } else {
            // Without an answer, the notification is dismissed and the call screen is opened
            // anyway.
            notificationId?.let { incomingCallNotificationView.dismissNotification(it) }
            openVoiceCallActivity()
        }
        analyticsSender.trackCallScreenEnteredFromNotification()
    }

    override fun showIncomingCall(invite: CallInvite?) {
        // Long millis truncated to Int keeps only the low 32 bits, so the id can be negative. For
        // example, 4294967297 becomes 1.
        notificationId = clock.currentTimeMillis().toInt()
        voiceCallInteractor.handleIncomingCall(invite)
        // The notification is posted only after the manager has received the invite.
        notificationId?.let { incomingCallNotificationView.showNotification(it) }
    }
    override fun declineCall() {
        voiceCallInteractor.notifyCallRejectedByReceiver()
        incomingCallNotificationView.hideNotification()
    }
    override fun openCallActivity() {
        openVoiceCallActivity()
    }
    override fun endCall() {
        // endCall cancels through the manager, while cancelCall below disconnects. Both then hide
        // the notification.
        voiceCallInteractor.cancelCall()
        incomingCallNotificationView.hideNotification()
    }
    override fun cancelCall() {
        voiceCallInteractor.disconnect()
        incomingCallNotificationView.hideNotification()
    }
    override fun release() {
        disposables.dispose()
    }

    private fun onCallIncoming() {
        announceIncomingCall()
    }

    private fun onCallAccepted() {
        updateCallNotification()
    }

    private fun onCallDisconnected() {
        announceCallEnded()
    }

    private fun updateCallNotification() {
        notificationId?.let {
            if (applicationLifecycleWrapper.isInForeground) {
                incomingCallNotificationView.updateNotificationForeground(it)
            } else {
                incomingCallNotificationView.updateNotificationBackground(it)
            }
        }
    }

    // Announces the incoming call to accessibility services after a short delay while the screen is off
    private fun announceIncomingCall() {
        // Whether the screen is interactive is checked once, before the delay. Whether
        // accessibility is enabled is checked after it.
        if (!powerManager.isInteractive) {
            // The 2000 ms delay runs off the main thread, and observeOn moves the event sending
            // back to the main thread. This subscription is not added to disposables.
            Single.just(Unit)
                .delay(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (accessibilityManager.isEnabled) {
                        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                        // The announcement consists of the title, the description and the app
                        // name, in that order.
                        event.text.add(resources.getString(R.string.incoming_call_notification_title))
                        event.text.add(resources.getString(R.string.incoming_call_notification_description))
                        event.text.add(resources.getString(R.string.app_name))
                        accessibilityManager.sendAccessibilityEvent(event)
                    }
                }
        }
    }

    private fun announceCallEnded() {
        incomingCallNotificationView.hideNotification()
        if (accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            event.text.add(resources.getString(R.string.call_ended))
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    private fun openVoiceCallActivity() {
        // apply updates the in-memory preference at once and writes it to disk asynchronously, so
        // the flag is readable as soon as the activity opens.
        sharedPreferences.edit().putBoolean("shouldOpenVoiceCallActivity", true).apply()
        incomingCallNotificationView.openCallActivity()
    }

    private fun subscribeToCallState() {
        val onCallStateChanged : (CallState?) -> Unit = {
            when (it) {
                CallState.INCOMING -> onCallIncoming()
                CallState.ACCEPTED -> onCallAccepted()
                CallState.DISCONNECTED -> onCallDisconnected()
                // A rejected call gets the same hide-and-announce handling as a disconnected one.
                // A null state and any other state fall through to the empty branch.
                CallState.REJECTED -> onCallDisconnected()
                else -> {}
            }
        }
        disposables.add(
            voiceCallInteractor
                .callStateObservable
                .subscribe(onCallStateChanged))
    }
    /**
     * Must be called after construction for the state handlers to run. Each call adds another
     * subscription.
     */
    override fun observeCallState() = subscribeToCallState()
}
