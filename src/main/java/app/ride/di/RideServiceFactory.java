/*
 * Builds a RideModelMapper by taking one value from each of six providers and passing them, with
 * the RideModule, to provideRideModel. get() and the static provideRideService share this path;
 * the static form lets a caller that already holds the values skip the providers. The factory
 * caches nothing, so every get() reads all six providers and calls the module again. RideComponent
 * wraps it in DoubleCheck so that this happens only once per component.
 */
package app.ride.di;

import android.content.res.Resources;

import app.detail.di.BackendConfigurationInteractor;
import app.ride.mapper.RideModelMapper;
import braintree.CardTypeIcons;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import timepicker.Clock;
import timepicker.TimeChecks;
import timepicker.TimeLabelFormatter;
import javax.inject.Provider;

public final class RideServiceFactory implements Factory<RideModelMapper> {
  private final RideModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<CardTypeIcons> cardTypeIconsProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<TimeLabelFormatter> timeLabelFormatterProvider;

  private final Provider<TimeChecks> timeChecksProvider;

  private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

  public RideServiceFactory(
      RideModule module,
      Provider<Resources> resourcesProvider,
      Provider<CardTypeIcons> cardTypeIconsProvider,
      Provider<Clock> clockProvider,
      Provider<TimeLabelFormatter> timeLabelFormatterProvider,
      Provider<TimeChecks> timeChecksProvider,
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.cardTypeIconsProvider = cardTypeIconsProvider;
    this.clockProvider = clockProvider;
    this.timeLabelFormatterProvider = timeLabelFormatterProvider;
    this.timeChecksProvider = timeChecksProvider;
    this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
  }

  public static RideServiceFactory create(
      RideModule module,
      Provider<Resources> resourcesProvider,
      Provider<CardTypeIcons> cardTypeIconsProvider,
      Provider<Clock> clockProvider,
      Provider<TimeLabelFormatter> timeLabelFormatterProvider,
      Provider<TimeChecks> timeChecksProvider,
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider) {
    return new RideServiceFactory(
        module, resourcesProvider, cardTypeIconsProvider, clockProvider, timeLabelFormatterProvider,
        timeChecksProvider, backendConfigurationInteractorProvider);
  }

  /**
   * Arguments reach provideRideModel in the same positions they arrive here. The module's result
   * passes through Preconditions.e before it is returned.
   */
  public static RideModelMapper provideRideService(RideModule instance,
                                                   Resources resources,
                                                   CardTypeIcons bookingRepository,
                                                   Clock clockSync,
                                                   TimeLabelFormatter routeFinderApi,
                                                   TimeChecks tariffsRepository,
                                                   BackendConfigurationInteractor eventBus) {
    // Position is what counts here, not parameter name: the CardTypeIcons value arrives as
    // bookingRepository and is passed second, after resources. checkNotNullFromProvides throws
    // NullPointerException if provideRideModel returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRideModel(resources, bookingRepository,
        clockSync, routeFinderApi, tariffsRepository, eventBus));
  }

  @Override
  public RideModelMapper get() {
    // The providers are read left to right in parameter order, once each per call. If one throws,
    // the later ones are not read and the module is never called.
    return provideRideService(module, resourcesProvider.get(), cardTypeIconsProvider.get(), clockProvider.get(), timeLabelFormatterProvider.get(), timeChecksProvider.get(), backendConfigurationInteractorProvider.get());
  }
}
