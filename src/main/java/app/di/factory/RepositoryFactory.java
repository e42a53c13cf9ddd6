package app.di.factory;

import app.connect.api.ConnectRetrofitService;
import config.Config;
import http.ApiClient;
import json.JsonParser;
import kd.e_2;
import kd.h_2;
import settings.DataDependency;
import vo.a_2;

/**
 * Supplies ConnectRetrofitService from AppModule.provideConnectRetrofitService. The provider names
 * follow the parameter names of provide, not the types: storageProvider yields the JsonParser and
 * networkProvider the Config.
 */
public final class RepositoryFactory implements e_2<ConnectRetrofitService> {
    private final AppModule module;

    private final a_2<ApiClient> apiProvider;

    private final a_2<JsonParser> storageProvider;

    private final a_2<Config> networkProvider;

    private final a_2<DataDependency> preferencesProvider;

    public RepositoryFactory(AppModule module, a_2<ApiClient> apiProvider,
            a_2<JsonParser> storageProvider, a_2<Config> networkProvider,
            a_2<DataDependency> preferencesProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static RepositoryFactory create(AppModule module,
            a_2<ApiClient> apiProvider, a_2<JsonParser> storageProvider,
            a_2<Config> networkProvider, a_2<DataDependency> preferencesProvider) {
        return new RepositoryFactory(module, apiProvider, storageProvider, networkProvider, preferencesProvider);
    }

    public static ConnectRetrofitService provide(AppModule instance, ApiClient api, JsonParser storage, Config network, DataDependency preferences) {
        return h_2.e(instance.provideConnectRetrofitService(api, storage, network, preferences));
    }

    @Override
    public ConnectRetrofitService get() {
        return provide(module, apiProvider.get(), storageProvider.get(), networkProvider.get(), preferencesProvider.get());
    }
}
