/*
 * Passes Resources from its provider to ProvidersModule.provideResourcesProvider and returns the
 * resulting AmountFormatter; every get() repeats both calls.
 */
package app.injection;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import settings.AmountFormatter;

/**
 * Supplies the AmountFormatter, the settings read from the resources (organisation id, default base
 * URL), from ProvidersModule.provideResourcesProvider.
 */
public final class SettingsProviderFactory implements Factory<AmountFormatter> {
    private final ProvidersModule module;

    private final Provider<Resources> resourcesProvider;

    /**
     * Stores the module and the provider; nothing is read until get().
     */
    public SettingsProviderFactory(ProvidersModule module, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    public static SettingsProviderFactory create(ProvidersModule module, Provider<Resources> resourcesProvider) {
        return new SettingsProviderFactory(module, resourcesProvider);
    }

    /**
     * Static form for callers that already hold Resources; a null result throws
     * NullPointerException.
     */
    public static AmountFormatter provideSettingsProvider(ProvidersModule instance, Resources resources) {
        return Preconditions.checkNotNullFromProvides(instance.provideResourcesProvider(resources));
    }

    @Override
    public AmountFormatter get() {
        // Each call reruns provideResourcesProvider with whatever the resources provider returns
        // at that moment.
        return provideSettingsProvider(module, resourcesProvider.get());
    }
}
