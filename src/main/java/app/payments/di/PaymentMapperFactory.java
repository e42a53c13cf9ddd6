/*
 * Dagger factory that needs only a PaymentModule: each get() goes through the static
 * providePaymentMapper, which returns the BraintreeErrorMapper from
 * PaymentModule.provideCardMapper() and throws NullPointerException via checkNotNullFromProvides
 * if that is null.
 */
package app.payments.di;

import braintree.BraintreeErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentMapperFactory implements Factory<BraintreeErrorMapper> {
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
    return Preconditions.checkNotNullFromProvides(instance.provideCardMapper());
  }
}
