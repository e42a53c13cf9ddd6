/*
 * Dagger factory for a PaymentSdkInitializer made by PaymentModule.provideWalletPresenter from the
 * AppConfiguration. get() resolves the configuration provider and passes the value to the static
 * provideService, which forwards to the module; checkNotNullFromProvides throws
 * NullPointerException if the module returns null.
 */
package app.payments.di;

import app.payment.PaymentSdkInitializer;
import config.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentServiceFactory implements Factory<PaymentSdkInitializer> {
  private final PaymentModule module;

  private final javax.inject.Provider<AppConfiguration> appConfigurationProvider;

  public PaymentServiceFactory(PaymentModule module,
      javax.inject.Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public PaymentSdkInitializer get() {
    // Nothing is cached: the configuration provider and the module method are both called on every
    // get().
    return provideService(module, appConfigurationProvider.get());
  }

  public static PaymentServiceFactory create(PaymentModule module,
      javax.inject.Provider<AppConfiguration> appConfigurationProvider) {
    return new PaymentServiceFactory(module, appConfigurationProvider);
  }

  public static PaymentSdkInitializer provideService(PaymentModule instance,
      AppConfiguration appConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletPresenter(appConfiguration));
  }
}
