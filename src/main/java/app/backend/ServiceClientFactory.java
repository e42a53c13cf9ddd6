package app.backend;

import app.detail.di.BackendConfigurationInteractor;
import kd.e_2;
import kd.h_2;
import login.AuthRequestLauncher;
import vo.a_2;

/**
 * serviceFactory is held as a plain instance rather than a supplier, so every get() reuses the
 * same BackendConfigurationFactory. Only orderService is resolved again on each call.
 */
public final class ServiceClientFactory implements e_2<AuthRequestLauncher> {
  private final BackendConfigurationFactory serviceFactory;

  private final a_2<BackendConfigurationInteractor> orderService;

  public ServiceClientFactory(
      BackendConfigurationFactory serviceFactory,
      a_2<BackendConfigurationInteractor> orderService) {
    this.serviceFactory = serviceFactory;
    this.orderService = orderService;
  }

  @Override
  public AuthRequestLauncher get() {
    return provideClient(serviceFactory, orderService.get());
  }

  public static ServiceClientFactory create(
      BackendConfigurationFactory serviceFactory,
      a_2<BackendConfigurationInteractor> orderService) {
    return new ServiceClientFactory(serviceFactory, orderService);
  }

  /**
   * Static, so a launcher can be built from an interactor that has already been resolved.
   */
  public static AuthRequestLauncher provideClient(
      BackendConfigurationFactory serviceFactory, BackendConfigurationInteractor orderService) {
    return h_2.e(
        serviceFactory.createBackendConfiguration(orderService));
  }
}
