package app.di;

import android.content.res.Resources;
import app.analytics3.AnalyticsTracker;
import app.errors.ErrorMapper;
import com.google.gson.Gson;

/**
 * Yields the ErrorMapper that AppModule.provideEventTracker builds from Gson, Resources and an
 * AnalyticsTracker. The component exposes it as provideEventTracker and feeds it the shared Gson,
 * Resources and logger providers.
 */
public final class ResourceHelperFactory implements kd.e_2<ErrorMapper> {
    private final AppModule module;

    private final vo.a_2<Gson> gsonProvider;

    private final vo.a_2<Resources> resourcesProvider;

    private final vo.a_2<AnalyticsTracker> analyticsTrackerProvider;

    public ResourceHelperFactory(AppModule module, vo.a_2<Gson> gsonProvider,
            vo.a_2<Resources> resourcesProvider, vo.a_2<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public ErrorMapper get() {
        // Gson, Resources and AnalyticsTracker are resolved in that order on every call, before
        // the module is reached.
        return provideResourceHelper(module, gsonProvider.get(), resourcesProvider.get(), analyticsTrackerProvider.get());
    }

    public static ResourceHelperFactory create(AppModule module, vo.a_2<Gson> gsonProvider,
            vo.a_2<Resources> resourcesProvider,
            vo.a_2<AnalyticsTracker> analyticsTrackerProvider) {
        return new ResourceHelperFactory(module, gsonProvider, resourcesProvider, analyticsTrackerProvider);
    }

    public static ErrorMapper provideResourceHelper(AppModule module, Gson gson,
            Resources resources,
            AnalyticsTracker analyticsTracker) {
        return kd.h_2.e(module.provideEventTracker(gson, resources, analyticsTracker));
    }
}
