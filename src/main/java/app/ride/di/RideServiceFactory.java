package app.ride.di;

import android.content.res.Resources;

import app.detail.di.BackendConfigurationInteractor;
import app.ride.mapper.RideModelMapper;
import braintree.CardTypeIcons;
import kd.e_2;
import kd.h_2;
import timepicker.Clock;
import timepicker.TimeChecks;
import timepicker.TimeLabelFormatter;
import vo.a_2;

/**
 * Produces the RideModelMapper from the module. Every get() resolves all six providers and asks
 * the module again, so this class keeps no mapper of its own.
 */
public final class RideServiceFactory implements e_2<RideModelMapper> {
  private final RideModule module;

  private final a_2<Resources> resourcesProvider;

  private final a_2<CardTypeIcons> cardTypeIconsProvider;

  private final a_2<Clock> clockProvider;

  private final a_2<TimeLabelFormatter> timeLabelFormatterProvider;

  private final a_2<TimeChecks> timeChecksProvider;

  private final a_2<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

  public RideServiceFactory(
      RideModule module,
      a_2<Resources> resourcesProvider,
      a_2<CardTypeIcons> cardTypeIconsProvider,
      a_2<Clock> clockProvider,
      a_2<TimeLabelFormatter> timeLabelFormatterProvider,
      a_2<TimeChecks> timeChecksProvider,
      a_2<BackendConfigurationInteractor> backendConfigurationInteractorProvider) {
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
      a_2<Resources> resourcesProvider,
      a_2<CardTypeIcons> cardTypeIconsProvider,
      a_2<Clock> clockProvider,
      a_2<TimeLabelFormatter> timeLabelFormatterProvider,
      a_2<TimeChecks> timeChecksProvider,
      a_2<BackendConfigurationInteractor> backendConfigurationInteractorProvider) {
    return new RideServiceFactory(
        module, resourcesProvider, cardTypeIconsProvider, clockProvider, timeLabelFormatterProvider,
        timeChecksProvider, backendConfigurationInteractorProvider);
  }

  /**
   * Arguments reach provideRideModel in the same positions they arrive here. The module's result
   * passes through h_2.e before it is returned.
   */
  public static RideModelMapper provideRideService(RideModule instance,
                                                   Resources resources,
                                                   CardTypeIcons bookingRepository,
                                                   Clock clockSync,
                                                   TimeLabelFormatter routeFinderApi,
                                                   TimeChecks tariffsRepository,
                                                   BackendConfigurationInteractor eventBus) {
    return h_2.e(instance.provideRideModel(resources, bookingRepository,
        clockSync, routeFinderApi, tariffsRepository, eventBus));
  }

  @Override
  public RideModelMapper get() {
    // Providers are resolved left to right, in the order provideRideModel takes them. Reordering
    // these get() calls changes which provider runs first.
    return provideRideService(module, resourcesProvider.get(), cardTypeIconsProvider.get(), clockProvider.get(), timeLabelFormatterProvider.get(), timeChecksProvider.get(), backendConfigurationInteractorProvider.get());
  }
}
