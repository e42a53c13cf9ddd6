/*
 * Builds a ProviderSettingsStore from five dependencies: an ApiRepository, a ConnectService, a
 * Persister, an AppConfiguration and an ApiUrlBuilder. Unlike the module-backed factories in this
 * code, it calls the constructor directly and makes no null checks, so a null from any provider is
 * passed straight in. No result is cached, so each get() creates a new store and asks every
 * provider again.
 */
package app.detail.di;

import api.ApiRepository;
import config.AppConfiguration;
import app.connect.api.ConnectService;
import persistence.Persister;
import app.support.ApiUrlBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailViewModelFactory implements Factory<ProviderSettingsStore> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<ConnectService> connectServiceProvider;

  private final Provider<Persister> persisterProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<ApiUrlBuilder> apiUrlBuilderProvider;

  public DetailViewModelFactory(Provider<ApiRepository> apiRepositoryProvider,
      Provider<ConnectService> connectServiceProvider, Provider<Persister> persisterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ApiUrlBuilder> apiUrlBuilderProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.connectServiceProvider = connectServiceProvider;
    this.persisterProvider = persisterProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.apiUrlBuilderProvider = apiUrlBuilderProvider;
  }

  @Override
  public ProviderSettingsStore get() {
    // Providers are read in constructor-argument order; if one throws, the ones after it are not
    // called and no store is built.
    return new ProviderSettingsStore(
        apiRepositoryProvider.get(), connectServiceProvider.get(), persisterProvider.get(),
        appConfigurationProvider.get(), apiUrlBuilderProvider.get());
  }

  public static DetailViewModelFactory create(Provider<ApiRepository> apiRepositoryProvider,
      Provider<ConnectService> connectServiceProvider, Provider<Persister> persisterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ApiUrlBuilder> apiUrlBuilderProvider) {
    return new DetailViewModelFactory(apiRepositoryProvider, connectServiceProvider,
        persisterProvider, appConfigurationProvider, apiUrlBuilderProvider);
  }

  /**
   * Builds the store from ready instances without touching any provider, for callers that resolve
   * the dependencies themselves.
   */
  public static ProviderSettingsStore newInstance(ApiRepository apiRepository,
      ConnectService connectService, Persister persister, AppConfiguration appConfiguration,
      ApiUrlBuilder apiUrlBuilder) {
    return new ProviderSettingsStore(
        apiRepository, connectService, persister, appConfiguration, apiUrlBuilder);
  }
}
