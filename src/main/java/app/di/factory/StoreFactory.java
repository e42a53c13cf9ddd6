/*
 * Builds an ApiService through AppModule.provideApiService from the same four inputs
 * RepositoryFactory uses: an ApiClient, a JsonParser, a Config and a DataDependency. get()
 * resolves them in that order and calls the module once. No instance is kept, and a null result
 * throws NullPointerException.
 */
package app.di.factory;

import api.ApiService;
import config.Config;
import http.ApiClient;
import json.JsonParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import config.DataDependency;
import javax.inject.Provider;

public final class StoreFactory implements Factory<ApiService> {
    private final AppModule module;

    private final Provider<ApiClient> apiProvider;

    /**
     * As in RepositoryFactory, the field names differ from the types: storageProvider yields the
     * JsonParser, networkProvider the Config and preferencesProvider the DataDependency.
     */
    private final Provider<JsonParser> storageProvider;

    private final Provider<Config> networkProvider;

    private final Provider<DataDependency> preferencesProvider;

    public StoreFactory(AppModule module, Provider<ApiClient> apiProvider,
            Provider<JsonParser> storageProvider, Provider<Config> networkProvider,
            Provider<DataDependency> preferencesProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static StoreFactory create(AppModule module,
            Provider<ApiClient> apiProvider, Provider<JsonParser> storageProvider,
            Provider<Config> networkProvider, Provider<DataDependency> preferencesProvider) {
        return new StoreFactory(module, apiProvider, storageProvider, networkProvider, preferencesProvider);
    }

    /**
     * Takes values that are already resolved, so a caller holding them can build an ApiService
     * without going through the providers.
     */
    public static ApiService provide(AppModule instance, ApiClient api, JsonParser storage, Config network, DataDependency preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideApiService(api, storage, network, preferences));
    }

    @Override
    public ApiService get() {
        return provide(module, apiProvider.get(), storageProvider.get(), networkProvider.get(), preferencesProvider.get());
    }
}
