/*
 * Dagger factory for PersisterImpl. get() takes a Gson, a SharedPreferences and an
 * AnalyticsTracker from their providers and hands them to a new PersisterImpl. create and
 * provideInstance let generated code build either the factory or an instance directly.
 */
package persistence;

import android.content.SharedPreferences;
import app.analytics3.AnalyticsTracker;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PersisterImpl on every get(). Arguments go to its constructor in this order.
 */
public final class PersisterFactory implements Factory<PersisterImpl> {
    private final Provider<Gson> gsonProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public PersisterFactory(Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.gsonProvider = gsonProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static PersisterFactory create(Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new PersisterFactory(gsonProvider, sharedPreferencesProvider, analyticsTrackerProvider);
    }

    /**
     * Builds an instance without a factory when the three values are already at hand.
     */
    public static PersisterImpl provideInstance(Gson gson, SharedPreferences sharedPreferences, AnalyticsTracker analyticsTracker) {
        return new PersisterImpl(gson, sharedPreferences, analyticsTracker);
    }

    @Override
    public PersisterImpl get() {
        // Each of the three providers is queried once per get(), in constructor order.
        return provideInstance(gsonProvider.get(), sharedPreferencesProvider.get(), analyticsTrackerProvider.get());
    }
}
