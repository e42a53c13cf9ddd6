/*
 * Binds the AppConfig object the module was constructed with. Wherever a CallPresenter is
 * requested, it supplies the IncomingCallController from the graph.
 */
package voicecall.di

import app.monitor.CallPresenter
import app.monitor.IncomingCallController
import callnotification.AppConfig
import dagger.Module
import dagger.Provides

/**
 * Module of the incoming-call service: the service is the notification the controller drives, and
 * the controller is the service's presenter.
 */
@Module
class IncomingCallServiceModule(private val incomingCallNotificationView: AppConfig) {

    @Provides
    fun provideAppConfig(): AppConfig = incomingCallNotificationView

    /**
     * Returns the controller object itself, typed as CallPresenter.
     */
    @Provides
    fun provideCallPresenter(incomingCallController: IncomingCallController): CallPresenter =
        incomingCallController
}
