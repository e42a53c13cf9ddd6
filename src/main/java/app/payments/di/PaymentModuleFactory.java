package app.payments.di;

import braintree.CardTypeIcons;

import kd.e_2;
import kd.h_2;

public final class PaymentModuleFactory implements e_2<CardTypeIcons> {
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
    return h_2.e(instance.provideCardTypeToIconMapper());
  }
}
