/*
 * Supplies RideExpiryChecker instances from an app configuration provider and a clock provider.
 * get reads both providers each time and passes the values to newInstance, which also serves
 * callers that already hold them. create is a static alternative to the constructor.
 */
package support;

import app.support.RideExpiryChecker;
import config.AppConfiguration;
import dagger.internal.Factory;
import javax.inject.Provider;
import timepicker.Clock;

/**
 * Builds a new RideExpiryChecker on each get().
 */
public final class RideExpiryCheckerFactory implements Factory<RideExpiryChecker> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<Clock> clockProvider;

  public RideExpiryCheckerFactory(Provider<AppConfiguration> appConfigurationProvider, Provider<Clock> clockProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RideExpiryChecker get() {
    // Configuration is fetched before the clock, matching the constructor, and nothing is kept
    // between calls.
    return newInstance(appConfigurationProvider.get(), clockProvider.get());
  }

  public static RideExpiryCheckerFactory create(Provider<AppConfiguration> appConfigurationProvider, Provider<Clock> clockProvider) {
    return new RideExpiryCheckerFactory(appConfigurationProvider, clockProvider);
  }

  public static RideExpiryChecker newInstance(AppConfiguration appConfiguration, Clock clock) {
    return new RideExpiryChecker(appConfiguration, clock);
  }
}
