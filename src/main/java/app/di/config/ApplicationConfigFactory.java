/*
 * Builds a RideRequestDisclaimerMapper for Dagger from three injected dependencies: the
 * Application, Resources and a Clock. get() reads each provider and passes the values to
 * newInstance, which calls the mapper's constructor, while create only wraps the three providers
 * without resolving them.
 */
package app.di.config;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;

import timepicker.Clock;

import javax.inject.Provider;

public final class ApplicationConfigFactory implements Factory<RideRequestDisclaimerMapper> {
  private final Provider<Application> applicationProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Clock> configProvider;

  public ApplicationConfigFactory(Provider<Application> applicationProvider,
      Provider<Resources> resourcesProvider, Provider<Clock> configProvider) {
    this.applicationProvider = applicationProvider;
    this.resourcesProvider = resourcesProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RideRequestDisclaimerMapper get() {
    // Each call resolves all three providers and constructs a new mapper, so this factory caches
    // nothing; a single shared instance would need a wrapper such as DoubleCheck around it.
    return newInstance(applicationProvider.get(), resourcesProvider.get(), configProvider.get());
  }

  public static ApplicationConfigFactory create(
      Provider<Application> applicationProvider, Provider<Resources> resourcesProvider,
      Provider<Clock> configProvider) {
    return new ApplicationConfigFactory(applicationProvider, resourcesProvider, configProvider);
  }

  public static RideRequestDisclaimerMapper newInstance(Application application,
      Resources resources, Clock config) {
    return new RideRequestDisclaimerMapper(application, resources, config);
  }
}
