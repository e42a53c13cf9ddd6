/*
 * Assembles a ConnectRetrofitService through AppModule.provideConnectRetrofitService from an
 * ApiClient, a JsonParser, a Config and a DataDependency. get() resolves the four providers left
 * to right, in the order of the module's parameters, and then makes a single module call. No value
 * is cached, so every get() pulls all four inputs again. A null service from the module throws
 * NullPointerException.
 */
package app.di.factory;

import app.connect.api.ConnectRetrofitService;
import config.Config;
import http.ApiClient;
import json.JsonParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import config.DataDependency;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ConnectRetrofitService> {
    private final AppModule module;

    private final Provider<ApiClient> apiProvider;

    /**
     * Field names do not match the types: storageProvider holds the JsonParser, networkProvider
     * the Config and preferencesProvider the DataDependency. Go by the types when rewiring.
     */
    private final Provider<JsonParser> storageProvider;

    private final Provider<Config> networkProvider;

    private final Provider<DataDependency> preferencesProvider;

    public RepositoryFactory(AppModule module, Provider<ApiClient> apiProvider,
            Provider<JsonParser> storageProvider, Provider<Config> networkProvider,
            Provider<DataDependency> preferencesProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static RepositoryFactory create(AppModule module,
            Provider<ApiClient> apiProvider, Provider<JsonParser> storageProvider,
            Provider<Config> networkProvider, Provider<DataDependency> preferencesProvider) {
        return new RepositoryFactory(module, apiProvider, storageProvider, networkProvider, preferencesProvider);
    }

    public static ConnectRetrofitService provide(AppModule instance, ApiClient api, JsonParser storage, Config network, DataDependency preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideConnectRetrofitService(api, storage, network, preferences));
    }

    @Override
    public ConnectRetrofitService get() {
        return provide(module, apiProvider.get(), storageProvider.get(), networkProvider.get(), preferencesProvider.get());
    }
}
