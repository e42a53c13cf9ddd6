/*
 * On every get() this factory takes a ProviderSettingsStore from its provider, passes it to the
 * module and returns the module's BackendConfigurationInteractor. It caches nothing, so any
 * scoping must wrap it.
 */
package app.injection;

import app.detail.di.BackendConfigurationInteractor;
import app.detail.di.ProviderSettingsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes the ProviderSettingsStore as the BackendConfigurationInteractor through
 * ProvidersModule.provideBackendConfigurationInteractor.
 */
public final class BackendConfigurationFactory implements Factory<BackendConfigurationInteractor> {
    private final ProvidersModule module;

    private final Provider<ProviderSettingsStore> providerSettingsStoreProvider;

    public BackendConfigurationFactory(ProvidersModule module, Provider<ProviderSettingsStore> providerSettingsStoreProvider) {
        this.module = module;
        this.providerSettingsStoreProvider = providerSettingsStoreProvider;
    }

    public static BackendConfigurationFactory create(ProvidersModule module, Provider<ProviderSettingsStore> providerSettingsStoreProvider) {
        return new BackendConfigurationFactory(module, providerSettingsStoreProvider);
    }

    /**
     * Static form for callers that already hold a store; a null from the module throws
     * NullPointerException.
     */
    public static BackendConfigurationInteractor provideBackendConfiguration(ProvidersModule instance, ProviderSettingsStore providerSettingsStore) {
        return Preconditions.checkNotNullFromProvides(instance.provideBackendConfigurationInteractor(providerSettingsStore));
    }

    @Override
    public BackendConfigurationInteractor get() {
        // Asks the store provider again on each call, so a non-caching store provider yields a
        // fresh store each time.
        return provideBackendConfiguration(module, providerSettingsStoreProvider.get());
    }
}
