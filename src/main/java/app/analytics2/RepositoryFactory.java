package app.analytics2;

import analytics.consent.AnalyticsConsentStore;
import app.analytics.AnalyticsEvents;
import app.analytics3.AnalyticsTracker;
import kd.e_2;
import kd.h_2;

/**
 * Builds AnalyticsEvents through the module's provideAnalyticsSender. Its inputs are the tracker
 * and the consent store, the same type that SettingsFactory produces.
 */
public final class RepositoryFactory implements e_2<AnalyticsEvents> {
    private final AnalyticsModule module;

    private final vo.a_2<AnalyticsTracker> trackerProvider;

    private final vo.a_2<AnalyticsConsentStore> settingsRepositoryProvider;

    public RepositoryFactory(AnalyticsModule module,
            vo.a_2<AnalyticsTracker> trackerProvider,
            vo.a_2<AnalyticsConsentStore> settingsRepositoryProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static RepositoryFactory create(AnalyticsModule module,
            vo.a_2<AnalyticsTracker> trackerProvider,
            vo.a_2<AnalyticsConsentStore> settingsRepositoryProvider) {
        return new RepositoryFactory(module, trackerProvider, settingsRepositoryProvider);
    }

    /**
     * Static counterpart of get(). The module's result passes through h_2.e before it is returned.
     */
    public static AnalyticsEvents provide(AnalyticsModule instance, AnalyticsTracker tracker,
            AnalyticsConsentStore settingsRepository) {
        return h_2.e(instance.provideAnalyticsSender(tracker, settingsRepository));
    }

    @Override
    public AnalyticsEvents get() {
        // Both suppliers are read on every call, tracker first and then consent store. Nothing is
        // held here between calls.
        return provide(module, trackerProvider.get(), settingsRepositoryProvider.get());
    }
}
