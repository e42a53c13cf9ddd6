package app.analytics2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics3.AnalyticsTracker;
import kd.e_2;
import kd.h_2;

/**
 * Builds the AnalyticsTracker by handing FirebaseAnalytics and a
 * com.google.firebase.crashlytics.a_2 value to the module's provideFirebaseAnalyticsWrapper.
 */
public final class LoggerFactory implements e_2<AnalyticsTracker> {
    private final AnalyticsModule module;

    private final vo.a_2<FirebaseAnalytics> analyticsProvider;

    private final vo.a_2<com.google.firebase.crashlytics.a_2> crashlyticsProvider;

    public LoggerFactory(AnalyticsModule module,
            vo.a_2<FirebaseAnalytics> analyticsProvider,
            vo.a_2<com.google.firebase.crashlytics.a_2> crashlyticsProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
        this.crashlyticsProvider = crashlyticsProvider;
    }

    public static LoggerFactory create(AnalyticsModule module,
            vo.a_2<FirebaseAnalytics> analyticsProvider,
            vo.a_2<com.google.firebase.crashlytics.a_2> crashlyticsProvider) {
        return new LoggerFactory(module, analyticsProvider, crashlyticsProvider);
    }

    public static AnalyticsTracker provide(AnalyticsModule instance,
            FirebaseAnalytics analytics, com.google.firebase.crashlytics.a_2 crashlytics) {
        return h_2.e(instance.provideFirebaseAnalyticsWrapper(analytics, crashlytics));
    }

    @Override
    public AnalyticsTracker get() {
        // Both suppliers are read on every call in parameter order, analytics first and
        // crashlytics second. If the first supplier throws, the second is never read.
        return provide(module, analyticsProvider.get(), crashlyticsProvider.get());
    }
}
