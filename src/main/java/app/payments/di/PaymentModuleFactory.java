/*
 * Dagger factory that turns PaymentModule.provideCardTypeToIconMapper() into a CardTypeIcons
 * binding with no other dependencies; each get() calls the module again, and
 * checkNotNullFromProvides throws NullPointerException if it returns null.
 */
package app.payments.di;

import braintree.CardTypeIcons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentModuleFactory implements Factory<CardTypeIcons> {
  private final PaymentModule module;

  public PaymentModuleFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public CardTypeIcons get() {
    return provideModule(module);
  }

  public static PaymentModuleFactory create(PaymentModule module) {
    return new PaymentModuleFactory(module);
  }

  public static CardTypeIcons provideModule(PaymentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardTypeToIconMapper());
  }
}
