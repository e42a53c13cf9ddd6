package app.payments.di;

import braintree.StripeSetupClient;
import configuration.AppConfiguration;

import kd.e_2;
import kd.h_2;

/**
 * Supplies the StripeSetupClient that the module's provideAddCardPresenter() builds from the
 * AppConfiguration.
 */
public final class PaymentRepositoryFactory implements e_2<StripeSetupClient> {
  private final PaymentModule module;

  private final vo.a_2<AppConfiguration> appConfigurationProvider;

  public PaymentRepositoryFactory(PaymentModule module,
      vo.a_2<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public StripeSetupClient get() {
    // The configuration is read anew on each call, so each client is built from whatever the
    // provider returns at that time.
    return provideRepository(module, appConfigurationProvider.get());
  }

  public static PaymentRepositoryFactory create(PaymentModule module,
      vo.a_2<AppConfiguration> appConfigurationProvider) {
    return new PaymentRepositoryFactory(module, appConfigurationProvider);
  }

  public static StripeSetupClient provideRepository(PaymentModule instance,
      AppConfiguration appConfiguration) {
    return h_2.e(instance.provideAddCardPresenter(appConfiguration));
  }
}
