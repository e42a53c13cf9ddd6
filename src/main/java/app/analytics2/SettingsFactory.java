/*
 * Produces the AnalyticsConsentStore from the SharedPreferences, the AnalyticsTracker and a
 * RemoteConfigProvider, combined by the module's provideAnalyticsController. get() resolves the
 * three in that order and hands them to the static provide, which rejects a null result with
 * NullPointerException. The tracker it needs is the type LoggerFactory produces. The store it
 * returns is one of the inputs RepositoryFactory takes, so this step sits between those two.
 */
package app.analytics2;

import android.content.SharedPreferences;

import analytics.consent.AnalyticsConsentStore;
import app.analytics3.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import remoteconfig.RemoteConfigProvider;

public final class SettingsFactory implements Factory<AnalyticsConsentStore> {
    private final AnalyticsModule module;

    /**
     * Looked up on every get(), so the preferences object is taken at request time rather than
     * when the factory is built.
     */
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    private final javax.inject.Provider<AnalyticsTracker> trackerProvider;

    private final javax.inject.Provider<RemoteConfigProvider> configProvider;

    public SettingsFactory(AnalyticsModule module,
            javax.inject.Provider<SharedPreferences> preferencesProvider,
            javax.inject.Provider<AnalyticsTracker> trackerProvider,
            javax.inject.Provider<RemoteConfigProvider> configProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.trackerProvider = trackerProvider;
        this.configProvider = configProvider;
    }

    public static SettingsFactory create(AnalyticsModule module,
            javax.inject.Provider<SharedPreferences> preferencesProvider,
            javax.inject.Provider<AnalyticsTracker> trackerProvider,
            javax.inject.Provider<RemoteConfigProvider> configProvider) {
        return new SettingsFactory(module, preferencesProvider, trackerProvider, configProvider);
    }

    /**
     * Static, so a caller that already holds the three dependencies can build the store without a
     * factory. The module's result goes through Preconditions.e before it is returned.
     */
    public static AnalyticsConsentStore provide(AnalyticsModule instance,
            SharedPreferences preferences, AnalyticsTracker tracker,
            RemoteConfigProvider config) {
        return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsController(preferences, tracker, config));
    }

    @Override
    public AnalyticsConsentStore get() {
        // Resolution order is preferences, then tracker, then config. A supplier that throws
        // leaves the later ones uncalled and the module untouched.
        return provide(module, preferencesProvider.get(), trackerProvider.get(), configProvider.get());
    }
}
