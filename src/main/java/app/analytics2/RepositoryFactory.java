/*
 * Produces AnalyticsEvents by handing an AnalyticsTracker and an AnalyticsConsentStore to the
 * module's provideAnalyticsSender. get() resolves the tracker first and the consent store second,
 * then delegates to the static provide. SettingsFactory builds the consent store type from a
 * tracker too, so one AnalyticsEvents can depend on a tracker both directly and through the store.
 */
package app.analytics2;

import analytics.consent.AnalyticsConsentStore;
import app.analytics.AnalyticsEvents;
import app.analytics3.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<AnalyticsEvents> {
    private final AnalyticsModule module;

    private final javax.inject.Provider<AnalyticsTracker> trackerProvider;

    /**
     * Consulted on every get(), after trackerProvider, so the store is looked up at request time.
     */
    private final javax.inject.Provider<AnalyticsConsentStore> settingsRepositoryProvider;

    public RepositoryFactory(AnalyticsModule module,
            javax.inject.Provider<AnalyticsTracker> trackerProvider,
            javax.inject.Provider<AnalyticsConsentStore> settingsRepositoryProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static RepositoryFactory create(AnalyticsModule module,
            javax.inject.Provider<AnalyticsTracker> trackerProvider,
            javax.inject.Provider<AnalyticsConsentStore> settingsRepositoryProvider) {
        return new RepositoryFactory(module, trackerProvider, settingsRepositoryProvider);
    }

    /**
     * Static counterpart of get(). The module's result passes through Preconditions.e before it is returned.
     */
    public static AnalyticsEvents provide(AnalyticsModule instance, AnalyticsTracker tracker,
            AnalyticsConsentStore settingsRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSender(tracker, settingsRepository));
    }

    @Override
    public AnalyticsEvents get() {
        // Left-to-right evaluation means a throwing tracker supplier stops construction before the
        // consent store is asked for.
        return provide(module, trackerProvider.get(), settingsRepositoryProvider.get());
    }
}
