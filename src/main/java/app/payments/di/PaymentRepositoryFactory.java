/*
 * Dagger factory for a StripeSetupClient made by PaymentModule.provideAddCardPresenter from the
 * AppConfiguration. get() resolves the configuration provider and passes the value to the static
 * provideRepository, which forwards to the module and rejects a null result with
 * NullPointerException through checkNotNullFromProvides.
 */
package app.payments.di;

import braintree.StripeSetupClient;
import config.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentRepositoryFactory implements Factory<StripeSetupClient> {
  private final PaymentModule module;

  private final javax.inject.Provider<AppConfiguration> appConfigurationProvider;

  public PaymentRepositoryFactory(PaymentModule module,
      javax.inject.Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public StripeSetupClient get() {
    // The configuration is looked up on every get(), so each call passes whatever AppConfiguration
    // the provider supplies at that moment.
    return provideRepository(module, appConfigurationProvider.get());
  }

  public static PaymentRepositoryFactory create(PaymentModule module,
      javax.inject.Provider<AppConfiguration> appConfigurationProvider) {
    return new PaymentRepositoryFactory(module, appConfigurationProvider);
  }

  public static StripeSetupClient provideRepository(PaymentModule instance,
      AppConfiguration appConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddCardPresenter(appConfiguration));
  }
}
