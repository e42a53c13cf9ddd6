/*
 * Turns five providers into a FeedbackRepositoryImpl. get() resolves them once per call, in
 * argument order, and newInstance() passes the values to the constructor. The factory keeps only
 * the providers, so each get() yields a new repository.
 */
package booking;

import api.ApiRepository;
import app.booking2.FeedbackRepositoryImpl;
import app.support.RideExpiryChecker;
import config.AppConfiguration;
import dagger.internal.Factory;
import javax.inject.Provider;
import login.UserSession;
import persistence.Persister;

/**
 * Builds a new FeedbackRepositoryImpl on each get() from the five suppliers.
 */
public final class FeedbackRepositoryImplFactory implements Factory<FeedbackRepositoryImpl> {
  /**
   * Supplies the ApiRepository that newInstance() receives as passengerApi.
   */
  private final Provider<ApiRepository> passengerApiProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<RideExpiryChecker> rideExpiryCheckerProvider;

  private final Provider<Persister> persisterProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * Stores the five providers without calling any of them.
   */
  public FeedbackRepositoryImplFactory(Provider<ApiRepository> passengerApiProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<RideExpiryChecker> rideExpiryCheckerProvider, Provider<Persister> persisterProvider, Provider<UserSession> userSessionProvider) {
    this.passengerApiProvider = passengerApiProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.rideExpiryCheckerProvider = rideExpiryCheckerProvider;
    this.persisterProvider = persisterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public FeedbackRepositoryImpl get() {
    // Left-to-right evaluation runs passengerApiProvider first and userSessionProvider last. A
    // throw stops the rest, and a null is passed on to the constructor unchecked.
    return newInstance(passengerApiProvider.get(), appConfigurationProvider.get(), rideExpiryCheckerProvider.get(), persisterProvider.get(), userSessionProvider.get());
  }

  public static FeedbackRepositoryImplFactory create(Provider<ApiRepository> passengerApiProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<RideExpiryChecker> rideExpiryCheckerProvider, Provider<Persister> persisterProvider, Provider<UserSession> userSessionProvider) {
    return new FeedbackRepositoryImplFactory(passengerApiProvider, appConfigurationProvider, rideExpiryCheckerProvider, persisterProvider, userSessionProvider);
  }

  /**
   * Needs no factory instance; each call builds a new repository from the given objects.
   */
  public static FeedbackRepositoryImpl newInstance(ApiRepository passengerApi, AppConfiguration appConfiguration, RideExpiryChecker rideExpiryChecker, Persister persister, UserSession userSession) {
    return new FeedbackRepositoryImpl(passengerApi, appConfiguration, rideExpiryChecker, persister, userSession);
  }
}
