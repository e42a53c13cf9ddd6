/*
 * Produces an addpayment.view.AddPaymentView by passing an AddPaymentPresenter to the module's
 * providePresenter. A null result fails with NullPointerException.
 */
package addpayment;

import addpayment.view.AddPaymentPresenter;

import addpayment.view.AddPaymentView;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Factory<AddPaymentView> {
  private final AddPaymentScreenModule paymentModule;

  private final Provider<AddPaymentPresenter> apiProvider;

  public PaymentRepositoryFactory(AddPaymentScreenModule paymentModule,
      Provider<AddPaymentPresenter> apiProvider) {
    this.paymentModule = paymentModule;
    this.apiProvider = apiProvider;
  }

  @Override
  public AddPaymentView get() {
    // apiProvider is read on every call, not at construction, so each call can receive a new
    // presenter unless that provider caches.
    return provide(paymentModule, apiProvider.get());
  }

  public static PaymentRepositoryFactory create(AddPaymentScreenModule paymentModule,
      Provider<AddPaymentPresenter> apiProvider) {
    return new PaymentRepositoryFactory(paymentModule, apiProvider);
  }

  public static AddPaymentView provide(AddPaymentScreenModule paymentModule,
      AddPaymentPresenter api) {
    return Preconditions.checkNotNullFromProvides(paymentModule.providePresenter(api));
  }
}
