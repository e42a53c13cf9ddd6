package app.header.di;

import api.ApiRepository;
import kd.e_2;
import login.UserSession;
import storage.Persister;
import vo.a_2;

/**
 * Produces a PaymentRepositoryImpl, not a presenter. Nothing is cached here, so every get builds a
 * new repository.
 */
public final class HeaderPresenterFactory implements e_2<PaymentRepositoryImpl> {
  private final a_2<ApiRepository> passengerApi;

  private final a_2<UserSession> userAccountPersisterHelper;

  private final a_2<Persister> persister;

  public HeaderPresenterFactory(a_2<ApiRepository> passengerApi,
      a_2<UserSession> userAccountPersisterHelper, a_2<Persister> persister) {
    this.passengerApi = passengerApi;
    this.userAccountPersisterHelper = userAccountPersisterHelper;
    this.persister = persister;
  }

  public static HeaderPresenterFactory create(a_2<ApiRepository> passengerApi,
      a_2<UserSession> userAccountPersisterHelper, a_2<Persister> persister) {
    return new HeaderPresenterFactory(passengerApi, userAccountPersisterHelper, persister);
  }

  /**
   * Arguments go to the PaymentRepositoryImpl constructor in this order. Keep it in step with that
   * constructor.
   */
  public static PaymentRepositoryImpl provideInstance(ApiRepository passengerApi,
      UserSession userAccountPersisterHelper, Persister persister) {
    return new PaymentRepositoryImpl(passengerApi, userAccountPersisterHelper, persister);
  }

  @Override
  public PaymentRepositoryImpl get() {
    // Providers are resolved in constructor order: passengerApi, then userAccountPersisterHelper,
    // then persister.
    return provideInstance(passengerApi.get(), userAccountPersisterHelper.get(), persister.get());
  }
}
