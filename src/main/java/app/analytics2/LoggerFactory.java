/*
 * Produces the AnalyticsTracker that wraps both Firebase services. get() resolves
 * FirebaseAnalytics and then FirebaseCrashlytics from its two suppliers, and provide passes them
 * to the module and null-checks the result. In this package, AnalyticsFactory and
 * CrashlyticsFactory produce values of those two input types. RepositoryFactory and
 * SettingsFactory take the tracker type produced here as an input.
 */
package app.analytics2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics3.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the AnalyticsTracker by handing FirebaseAnalytics and a
 * com.google.firebase.crashlytics.FirebaseCrashlytics value to the module's provideFirebaseAnalyticsWrapper.
 */
public final class LoggerFactory implements Factory<AnalyticsTracker> {
    private final AnalyticsModule module;

    private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

    /**
     * Resolved second in get(), only after analyticsProvider has returned.
     */
    private final javax.inject.Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider;

    public LoggerFactory(AnalyticsModule module,
            javax.inject.Provider<FirebaseAnalytics> analyticsProvider,
            javax.inject.Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
        this.crashlyticsProvider = crashlyticsProvider;
    }

    public static LoggerFactory create(AnalyticsModule module,
            javax.inject.Provider<FirebaseAnalytics> analyticsProvider,
            javax.inject.Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider) {
        return new LoggerFactory(module, analyticsProvider, crashlyticsProvider);
    }

    public static AnalyticsTracker provide(AnalyticsModule instance,
            FirebaseAnalytics analytics, com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics) {
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsWrapper(analytics, crashlytics));
    }

    @Override
    public AnalyticsTracker get() {
        // Arguments are evaluated left to right, so analytics is resolved before crashlytics. If
        // the first supplier throws, the second is never called and the module is never reached.
        return provide(module, analyticsProvider.get(), crashlyticsProvider.get());
    }
}
