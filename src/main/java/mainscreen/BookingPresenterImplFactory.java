/*
 * Dagger factory for MainScreenPresenter. It holds six providers, and on each get() it draws one
 * value from each and hands them to newInstance, which calls the presenter constructor. The
 * providers are read in constructor order, so any provider with side effects runs in that order.
 * newInstance also serves a caller that already holds the six values and needs no providers.
 */
package mainscreen;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.booking.RideRepository;
import app.booking2.RideBookingInteractor;
import config.AppConfiguration;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MainScreenPresenter, the main screen's router, on each get(). The component wraps
 * it in DoubleCheck, so one router serves the screen.
 */
public final class BookingPresenterImplFactory implements Factory<MainScreenPresenter> {
  private final Provider<mainscreen.injection.MainScreenView> mainScreenViewProvider;

  /**
   * Supplies a RideRepository, which becomes the presenter's second constructor argument.
   */
  private final Provider<RideRepository> bookingInteractorProvider;

  /**
   * Supplies a RideBookingInteractor, which becomes the third argument.
   */
  private final Provider<RideBookingInteractor> userFeedbackInteractorProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies AnalyticsEvents, the last constructor argument.
   */
  private final Provider<AnalyticsEvents> analyticsSenderProvider;

  public BookingPresenterImplFactory(Provider<mainscreen.injection.MainScreenView> mainScreenViewProvider,
      Provider<RideRepository> bookingInteractorProvider,
      Provider<RideBookingInteractor> userFeedbackInteractorProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Resources> resourcesProvider,
      Provider<AnalyticsEvents> analyticsSenderProvider) {
    this.mainScreenViewProvider = mainScreenViewProvider;
    this.bookingInteractorProvider = bookingInteractorProvider;
    this.userFeedbackInteractorProvider = userFeedbackInteractorProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  @Override
  public MainScreenPresenter get() {
    // Nothing is cached here: two get() calls give two routers with separate state.
    return newInstance(mainScreenViewProvider.get(), bookingInteractorProvider.get(),
        userFeedbackInteractorProvider.get(), appConfigurationProvider.get(),
        resourcesProvider.get(), analyticsSenderProvider.get());
  }

  public static BookingPresenterImplFactory create(
      Provider<mainscreen.injection.MainScreenView> mainScreenViewProvider,
      Provider<RideRepository> bookingInteractorProvider,
      Provider<RideBookingInteractor> userFeedbackInteractorProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Resources> resourcesProvider,
      Provider<AnalyticsEvents> analyticsSenderProvider) {
    return new BookingPresenterImplFactory(mainScreenViewProvider, bookingInteractorProvider,
        userFeedbackInteractorProvider, appConfigurationProvider, resourcesProvider,
        analyticsSenderProvider);
  }

  public static MainScreenPresenter newInstance(mainscreen.injection.MainScreenView mainScreenView,
      RideRepository bookingInteractor, RideBookingInteractor userFeedbackInteractor,
      AppConfiguration appConfiguration, Resources resources, AnalyticsEvents analyticsSender) {
    // Argument order follows the MainScreenPresenter constructor: view, RideRepository,
    // RideBookingInteractor, configuration, resources, analytics.
    return new MainScreenPresenter(mainScreenView, bookingInteractor, userFeedbackInteractor,
        appConfiguration, resources, analyticsSender);
  }
}
