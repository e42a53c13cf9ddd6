package addpayment;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import paymentscreen.AddPaymentScreen;

/**
 * Each get() calls getView() on the module again. The component wraps this in DoubleCheck to share
 * one value.
 */
public final class PaymentApiFactory implements Factory<AddPaymentScreen> {
  private final AddPaymentScreenModule paymentModule;

  public PaymentApiFactory(AddPaymentScreenModule paymentModule) {
    this.paymentModule = paymentModule;
  }

  @Override
  public AddPaymentScreen get() {
    return provide(paymentModule);
  }

  public static PaymentApiFactory create(AddPaymentScreenModule paymentModule) {
    return new PaymentApiFactory(paymentModule);
  }

  /**
   * A null from getView() becomes a NullPointerException instead of being injected.
   */
  public static AddPaymentScreen provide(AddPaymentScreenModule paymentModule) {
    return Preconditions.checkNotNullFromProvides(paymentModule.getView());
  }
}
