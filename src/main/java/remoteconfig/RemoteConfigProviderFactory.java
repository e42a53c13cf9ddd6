/*
 * Supplies RemoteConfigProvider instances from a Firebase Remote Config provider and an analytics
 * tracker provider. get pulls one value from each provider at call time and passes both to
 * provideInstance. Callers that already hold the values can call provideInstance directly, and
 * create is a static alternative to the constructor.
 */
package remoteconfig;

import app.analytics3.AnalyticsTracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new RemoteConfigProvider on every get().
 */
public final class RemoteConfigProviderFactory implements Factory<RemoteConfigProvider> {
    private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public RemoteConfigProviderFactory(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static RemoteConfigProviderFactory create(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new RemoteConfigProviderFactory(firebaseRemoteConfigProvider, analyticsTrackerProvider);
    }

    public static RemoteConfigProvider provideInstance(FirebaseRemoteConfig firebaseRemoteConfig, AnalyticsTracker analyticsTracker) {
        return new RemoteConfigProvider(firebaseRemoteConfig, analyticsTracker);
    }

    @Override
    public RemoteConfigProvider get() {
        // Dependencies are fetched in constructor order, remote config first, then the tracker,
        // and nothing is cached between calls.
        return provideInstance(firebaseRemoteConfigProvider.get(), analyticsTrackerProvider.get());
    }
}
