/*
 * Builds an AppConfiguration by handing a FirebaseRemoteConfig and an AnalyticsTracker to
 * ProvidersModule.provideFeatureFlags. Each get() fetches both from their providers and calls the
 * module again, so nothing is cached here.
 */
package app.injection;

import app.analytics3.AnalyticsTracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import config.AppConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the app's feature flags (AppConfiguration) from ProvidersModule.provideFeatureFlags, read
 * from remote config.
 */
public final class FeatureFlagsFactory implements Factory<AppConfiguration> {
    private final ProvidersModule module;

    private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Stores the providers only; nothing is requested until get().
     */
    public FeatureFlagsFactory(ProvidersModule module, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static FeatureFlagsFactory create(ProvidersModule module, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new FeatureFlagsFactory(module, firebaseRemoteConfigProvider, analyticsTrackerProvider);
    }

    /**
     * Usable without a factory instance; the module's result is checked, and a null throws
     * NullPointerException.
     */
    public static AppConfiguration provideFeatureFlags(ProvidersModule instance, FirebaseRemoteConfig firebaseRemoteConfig, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlags(firebaseRemoteConfig, analyticsTracker));
    }

    @Override
    public AppConfiguration get() {
        // The remote config is obtained before the tracker, because Java evaluates arguments left
        // to right.
        return provideFeatureFlags(module, firebaseRemoteConfigProvider.get(), analyticsTrackerProvider.get());
    }
}
