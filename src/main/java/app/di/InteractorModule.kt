/*
 * Binds interactor interfaces to their implementations and builds the call manager from singletons
 * provided by AppModule. The account and payment bindings are scoped, so everyone injecting them
 * shares one instance. The time picker binding is unscoped. The Application passed to the
 * constructor goes both to VoiceCallManager and to the AudioRouter created alongside it.
 */
package app.di

import android.app.Application
import android.media.AudioManager
import android.os.Vibrator
import app.analytics.AnalyticsEvents
import app.analytics3.AnalyticsTracker
import app.audio.AudioRouter
import app.audio.RingtonePlayer
import app.audio.WakeLockManager
import app.call2.CallManager
import app.call2.VoiceCallManager
import app.header.di.PaymentRepository
import app.header.di.PaymentRepositoryImpl
import account.network.UserAccountInteractor
import account.network.UserAccountInteractorImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import timepicker.Clock
import timepicker.TimePickerState
import timepicker.TimePickerStateImpl

/**
 * Provides functional modules and interactors
 */
@Module
class InteractorModule(
    private val application: Application
) {

    @Singleton
    @Provides
    fun provideUserAccountInteractor(userAccountInteractor: UserAccountInteractorImpl): UserAccountInteractor =
        userAccountInteractor

    @Provides
    @Singleton
    fun providePaymentsInteractor(paymentsInteractor: PaymentRepositoryImpl): PaymentRepository =
        paymentsInteractor

    /**
     * Without a scope, Dagger runs this provider on every request.
     */
    @Provides
    fun provideTimeInteractor(timeInteractor: TimePickerStateImpl): TimePickerState =
        timeInteractor

    /**
     * AudioRouter is built here rather than injected, so this VoiceCallManager is its only holder.
     */
    @Provides
    @Singleton
    fun provideAlertManager(
        analyticsSender: AnalyticsEvents,
        clock: Clock,
        wakeLockManager: WakeLockManager,
        vibrator: Vibrator,
        mediaPlayerWrapper: RingtonePlayer,
        firebaseAnalyticsWrapper: AnalyticsTracker,
        audioManager: AudioManager
    ): CallManager =
        VoiceCallManager(
            application,
            analyticsSender,
            AudioRouter(application),
            clock,
            wakeLockManager,
            vibrator,
            mediaPlayerWrapper,
            firebaseAnalyticsWrapper,
            audioManager)
}
