package app.di.factory;

import api.ApiService;
import config.Config;
import http.ApiClient;
import json.JsonParser;
import kd.e_2;
import kd.h_2;
import settings.DataDependency;
import vo.a_2;

/**
 * Supplies ApiService from AppModule.provideApiService. It takes the same inputs as
 * RepositoryFactory, but the module method and the output type differ. storageProvider holds the
 * JsonParser and networkProvider the Config.
 */
public final class StoreFactory implements e_2<ApiService> {
    private final AppModule module;

    private final a_2<ApiClient> apiProvider;

    private final a_2<JsonParser> storageProvider;

    private final a_2<Config> networkProvider;

    private final a_2<DataDependency> preferencesProvider;

    public StoreFactory(AppModule module, a_2<ApiClient> apiProvider,
            a_2<JsonParser> storageProvider, a_2<Config> networkProvider,
            a_2<DataDependency> preferencesProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static StoreFactory create(AppModule module,
            a_2<ApiClient> apiProvider, a_2<JsonParser> storageProvider,
            a_2<Config> networkProvider, a_2<DataDependency> preferencesProvider) {
        return new StoreFactory(module, apiProvider, storageProvider, networkProvider, preferencesProvider);
    }

    public static ApiService provide(AppModule instance, ApiClient api, JsonParser storage, Config network, DataDependency preferences) {
        return h_2.e(instance.provideApiService(api, storage, network, preferences));
    }

    @Override
    public ApiService get() {
        return provide(module, apiProvider.get(), storageProvider.get(), networkProvider.get(), preferencesProvider.get());
    }
}
