/*
 * Dagger-style factory that builds a PaymentRepositoryImpl from an ApiRepository, a UserSession
 * and a Persister. The constructor and create only store the three providers. Each get reads one
 * value from each provider and hands them to provideInstance, so this class caches nothing and any
 * sharing depends on the providers passed in.
 */
package app.header.di;

import api.ApiRepository;
import dagger.internal.Factory;
import login.UserSession;
import persistence.Persister;
import javax.inject.Provider;

public final class HeaderPresenterFactory implements Factory<PaymentRepositoryImpl> {
  private final Provider<ApiRepository> passengerApi;

  private final Provider<UserSession> userAccountPersisterHelper;

  private final Provider<Persister> persister;

  public HeaderPresenterFactory(Provider<ApiRepository> passengerApi,
      Provider<UserSession> userAccountPersisterHelper, Provider<Persister> persister) {
    this.passengerApi = passengerApi;
    this.userAccountPersisterHelper = userAccountPersisterHelper;
    this.persister = persister;
  }

  public static HeaderPresenterFactory create(Provider<ApiRepository> passengerApi,
      Provider<UserSession> userAccountPersisterHelper, Provider<Persister> persister) {
    return new HeaderPresenterFactory(passengerApi, userAccountPersisterHelper, persister);
  }

  /**
   * Static path for callers that already hold the three dependencies; they are passed unchanged
   * and in the same order to the PaymentRepositoryImpl constructor.
   */
  public static PaymentRepositoryImpl provideInstance(ApiRepository passengerApi,
      UserSession userAccountPersisterHelper, Persister persister) {
    return new PaymentRepositoryImpl(passengerApi, userAccountPersisterHelper, persister);
  }

  @Override
  public PaymentRepositoryImpl get() {
    return provideInstance(passengerApi.get(), userAccountPersisterHelper.get(), persister.get());
  }
}
