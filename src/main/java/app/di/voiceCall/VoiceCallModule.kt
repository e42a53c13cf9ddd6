/*
 * Dagger module that returns the CallEventListener given to its constructor and binds
 * VoiceCallPresenter, which Dagger constructs, as app.voicecall.BaseView.
 */
package app.di.voiceCall

import app.call.CallEventListener
import app.voicecall.BaseView
import app.voicecall.VoiceCallPresenter
import dagger.Module
import dagger.Provides

/**
 * Module of the voice-call screen: the screen is the view its presenter reports to, and the
 * presenter is what the screen's buttons and lifecycle call.
 */
@Module
class VoiceCallModule(private val callEventListener: CallEventListener) {

    @Provides
    fun provideCallEventListener(): CallEventListener = callEventListener

    /**
     * An upcast: the same presenter instance Dagger built is returned under the BaseView type.
     */
    @Provides
    fun provideBaseView(voiceCallPresenter: VoiceCallPresenter): BaseView = voiceCallPresenter
}
