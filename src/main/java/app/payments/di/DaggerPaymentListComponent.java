/*
 * Assembles the injector for the payment list screen. The Builder takes a PaymentListView, a
 * PaymentModule, an AuthModule and the AppComponent. build() makes one PaymentListComponentImpl,
 * whose initialize links providers for the presenter's dependencies. Values from AppComponent are
 * fetched through null-checked lambdas on each get(), and module-built pieces come from factory
 * classes. The dialog presenter, the payment helper, the SDK initializer and the presenter are
 * wrapped in DoubleCheck. inject() puts the single presenter into PaymentListScreenActivity.
 */
package app.payments.di;

import android.app.Application;
import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.analytics3.AnalyticsTracker;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.payment.PaymentSdkInitializer;
import app.payments.PaymentListPresenter;
import app.payments.PaymentListScreenPresenter;
import app.payments.list.PaymentListView;
import app.support.IntentFactory;
import app.support.LazyProvider;
import auth.AuthModule;
import auth.PipelineFactory;
import braintree.BraintreePaymentHelper;
import braintree.CardTypeIcons;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.data.payments.BasePaymentMapper;
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel;
import io.dortatia.connect.payments.braintree.paymentListScreen.view.PaymentListScreenActivity;
import java.util.List;
import javax.inject.Provider;
import login.UserSession;

/**
 * Entry point for the payment-list injector. Set the view, the payment module, the auth module and
 * the app component on the Builder, then call build().
 */
public final class DaggerPaymentListComponent {
  /**
   * Each call returns an empty Builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One instance per build() call; the DoubleCheck-wrapped providers hand out one instance for
   * this component's lifetime, the AppComponent-backed ones ask AppComponent again on every get().
   */
  private static final class PaymentListComponentImpl implements PaymentListInjector {
    private Provider<PaymentRepository> paymentRepositoryProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<Application> applicationProvider;

    private Provider<IntentFactory> intentFactoryProvider;

    private Provider<BackendConfigurationInteractor> backendConfigurationProvider;

    private Provider<UserAccountInteractor> userAccountInteractorProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<AppConfiguration> appConfigurationProvider;

    private Provider<ErrorMapper> errorMapperProvider;

    private Provider<DialogPresenter> dialogPresenterProvider;

    private Provider<BraintreePaymentHelper> braintreePaymentHelperProvider;

    private Provider<PaymentSdkInitializer> paymentSdkInitializerProvider;

    private Provider<CardTypeIcons> cardTypeIconsProvider;

    private Provider<BasePaymentMapper<List<PaymentMethodItemModel>>> paymentMethodMapperProvider;

    /**
     * Typed as the screen interface; PresenterFactory supplies the concrete class behind it.
     */
    private Provider<PaymentListScreenPresenter> presenterProvider;

    /**
     * The constructor only delegates, so every provider is set before inject can run.
     */
    private PaymentListComponentImpl(PaymentListView viewParam, PaymentModule paymentModuleParam,
        AuthModule authModuleParam, AppComponent appComponentParam) {
      initialize(viewParam, paymentModuleParam, authModuleParam, appComponentParam);
    }

    /**
     * Each provider is assigned before the line that passes it on.
     */
    private void initialize(final PaymentListView view, final PaymentModule paymentModule,
        final AuthModule authModule, final AppComponent appComponent) {
      // Each of these lambdas asks AppComponent every time it runs and throws NullPointerException
      // if the answer is null; nothing is cached at this level.
      this.paymentRepositoryProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.providePaymentsInteractor());
      this.userSessionProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountPersister());
      this.analyticsTrackerProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.provideFirebaseAnalyticsWrapper());
      this.applicationProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.provideApplication());
      // The provider itself is passed, not an Application, so the application is not fetched while
      // initialize runs.
      this.intentFactoryProvider = LazyProvider.provider(applicationProvider);
      this.backendConfigurationProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.provideErrorReporter());
      this.userAccountInteractorProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountRepository());
      // Resources are read from AppComponent on each get(); the pipeline, helper, mapper and
      // presenter factories all receive this same provider.
      this.resourcesProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.provideResources());
      this.appConfigurationProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
      // The ErrorMapper is asked for each time the presenter factory builds. Because the presenter
      // is cached, that happens once per component.
      this.errorMapperProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
      // DoubleCheck makes this one DialogPresenter per component. The payment helper below and the
      // presenter both receive this same cached provider, so they see the same instance.
      this.dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModule, intentFactoryProvider, backendConfigurationProvider, userAccountInteractorProvider, resourcesProvider, appConfigurationProvider));
      this.braintreePaymentHelperProvider = DoubleCheck.provider(PaymentMethodsMapperFactory.create(paymentModule, userSessionProvider, analyticsTrackerProvider, dialogPresenterProvider, resourcesProvider));
      // Only the app configuration provider is passed in; DoubleCheck keeps whatever the factory
      // returns first.
      this.paymentSdkInitializerProvider = DoubleCheck.provider(PaymentServiceFactory.create(paymentModule, appConfigurationProvider));
      // There is no DoubleCheck here, so whether card icons are shared depends on
      // PaymentModuleFactory itself.
      this.cardTypeIconsProvider = PaymentModuleFactory.create(paymentModule);
      // This is also uncached here; it receives the icons provider object, not the icons
      // themselves.
      this.paymentMethodMapperProvider = PaymentListMapperFactory.create(paymentModule, backendConfigurationProvider, resourcesProvider, cardTypeIconsProvider);
      // The view is passed directly rather than through a provider. DoubleCheck turns
      // PresenterFactory's build-on-every-get into one presenter for this component.
      this.presenterProvider = DoubleCheck.provider(new PresenterFactory(view, paymentRepositoryProvider, braintreePaymentHelperProvider, resourcesProvider, errorMapperProvider, paymentSdkInitializerProvider, backendConfigurationProvider, paymentMethodMapperProvider, dialogPresenterProvider));
    }

    @Override
    public void inject(PaymentListScreenActivity paymentListScreenActivity) {
      // Every inject() gives the activity that one presenter; the first call builds it and pulls
      // every dependency.
      paymentListScreenActivity.presenter = presenterProvider.get();
    }
  }

  /**
   * Builds a new PaymentListPresenter on every get(), asking each provider once, in the order of
   * the presenter's constructor.
   */
  private static final class PresenterFactory implements Factory<PaymentListScreenPresenter> {
    private final PaymentListView view;
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    private final Provider<BraintreePaymentHelper> braintreePaymentHelperProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<PaymentSdkInitializer> paymentSdkInitializerProvider;
    private final Provider<BackendConfigurationInteractor> backendConfigurationProvider;
    private final Provider<BasePaymentMapper<List<PaymentMethodItemModel>>> paymentMethodMapperProvider;
    private final Provider<DialogPresenter> dialogPresenterProvider;

    /**
     * The class is private inside DaggerPaymentListComponent, so only the component above creates
     * it. The view is stored as given, not through a provider.
     */
    PresenterFactory(PaymentListView view, Provider<PaymentRepository> paymentRepositoryProvider,
        Provider<BraintreePaymentHelper> braintreePaymentHelperProvider, Provider<Resources> resourcesProvider,
        Provider<ErrorMapper> errorMapperProvider, Provider<PaymentSdkInitializer> paymentSdkInitializerProvider,
        Provider<BackendConfigurationInteractor> backendConfigurationProvider,
        Provider<BasePaymentMapper<List<PaymentMethodItemModel>>> paymentMethodMapperProvider,
        Provider<DialogPresenter> dialogPresenterProvider) {
      this.view = view;
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.braintreePaymentHelperProvider = braintreePaymentHelperProvider;
      this.resourcesProvider = resourcesProvider;
      this.errorMapperProvider = errorMapperProvider;
      this.paymentSdkInitializerProvider = paymentSdkInitializerProvider;
      this.backendConfigurationProvider = backendConfigurationProvider;
      this.paymentMethodMapperProvider = paymentMethodMapperProvider;
      this.dialogPresenterProvider = dialogPresenterProvider;
    }

    @Override
    public PaymentListScreenPresenter get() {
      // The concrete PaymentListPresenter is returned as the PaymentListScreenPresenter type,
      // which is what presenterProvider hands to the activity.
      return new PaymentListPresenter(view, paymentRepositoryProvider.get(), braintreePaymentHelperProvider.get(),
          resourcesProvider.get(), errorMapperProvider.get(), paymentSdkInitializerProvider.get(),
          backendConfigurationProvider.get(), paymentMethodMapperProvider.get(), dialogPresenterProvider.get());
    }
  }

  /**
   * Every setter rejects null immediately; build() throws IllegalStateException for a part never set.
   */
  public static final class Builder {
    private PaymentListView view;

    private PaymentModule paymentModule;

    private AuthModule authModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setView(PaymentListView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder setPaymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder setAuthModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The checks run in field order, so when several parts are missing the exception names the
     * view first, then the payment module, the auth module and the app component.
     */
    public PaymentListInjector build() {
      Preconditions.checkBuilderRequirement(view, PaymentListView.class);
      Preconditions.checkBuilderRequirement(paymentModule, PaymentModule.class);
      Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Every build() gives a separate component, with its own cached presenter and dialog
      // presenter.
      return new PaymentListComponentImpl(view, paymentModule, authModule, appComponent);
    }
  }
}
