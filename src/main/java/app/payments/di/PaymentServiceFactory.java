package app.payments.di;

import app.payment.PaymentSdkInitializer;
import configuration.AppConfiguration;

import kd.e_2;
import kd.h_2;

/**
 * Supplies the PaymentSdkInitializer that the module's provideWalletPresenter() builds from the
 * AppConfiguration.
 */
public final class PaymentServiceFactory implements e_2<PaymentSdkInitializer> {
  private final PaymentModule module;

  private final vo.a_2<AppConfiguration> appConfigurationProvider;

  public PaymentServiceFactory(PaymentModule module,
      vo.a_2<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public PaymentSdkInitializer get() {
    // AppConfiguration is resolved on each call, so each initializer is built from what the
    // provider returns then.
    return provideService(module, appConfigurationProvider.get());
  }

  public static PaymentServiceFactory create(PaymentModule module,
      vo.a_2<AppConfiguration> appConfigurationProvider) {
    return new PaymentServiceFactory(module, appConfigurationProvider);
  }

  public static PaymentSdkInitializer provideService(PaymentModule instance,
      AppConfiguration appConfiguration) {
    return h_2.e(instance.provideWalletPresenter(appConfiguration));
  }
}
