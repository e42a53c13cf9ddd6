package app.injection3;

import app.booking2.JourneyInteractor;
import app.booking2.RouteBookingInteractor;

/**
 * Supplies JourneyInteractor from a RouteBookingInteractor. The provider is called only inside
 * get(), never in the constructor.
 */
public final class ProvideJourneyInteractorFactory implements kd.e_2<JourneyInteractor> {
  private final MainScreenModule mainScreenModule;

  private final vo.a_2<RouteBookingInteractor> routeBookingInteractorProvider;

  public ProvideJourneyInteractorFactory(MainScreenModule mainScreenModule,
      vo.a_2<RouteBookingInteractor> routeBookingInteractorProvider) {
    this.mainScreenModule = mainScreenModule;
    this.routeBookingInteractorProvider = routeBookingInteractorProvider;
  }

  @Override
  public JourneyInteractor get() {
    // Each call asks the provider for a route booking interactor and hands it to the module.
    return provideJourneyInteractor(mainScreenModule, routeBookingInteractorProvider.get());
  }

  public static ProvideJourneyInteractorFactory create(MainScreenModule mainScreenModule,
      vo.a_2<RouteBookingInteractor> routeBookingInteractorProvider) {
    return new ProvideJourneyInteractorFactory(mainScreenModule, routeBookingInteractorProvider);
  }

  /**
   * Usable without a factory instance. The module's result goes through kd.h_2.e before it is
   * returned.
   */
  public static JourneyInteractor provideJourneyInteractor(MainScreenModule mainScreenModule,
      RouteBookingInteractor routeBookingInteractor) {
    return kd.h_2.e(mainScreenModule.provideJourneyInteractor(routeBookingInteractor));
  }
}
