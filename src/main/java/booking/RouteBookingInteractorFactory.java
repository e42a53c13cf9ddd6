/*
 * Dagger reaches RouteBookingInteractor through this factory. A component builds it once, normally
 * with create(), and hands over thirteen providers. It then calls get() whenever an interactor is
 * needed. Each get() asks every provider for its current value and forwards the results to
 * newInstance(), which is also the path for callers that already hold the dependencies. The
 * providers are the only state, set once and never replaced, so the factory can serve any number
 * of get() calls after construction.
 */
package booking;

import api.ApiRepository;
import app.analytics.AnalyticsEvents;
import app.analytics3.AnalyticsTracker;
import app.booking.RideRepository;
import app.booking2.PlacesHistoryInteractor;
import app.booking2.PlacesInteractor;
import app.booking2.RouteBookingInteractor;
import app.connect.api.ConnectService;
import app.detail.di.BackendConfigurationInteractor;
import app.header.di.PaymentRepository;
import app.location.LocationProvider;
import braintree.BraintreePaymentHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import login.UserSession;
import persistence.Persister;

/**
 * Builds a new RouteBookingInteractor on each get() from the thirteen suppliers, in its constructor's order.
 */
public final class RouteBookingInteractorFactory implements Factory<RouteBookingInteractor> {
  /**
   * Stored unresolved: no provider below is asked for a value until get() runs, so building the
   * factory creates no dependency and fails on none.
   */
  private final Provider<ApiRepository> passengerApiProvider;

  private final Provider<ConnectService> connectApiProvider;

  private final Provider<PlacesInteractor> placesInteractorProvider;

  private final Provider<PlacesHistoryInteractor> placesHistoryInteractorProvider;

  private final Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

  private final Provider<RideRepository> rideRepositoryProvider;

  private final Provider<LocationProvider> locationProviderProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<BraintreePaymentHelper> braintreePaymentHelperProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsEvents> analyticsEventsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Persister> persisterProvider;

  /**
   * The parameters run in the same order as newInstance() and RouteBookingInteractor's
   * constructor. Keeping the three lists aligned is what puts each provider's value in the right
   * slot.
   */
  public RouteBookingInteractorFactory(Provider<ApiRepository> passengerApiProvider, Provider<ConnectService> connectApiProvider, Provider<PlacesInteractor> placesInteractorProvider, Provider<PlacesHistoryInteractor> placesHistoryInteractorProvider, Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider, Provider<RideRepository> rideRepositoryProvider, Provider<LocationProvider> locationProviderProvider, Provider<PaymentRepository> paymentRepositoryProvider, Provider<BraintreePaymentHelper> braintreePaymentHelperProvider, Provider<UserSession> userSessionProvider, Provider<AnalyticsEvents> analyticsEventsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Persister> persisterProvider) {
    this.passengerApiProvider = passengerApiProvider;
    this.connectApiProvider = connectApiProvider;
    this.placesInteractorProvider = placesInteractorProvider;
    this.placesHistoryInteractorProvider = placesHistoryInteractorProvider;
    this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.braintreePaymentHelperProvider = braintreePaymentHelperProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    // All thirteen are kept as given; a null provider is not rejected here and fails only when
    // get() dereferences it.
    this.persisterProvider = persisterProvider;
  }

  /**
   * Each call yields a fresh interactor. Whether its thirteen dependencies are fresh too, or
   * shared between interactors, is decided by the providers, not here.
   */
  @Override
  public RouteBookingInteractor get() {
    // Providers are queried left to right, so if one throws, the ones before it have already
    // produced their values and no interactor is built.
    return newInstance(passengerApiProvider.get(), connectApiProvider.get(), placesInteractorProvider.get(), placesHistoryInteractorProvider.get(), backendConfigurationInteractorProvider.get(), rideRepositoryProvider.get(), locationProviderProvider.get(), paymentRepositoryProvider.get(), braintreePaymentHelperProvider.get(), userSessionProvider.get(), analyticsEventsProvider.get(), analyticsTrackerProvider.get(), persisterProvider.get());
  }

  /**
   * Same effect as the constructor, offered as a static entry point for component code.
   */
  public static RouteBookingInteractorFactory create(Provider<ApiRepository> passengerApiProvider, Provider<ConnectService> connectApiProvider, Provider<PlacesInteractor> placesInteractorProvider, Provider<PlacesHistoryInteractor> placesHistoryInteractorProvider, Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider, Provider<RideRepository> rideRepositoryProvider, Provider<LocationProvider> locationProviderProvider, Provider<PaymentRepository> paymentRepositoryProvider, Provider<BraintreePaymentHelper> braintreePaymentHelperProvider, Provider<UserSession> userSessionProvider, Provider<AnalyticsEvents> analyticsEventsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Persister> persisterProvider) {
    return new RouteBookingInteractorFactory(passengerApiProvider, connectApiProvider, placesInteractorProvider, placesHistoryInteractorProvider, backendConfigurationInteractorProvider, rideRepositoryProvider, locationProviderProvider, paymentRepositoryProvider, braintreePaymentHelperProvider, userSessionProvider, analyticsEventsProvider, analyticsTrackerProvider, persisterProvider);
  }

  /**
   * Skips the providers entirely and is the single call to RouteBookingInteractor's constructor in
   * this class. A change to that constructor's parameters is therefore mirrored here, in get() and
   * in the field list.
   */
  public static RouteBookingInteractor newInstance(ApiRepository passengerApi, ConnectService connectApi, PlacesInteractor placesInteractor, PlacesHistoryInteractor placesHistoryInteractor, BackendConfigurationInteractor backendConfigurationInteractor, RideRepository rideRepository, LocationProvider locationProvider, PaymentRepository paymentRepository, BraintreePaymentHelper braintreePaymentHelper, UserSession userSession, AnalyticsEvents analyticsEvents, AnalyticsTracker analyticsTracker, Persister persister) {
    return new RouteBookingInteractor(passengerApi, connectApi, placesInteractor, placesHistoryInteractor, backendConfigurationInteractor, rideRepository, locationProvider, paymentRepository, braintreePaymentHelper, userSession, analyticsEvents, analyticsTracker, persister);
  }
}
