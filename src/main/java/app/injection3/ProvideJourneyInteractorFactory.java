/*
 * Maps a RouteBookingInteractor to a JourneyInteractor through
 * MainScreenModule.provideMainScreenInteractor. Each get() asks its provider for the input and
 * calls the module again; AppInjector caches the result with DoubleCheck, so the thirteen-provider
 * route booking binding is consulted once per component. A null from the module throws
 * NullPointerException.
 */
package app.injection3;

import app.booking2.JourneyInteractor;
import app.booking2.RouteBookingInteractor;

public final class ProvideJourneyInteractorFactory implements dagger.internal.Factory<JourneyInteractor> {
  private final MainScreenModule mainScreenModule;

  private final javax.inject.Provider<RouteBookingInteractor> routeBookingInteractorProvider;

  public ProvideJourneyInteractorFactory(MainScreenModule mainScreenModule,
      javax.inject.Provider<RouteBookingInteractor> routeBookingInteractorProvider) {
    this.mainScreenModule = mainScreenModule;
    this.routeBookingInteractorProvider = routeBookingInteractorProvider;
  }

  @Override
  public JourneyInteractor get() {
    // The route booking provider is uncached, so each call here asks it again; only the outer
    // DoubleCheck limits this to one call.
    return provideJourneyInteractor(mainScreenModule, routeBookingInteractorProvider.get());
  }

  public static ProvideJourneyInteractorFactory create(MainScreenModule mainScreenModule,
      javax.inject.Provider<RouteBookingInteractor> routeBookingInteractorProvider) {
    return new ProvideJourneyInteractorFactory(mainScreenModule, routeBookingInteractorProvider);
  }

  /**
   * Usable without a factory instance. The module's result goes through dagger.internal.Preconditions.e before it is
   * returned.
   */
  public static JourneyInteractor provideJourneyInteractor(MainScreenModule mainScreenModule,
      RouteBookingInteractor routeBookingInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(mainScreenModule.provideMainScreenInteractor(routeBookingInteractor));
  }
}
