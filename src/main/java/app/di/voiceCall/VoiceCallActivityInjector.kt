/*
 * A one-method contract that a component implements to fill a VoiceCallActivity's injected
 * members.
 */
package app.di.voiceCall

import io.dortatia.connect.voiceCall.view.VoiceCallActivity

interface VoiceCallActivityInjector {
    /**
     * Gives the voice-call screen its presenter.
     */
    fun inject(activity: VoiceCallActivity)
}
