/*
 * Assembles the CallManager by handing seven collaborators to
 * InteractorModule.provideAlertManager: analytics events, the clock, wake lock control, vibrator,
 * ringtone player, analytics tracker and audio manager. The factory only stores providers at
 * construction and resolves each of them when get() is called. Building the factory therefore
 * requests none of them, and a missing dependency shows only at first use. The component wraps
 * this factory in DoubleCheck, so the collaborators are resolved once, on the first CallManager
 * request.
 */
package app.di;

import android.media.AudioManager;
import android.os.Vibrator;
import app.analytics.AnalyticsEvents;
import app.analytics3.AnalyticsTracker;
import app.audio.RingtonePlayer;
import app.audio.WakeLockManager;
import app.call2.CallManager;
import timepicker.Clock;

public final class NotifierFactory implements dagger.internal.Factory<CallManager> {
    private final InteractorModule module;

    private final javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider;

    private final javax.inject.Provider<Clock> clockProvider;

    private final javax.inject.Provider<WakeLockManager> wakeLockManagerProvider;

    private final javax.inject.Provider<Vibrator> vibratorProvider;

    private final javax.inject.Provider<RingtonePlayer> ringtonePlayerProvider;

    private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final javax.inject.Provider<AudioManager> audioManagerProvider;

    /**
     * The constructor only stores references. A null provider is not rejected here and surfaces as
     * NullPointerException at the first get().
     */
    public NotifierFactory(InteractorModule module, javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider,
            javax.inject.Provider<Clock> clockProvider,
            javax.inject.Provider<WakeLockManager> wakeLockManagerProvider,
            javax.inject.Provider<Vibrator> vibratorProvider,
            javax.inject.Provider<RingtonePlayer> ringtonePlayerProvider,
            javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
            javax.inject.Provider<AudioManager> audioManagerProvider) {
        this.module = module;
        this.analyticsEventsProvider = analyticsEventsProvider;
        this.clockProvider = clockProvider;
        this.wakeLockManagerProvider = wakeLockManagerProvider;
        this.vibratorProvider = vibratorProvider;
        this.ringtonePlayerProvider = ringtonePlayerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.audioManagerProvider = audioManagerProvider;
    }

    @Override
    public CallManager get() {
        // Dependencies are resolved in argument order, so the analytics events object is obtained
        // first and the AudioManager last. An exception from one provider stops the later ones
        // from being requested.
        return provideNotifier(module, analyticsEventsProvider.get(), clockProvider.get(), wakeLockManagerProvider.get(), vibratorProvider.get(), ringtonePlayerProvider.get(), analyticsTrackerProvider.get(), audioManagerProvider.get());
    }

    public static NotifierFactory create(InteractorModule module, javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider,
            javax.inject.Provider<Clock> clockProvider,
            javax.inject.Provider<WakeLockManager> wakeLockManagerProvider,
            javax.inject.Provider<Vibrator> vibratorProvider,
            javax.inject.Provider<RingtonePlayer> ringtonePlayerProvider,
            javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
            javax.inject.Provider<AudioManager> audioManagerProvider) {
        // The component uses create, which does the same as calling the constructor.
        return new NotifierFactory(module, analyticsEventsProvider, clockProvider, wakeLockManagerProvider, vibratorProvider, ringtonePlayerProvider, analyticsTrackerProvider, audioManagerProvider);
    }

    public static CallManager provideNotifier(InteractorModule module, AnalyticsEvents analyticsEvents,
            Clock clock,
            WakeLockManager wakeLockManager,
            Vibrator vibrator,
            RingtonePlayer ringtonePlayer,
            AnalyticsTracker analyticsTracker,
            AudioManager audioManager) {
        // The module result must be non-null; otherwise checkNotNullFromProvides throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAlertManager(analyticsEvents, clock, wakeLockManager, vibrator, ringtonePlayer, analyticsTracker, audioManager));
    }
}
