/*
 * Supplies ResourceTimeLabelFormatter instances from providers of Android Resources and of a
 * Clock. get reads both providers at call time and hands the values to provideInstance, which also
 * serves callers that already hold them. create is a static alternative to the constructor.
 */
package timepicker;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ResourceTimeLabelFormatter on every get().
 */
public final class ResourceTimeLabelFormatterFactory implements Factory<ResourceTimeLabelFormatter> {
    private final Provider<Resources> resourcesProvider;

    private final Provider<Clock> clockProvider;

    public ResourceTimeLabelFormatterFactory(Provider<Resources> resourcesProvider, Provider<Clock> clockProvider) {
        this.resourcesProvider = resourcesProvider;
        this.clockProvider = clockProvider;
    }

    public static ResourceTimeLabelFormatterFactory create(Provider<Resources> resourcesProvider, Provider<Clock> clockProvider) {
        return new ResourceTimeLabelFormatterFactory(resourcesProvider, clockProvider);
    }

    public static ResourceTimeLabelFormatter provideInstance(Resources resources, Clock clock) {
        return new ResourceTimeLabelFormatter(resources, clock);
    }

    @Override
    public ResourceTimeLabelFormatter get() {
        // Resources are fetched before the clock, matching the constructor's order; nothing is
        // cached between calls.
        return provideInstance(resourcesProvider.get(), clockProvider.get());
    }
}
