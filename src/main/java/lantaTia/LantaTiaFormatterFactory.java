/*
 * Produces the ActiveRideCardFormatter by resolving Resources and a TimeLabelFormatter from
 * providers and passing both to LantaTiaModule.provideLantaTiaFormatter. The instance keeps the
 * module and the two providers. get() resolves them in argument order and defers to the static
 * provideFormatter, which code already holding both dependencies can call directly.
 */
package lantaTia;

import android.content.res.Resources;

import timepicker.TimeLabelFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import formatters.ActiveRideCardFormatter;

import javax.inject.Provider;

/**
 * The formatter needs Resources and a TimeLabelFormatter, both resolved on each get().
 * DaggerLantaTiaComponent wraps this factory in DoubleCheck, so only the first call per
 * component reaches the module.
 */
public final class LantaTiaFormatterFactory implements Factory<ActiveRideCardFormatter> {
    private final LantaTiaModule component;
    private final Provider<Resources> resourcesProvider;
    private final Provider<TimeLabelFormatter> timeLabelFormatterProvider;

    public LantaTiaFormatterFactory(LantaTiaModule lantaTiaModule, Provider<Resources> resourcesProvider, Provider<TimeLabelFormatter> timeLabelFormatterProvider) {
        this.component = lantaTiaModule;
        this.resourcesProvider = resourcesProvider;
        this.timeLabelFormatterProvider = timeLabelFormatterProvider;
    }

    public static LantaTiaFormatterFactory create(LantaTiaModule lantaTiaModule, Provider<Resources> resourcesProvider, Provider<TimeLabelFormatter> timeLabelFormatterProvider) {
        return new LantaTiaFormatterFactory(lantaTiaModule, resourcesProvider, timeLabelFormatterProvider);
    }

    /**
     * A null from provideLantaTiaFormatter throws NullPointerException.
     */
    public static ActiveRideCardFormatter provideFormatter(LantaTiaModule lantaTiaModule, Resources resources, TimeLabelFormatter timeLabelFormatter) {
        return Preconditions.checkNotNullFromProvides(lantaTiaModule.provideLantaTiaFormatter(resources, timeLabelFormatter));
    }

    @Override
    public ActiveRideCardFormatter get() {
        // Neither provider is touched at construction. Both are resolved here, so a failing parent
        // accessor surfaces on the first get() rather than when the component is built.
        return provideFormatter(this.component, this.resourcesProvider.get(), this.timeLabelFormatterProvider.get());
    }
}
