/*
 * Builds an AuthRequestLauncher on demand: get() takes a fresh BackendConfigurationInteractor from
 * its provider and passes it, with the stored BackendConfigurationFactory, to the static
 * provideClient, which creates the launcher and rejects a null result.
 */
package app.backend;

import app.detail.di.BackendConfigurationInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import login.AuthRequestLauncher;
import javax.inject.Provider;

public final class ServiceClientFactory implements Factory<AuthRequestLauncher> {
  /**
   * Held directly rather than through a Provider, so every get() uses this same factory object.
   */
  private final BackendConfigurationFactory serviceFactory;

  private final Provider<BackendConfigurationInteractor> orderService;

  public ServiceClientFactory(
      BackendConfigurationFactory serviceFactory,
      Provider<BackendConfigurationInteractor> orderService) {
    this.serviceFactory = serviceFactory;
    this.orderService = orderService;
  }

  @Override
  public AuthRequestLauncher get() {
    return provideClient(serviceFactory, orderService.get());
  }

  public static ServiceClientFactory create(
      BackendConfigurationFactory serviceFactory,
      Provider<BackendConfigurationInteractor> orderService) {
    return new ServiceClientFactory(serviceFactory, orderService);
  }

  public static AuthRequestLauncher provideClient(
      BackendConfigurationFactory serviceFactory, BackendConfigurationInteractor orderService) {
    // checkNotNullFromProvides throws a NullPointerException when createBackendConfiguration
    // returns null, so callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(
        serviceFactory.createBackendConfiguration(orderService));
  }
}
