/*
 * Declares the single injection entry point for the incoming-call notification service.
 */
package voicecall.di

import io.dortatia.connect.voiceCall.notification.view.IncomingCallNotificationService

interface VoiceCallComponent {
    /**
     * Gives the incoming-call service its presenter, clock and notification manager.
     */
    fun injectIncomingCallNotificationService(incomingCallNotificationService: IncomingCallNotificationService)
}
