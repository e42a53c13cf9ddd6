package app.payments.di;

import android.content.res.Resources;

import app.detail.di.BackendConfigurationInteractor;
import braintree.CardTypeIcons;
import io.dortatia.connect.data.payments.BasePaymentMapper;
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel;

import java.util.List;

import kd.e_2;
import kd.h_2;

/**
 * Supplies the BasePaymentMapper producing a List of PaymentMethodItemModel, built by the module's
 * providePaymentMethodMapper().
 */
public final class PaymentListMapperFactory implements e_2<BasePaymentMapper<List<PaymentMethodItemModel>>> {
  private final PaymentModule module;

  private final vo.a_2<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

  private final vo.a_2<Resources> resourcesProvider;

  /**
   * Takes CardTypeIcons as a provider; PaymentModuleFactory supplies this same type from
   * PaymentModule.
   */
  private final vo.a_2<CardTypeIcons> cardTypeIconsProvider;

  public PaymentListMapperFactory(PaymentModule module,
      vo.a_2<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      vo.a_2<Resources> resourcesProvider,
      vo.a_2<CardTypeIcons> cardTypeIconsProvider) {
    this.module = module;
    this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
    this.resourcesProvider = resourcesProvider;
    this.cardTypeIconsProvider = cardTypeIconsProvider;
  }

  @Override
  public BasePaymentMapper<List<PaymentMethodItemModel>> get() {
    // Backend configuration, resources and card icons are resolved on every call, left to right,
    // before the module is asked. If any provider throws, the module is never called.
    return providePaymentListMapper(module, backendConfigurationInteractorProvider.get(), resourcesProvider.get(), cardTypeIconsProvider.get());
  }

  public static PaymentListMapperFactory create(PaymentModule module,
      vo.a_2<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
      vo.a_2<Resources> resourcesProvider,
      vo.a_2<CardTypeIcons> cardTypeIconsProvider) {
    return new PaymentListMapperFactory(module, backendConfigurationInteractorProvider, resourcesProvider, cardTypeIconsProvider);
  }

  public static BasePaymentMapper<List<PaymentMethodItemModel>> providePaymentListMapper(
      PaymentModule instance, BackendConfigurationInteractor backendConfigurationInteractor,
      Resources resources, CardTypeIcons cardTypeIcons) {
    return h_2.e(instance.providePaymentMethodMapper(backendConfigurationInteractor, resources, cardTypeIcons));
  }
}
