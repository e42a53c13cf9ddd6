/*
 * Dagger factory for the payment-method list mapper, a BasePaymentMapper that yields a
 * List<PaymentMethodItemModel>. create() wraps a PaymentModule and three providers. get() resolves
 * the backend configuration interactor, the resources and the card type icons, then hands them
 * with the module to the static providePaymentListMapper, which calls
 * PaymentModule.providePaymentMethodMapper. Nothing is cached here, so each get() resolves all
 * three providers and calls the module method again.
 */
package app.payments.di;

import android.content.res.Resources;

import app.detail.di.BackendConfigurationInteractor;
import braintree.CardTypeIcons;
import io.dortatia.connect.data.payments.BasePaymentMapper;
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentListMapperFactory implements Factory<BasePaymentMapper<List<PaymentMethodItemModel>>> {
  private final PaymentModule module;

  private final javax.inject.Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<CardTypeIcons> cardTypeIconsProvider;

  public PaymentListMapperFactory(PaymentModule module,
      javax.inject.Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<CardTypeIcons> cardTypeIconsProvider) {
    this.module = module;
    this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
    this.resourcesProvider = resourcesProvider;
    this.cardTypeIconsProvider = cardTypeIconsProvider;
  }

  @Override
  public BasePaymentMapper<List<PaymentMethodItemModel>> get() {
    // Providers are resolved left to right before the module is called; if one throws, the later
    // ones are never asked.
    return providePaymentListMapper(module, backendConfigurationInteractorProvider.get(), resourcesProvider.get(), cardTypeIconsProvider.get());
  }

  public static PaymentListMapperFactory create(PaymentModule module,
      javax.inject.Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<CardTypeIcons> cardTypeIconsProvider) {
    return new PaymentListMapperFactory(module, backendConfigurationInteractorProvider, resourcesProvider, cardTypeIconsProvider);
  }

  public static BasePaymentMapper<List<PaymentMethodItemModel>> providePaymentListMapper(
      PaymentModule instance, BackendConfigurationInteractor backendConfigurationInteractor,
      Resources resources, CardTypeIcons cardTypeIcons) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null mapper fails here rather than in the code that uses it.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodMapper(backendConfigurationInteractor, resources, cardTypeIcons));
  }
}
