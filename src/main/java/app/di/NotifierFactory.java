package app.di;

import android.media.AudioManager;
import android.os.Vibrator;
import app.analytics.AnalyticsEvents;
import app.analytics3.AnalyticsTracker;
import app.audio.RingtonePlayer;
import app.audio.WakeLockManager;
import app.call2.CallManager;
import timepicker.Clock;

/**
 * Yields the CallManager that InteractorModule.provideAlertManager assembles from seven
 * collaborators. The constructor, create and provideNotifier all take them in one fixed order that
 * matches provideAlertManager. All seven types differ, so a swapped argument fails to compile
 * instead of being miswired.
 */
public final class NotifierFactory implements kd.e_2<CallManager> {
    private final InteractorModule module;

    private final vo.a_2<AnalyticsEvents> analyticsEventsProvider;

    private final vo.a_2<Clock> clockProvider;

    private final vo.a_2<WakeLockManager> wakeLockManagerProvider;

    private final vo.a_2<Vibrator> vibratorProvider;

    private final vo.a_2<RingtonePlayer> ringtonePlayerProvider;

    private final vo.a_2<AnalyticsTracker> analyticsTrackerProvider;

    private final vo.a_2<AudioManager> audioManagerProvider;

    public NotifierFactory(InteractorModule module, vo.a_2<AnalyticsEvents> analyticsEventsProvider,
            vo.a_2<Clock> clockProvider,
            vo.a_2<WakeLockManager> wakeLockManagerProvider,
            vo.a_2<Vibrator> vibratorProvider,
            vo.a_2<RingtonePlayer> ringtonePlayerProvider,
            vo.a_2<AnalyticsTracker> analyticsTrackerProvider,
            vo.a_2<AudioManager> audioManagerProvider) {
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
        // The seven providers are asked left to right on every get(). If any of them throws,
        // provideAlertManager is never reached.
        return provideNotifier(module, analyticsEventsProvider.get(), clockProvider.get(), wakeLockManagerProvider.get(), vibratorProvider.get(), ringtonePlayerProvider.get(), analyticsTrackerProvider.get(), audioManagerProvider.get());
    }

    public static NotifierFactory create(InteractorModule module, vo.a_2<AnalyticsEvents> analyticsEventsProvider,
            vo.a_2<Clock> clockProvider,
            vo.a_2<WakeLockManager> wakeLockManagerProvider,
            vo.a_2<Vibrator> vibratorProvider,
            vo.a_2<RingtonePlayer> ringtonePlayerProvider,
            vo.a_2<AnalyticsTracker> analyticsTrackerProvider,
            vo.a_2<AudioManager> audioManagerProvider) {
        return new NotifierFactory(module, analyticsEventsProvider, clockProvider, wakeLockManagerProvider, vibratorProvider, ringtonePlayerProvider, analyticsTrackerProvider, audioManagerProvider);
    }

    public static CallManager provideNotifier(InteractorModule module, AnalyticsEvents analyticsEvents,
            Clock clock,
            WakeLockManager wakeLockManager,
            Vibrator vibrator,
            RingtonePlayer ringtonePlayer,
            AnalyticsTracker analyticsTracker,
            AudioManager audioManager) {
        return kd.h_2.e(module.provideAlertManager(analyticsEvents, clock, wakeLockManager, vibrator, ringtonePlayer, analyticsTracker, audioManager));
    }
}
