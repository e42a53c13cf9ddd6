/*
 * Dagger factory for a BraintreePaymentHelper built by PaymentModule.providePaymentsPresenter.
 * create() stores the module and four providers: user session, analytics tracker, dialog presenter
 * and resources. get() resolves them and passes them to the static provideMapper, which forwards
 * to the module. The static method lets a component that already holds the four values build the
 * helper without a factory instance. No result is cached, so every get() calls the module method
 * again.
 */
package app.payments.di;

import android.content.res.Resources;

import braintree.BraintreePaymentHelper;
import app.analytics3.AnalyticsTracker;
import app.dialog.DialogPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import login.UserSession;

public final class PaymentMethodsMapperFactory implements Factory<BraintreePaymentHelper> {
  private final PaymentModule module;

  private final javax.inject.Provider<UserSession> userSessionProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final javax.inject.Provider<DialogPresenter> dialogPresenterProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public PaymentMethodsMapperFactory(PaymentModule module,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<DialogPresenter> dialogPresenterProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BraintreePaymentHelper get() {
    // All four providers are resolved in the module method's parameter order; a provider that
    // throws stops the call before the later ones run.
    return provideMapper(module, userSessionProvider.get(), analyticsTrackerProvider.get(), dialogPresenterProvider.get(), resourcesProvider.get());
  }

  public static PaymentMethodsMapperFactory create(PaymentModule module,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<DialogPresenter> dialogPresenterProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new PaymentMethodsMapperFactory(module, userSessionProvider, analyticsTrackerProvider, dialogPresenterProvider, resourcesProvider);
  }

  public static BraintreePaymentHelper provideMapper(PaymentModule instance,
      UserSession userSession, AnalyticsTracker analyticsTracker, DialogPresenter dialogPresenter,
      Resources resources) {
    // A null return from the module is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentsPresenter(userSession, analyticsTracker, dialogPresenter, resources));
  }
}
