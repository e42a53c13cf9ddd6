package app.payments.di;

import android.content.res.Resources;

import braintree.BraintreePaymentHelper;
import app.analytics3.AnalyticsTracker;
import app.dialog.DialogPresenter;
import kd.e_2;
import kd.h_2;
import login.UserSession;

/**
 * Supplies the BraintreePaymentHelper that the module's providePaymentsPresenter() builds from
 * session, tracker, dialog presenter and Android resources.
 */
public final class PaymentMethodsMapperFactory implements e_2<BraintreePaymentHelper> {
  private final PaymentModule module;

  private final vo.a_2<UserSession> userSessionProvider;

  private final vo.a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final vo.a_2<DialogPresenter> dialogPresenterProvider;

  private final vo.a_2<Resources> resourcesProvider;

  public PaymentMethodsMapperFactory(PaymentModule module,
      vo.a_2<UserSession> userSessionProvider,
      vo.a_2<AnalyticsTracker> analyticsTrackerProvider,
      vo.a_2<DialogPresenter> dialogPresenterProvider,
      vo.a_2<Resources> resourcesProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BraintreePaymentHelper get() {
    // All four providers are read on every call, in the order the module method declares them.
    // Each call therefore uses whatever the providers return at that moment.
    return provideMapper(module, userSessionProvider.get(), analyticsTrackerProvider.get(), dialogPresenterProvider.get(), resourcesProvider.get());
  }

  public static PaymentMethodsMapperFactory create(PaymentModule module,
      vo.a_2<UserSession> userSessionProvider,
      vo.a_2<AnalyticsTracker> analyticsTrackerProvider,
      vo.a_2<DialogPresenter> dialogPresenterProvider,
      vo.a_2<Resources> resourcesProvider) {
    return new PaymentMethodsMapperFactory(module, userSessionProvider, analyticsTrackerProvider, dialogPresenterProvider, resourcesProvider);
  }

  /**
   * Static, so the same wiring can be used without a factory instance. The parameter order matches
   * providePaymentsPresenter().
   */
  public static BraintreePaymentHelper provideMapper(PaymentModule instance,
      UserSession userSession, AnalyticsTracker analyticsTracker, DialogPresenter dialogPresenter,
      Resources resources) {
    return h_2.e(instance.providePaymentsPresenter(userSession, analyticsTracker, dialogPresenter, resources));
  }
}
