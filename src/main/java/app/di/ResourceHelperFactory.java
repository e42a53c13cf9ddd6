/*
 * Produces the ErrorMapper by passing Gson, Resources and the AnalyticsTracker to
 * AppModule.provideEventTracker. The component caches its result with DoubleCheck. Each of those
 * three inputs comes from a cached provider, so the ErrorMapper receives the same instances as the
 * rest of the graph.
 */
package app.di;

import android.content.res.Resources;
import app.analytics3.AnalyticsTracker;
import app.errors.ErrorMapper;
import com.google.gson.Gson;

public final class ResourceHelperFactory implements dagger.internal.Factory<ErrorMapper> {
    private final AppModule module;

    private final javax.inject.Provider<Gson> gsonProvider;

    private final javax.inject.Provider<Resources> resourcesProvider;

    private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ResourceHelperFactory(AppModule module, javax.inject.Provider<Gson> gsonProvider,
            javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public ErrorMapper get() {
        // Arguments are resolved in the order Gson, Resources, tracker. An exception from any of
        // them propagates out of get() before the module is called.
        return provideResourceHelper(module, gsonProvider.get(), resourcesProvider.get(), analyticsTrackerProvider.get());
    }

    public static ResourceHelperFactory create(AppModule module, javax.inject.Provider<Gson> gsonProvider,
            javax.inject.Provider<Resources> resourcesProvider,
            javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ResourceHelperFactory(module, gsonProvider, resourcesProvider, analyticsTrackerProvider);
    }

    public static ErrorMapper provideResourceHelper(AppModule module, Gson gson,
            Resources resources,
            AnalyticsTracker analyticsTracker) {
        // A null from the module becomes a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEventTracker(gson, resources, analyticsTracker));
    }
}
