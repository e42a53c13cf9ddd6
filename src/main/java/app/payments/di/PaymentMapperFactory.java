package app.payments.di;

import braintree.BraintreeErrorMapper;

import kd.e_2;
import kd.h_2;

/**
 * Supplies the BraintreeErrorMapper from the module's provideCardMapper(). Nothing is kept, so
 * each get() asks the module again.
 */
public final class PaymentMapperFactory implements e_2<BraintreeErrorMapper> {
  private final PaymentModule module;

  public PaymentMapperFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public BraintreeErrorMapper get() {
    return providePaymentMapper(module);
  }

  public static PaymentMapperFactory create(PaymentModule module) {
    return new PaymentMapperFactory(module);
  }

  public static BraintreeErrorMapper providePaymentMapper(PaymentModule instance) {
    return h_2.e(instance.provideCardMapper());
  }
}
