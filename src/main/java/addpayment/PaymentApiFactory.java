/*
 * Supplies the payments.AddPaymentView held by an AddPaymentScreenModule through its getView.
 * get() and the static provide give the same result, and a null from the module fails with
 * NullPointerException.
 */
package addpayment;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import payments.AddPaymentView;

public final class PaymentApiFactory implements Factory<AddPaymentView> {
  private final AddPaymentScreenModule paymentModule;

  public PaymentApiFactory(AddPaymentScreenModule paymentModule) {
    this.paymentModule = paymentModule;
  }

  @Override
  public AddPaymentView get() {
    return provide(paymentModule);
  }

  public static PaymentApiFactory create(AddPaymentScreenModule paymentModule) {
    return new PaymentApiFactory(paymentModule);
  }

  public static AddPaymentView provide(AddPaymentScreenModule paymentModule) {
    return Preconditions.checkNotNullFromProvides(paymentModule.getView());
  }
}
