package app.analytics2;

import android.content.SharedPreferences;

import analytics.consent.AnalyticsConsentStore;
import app.analytics3.AnalyticsTracker;
import kd.e_2;
import kd.h_2;
import remoteconfig.RemoteConfigProvider;

/**
 * Builds the AnalyticsConsentStore from the module's provideAnalyticsController. The field and
 * parameter names say "settings", but the type produced is the consent store.
 */
public final class SettingsFactory implements e_2<AnalyticsConsentStore> {
    private final AnalyticsModule module;

    private final vo.a_2<SharedPreferences> preferencesProvider;

    private final vo.a_2<AnalyticsTracker> trackerProvider;

    private final vo.a_2<RemoteConfigProvider> configProvider;

    public SettingsFactory(AnalyticsModule module,
            vo.a_2<SharedPreferences> preferencesProvider,
            vo.a_2<AnalyticsTracker> trackerProvider,
            vo.a_2<RemoteConfigProvider> configProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.trackerProvider = trackerProvider;
        this.configProvider = configProvider;
    }

    public static SettingsFactory create(AnalyticsModule module,
            vo.a_2<SharedPreferences> preferencesProvider,
            vo.a_2<AnalyticsTracker> trackerProvider,
            vo.a_2<RemoteConfigProvider> configProvider) {
        return new SettingsFactory(module, preferencesProvider, trackerProvider, configProvider);
    }

    /**
     * Static, so a caller that already holds the three dependencies can build the store without a
     * factory. The module's result goes through h_2.e before it is returned.
     */
    public static AnalyticsConsentStore provide(AnalyticsModule instance,
            SharedPreferences preferences, AnalyticsTracker tracker,
            RemoteConfigProvider config) {
        return h_2.e(instance.provideAnalyticsController(preferences, tracker, config));
    }

    @Override
    public AnalyticsConsentStore get() {
        // Each call reads all three suppliers again and asks the module again. This factory keeps
        // no instance between calls.
        return provide(module, preferencesProvider.get(), trackerProvider.get(), configProvider.get());
    }
}
