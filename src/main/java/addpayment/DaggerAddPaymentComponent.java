/*
 * Builds the object graph that gives an AddPaymentScreenActivity its presenter and input method
 * manager. The Builder collects three modules and an AppComponent. It rejects null in each setter
 * and refuses to build until all four are set. The component wires its providers once in
 * initialize: nested providers forward each request to an AppComponent method, factories combine
 * them, and DoubleCheck wrappers keep single instances for the life of the component. inject then
 * writes the cached view presenter and a freshly requested input method manager into the activity.
 */
package addpayment;

import android.app.Application;
import android.content.res.Resources;

import addpayment.view.AddPaymentPresenter;

import addpayment.view.ResultsFactory;

import app.analytics3.AnalyticsTracker;

import app.detail.di.BackendConfigurationInteractor;

import app.di.AppComponent;

import app.dialog.DialogPresenter;

import app.errors.ErrorMapper;

import app.header.di.PaymentRepository;

import app.payment.PaymentSdkInitializer;

import app.payments.di.PaymentMapperFactory;

import app.payments.di.PaymentMethodsMapperFactory;

import app.payments.di.PaymentModule;

import app.payments.di.PaymentServiceFactory;

import app.support.IntentFactory;

import app.support.LazyProvider;

import account.network.UserAccountInteractor;

import braintree.BraintreeErrorMapper;

import braintree.BraintreePaymentHelper;

import braintree.StripeSetupClient;

import config.AppConfiguration;

import io.dortatia.connect.payments.braintree.addPaymentScreen.view.AddPaymentScreenActivity;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import login.UserSession;

import auth.AuthModule;

import auth.PipelineFactory;

import javax.inject.Provider;

import payments.AddPaymentView;

import paymentscreen.AddPaymentScreenActivityMembersInjector;

public final class DaggerAddPaymentComponent {
  /**
   * The Builder constructor is private, so this method is the only way to start a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each instance holds its own set of cached objects, so two components from separate build calls
   * share none of them.
   */
  private static final class AddPaymentComponentImpl implements AddPaymentScreenInjector {
    /**
     * Kept because injectAddPaymentScreenActivity asks it for the input method manager on every
     * injection, not through a stored provider.
     */
    private final AppComponent appComponent;

    private final AddPaymentComponentImpl addPaymentComponentImpl = this;

    /**
     * Cached payments.AddPaymentView from the module's getView; this is a different type from the
     * addpayment.view.AddPaymentView held by addPaymentViewProvider.
     */
    private Provider<AddPaymentView> paymentApiViewProvider;

    private Provider<PaymentRepository> userProvider;

    private Provider<UserSession> glProvider;

    private Provider<AnalyticsTracker> tdProvider;

    private Provider<Application> applicationProvider;

    private Provider<IntentFactory> intentFactoryProvider;

    private Provider<BackendConfigurationInteractor> eeProvider;

    private Provider<UserAccountInteractor> hlProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<AppConfiguration> deProvider;

    private Provider<DialogPresenter> dialogPresenterProvider;

    private Provider<BraintreePaymentHelper> braintreePaymentHelperProvider;

    private Provider<StripeSetupClient> stripeSetupClientProvider;

    private Provider<PaymentSdkInitializer> paymentSdkInitializerProvider;

    private Provider<BraintreeErrorMapper> braintreeErrorMapperProvider;

    private Provider<ErrorMapper> jeProvider;

    /**
     * Not cached, so each get() builds a new presenter. Within this component only the cached
     * addPaymentViewProvider reads it, so at most one presenter is built per component.
     */
    private Provider<AddPaymentPresenter> addPaymentPresenterProvider;

    private Provider<addpayment.view.AddPaymentView> addPaymentViewProvider;

    /**
     * appComponent is stored before initialize runs; initialize itself reads only its parameters.
     */
    private AddPaymentComponentImpl(AddPaymentScreenModule paymentModuleParam,
        PaymentModule networkModuleParam, AuthModule authModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(paymentModuleParam, networkModuleParam, authModuleParam, appComponentParam);
    }

    /**
     * Order matters here. Each create call captures the provider field values as they are at that
     * moment, so a provider must be assigned before any line that passes it on. Moving a line
     * above one of its inputs would hand a factory a null provider, which would fail only on that
     * factory's first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AddPaymentScreenModule paymentModuleParam,
        final PaymentModule networkModuleParam, final AuthModule authModuleParam,
        final AppComponent appComponentParam) {
      // DoubleCheck.provider keeps the first value the wrapped factory returns and gives back that
      // same object on every later get(), even across threads; unwrapped providers call through
      // each time.
      this.paymentApiViewProvider = DoubleCheck.provider(PaymentApiFactory.create(paymentModuleParam));
      // These nested providers hold no state of their own: every get() asks appComponent again, so
      // any reuse of the returned object depends on AppComponent.
      this.userProvider = new UserProvider(appComponentParam);
      this.glProvider = new GlProvider(appComponentParam);
      this.tdProvider = new TdProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // Built from applicationProvider, so it must come after that assignment.
      this.intentFactoryProvider = LazyProvider.provider(applicationProvider);
      this.eeProvider = new EeProvider(appComponentParam);
      this.hlProvider = new HlProvider(appComponentParam);
      this.resourcesProvider = new ResourcesProvider(appComponentParam);
      this.deProvider = new DeProvider(appComponentParam);
      // Cached, so the DialogPresenter handed to braintreePaymentHelperProvider is the same object
      // the presenter later receives through ResultsFactory.
      this.dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModuleParam, intentFactoryProvider, eeProvider, hlProvider, resourcesProvider, deProvider));
      this.braintreePaymentHelperProvider = DoubleCheck.provider(PaymentMethodsMapperFactory.create(networkModuleParam, glProvider, tdProvider, dialogPresenterProvider, resourcesProvider));
      // Fully qualified because this is app.payments.di.PaymentRepositoryFactory; the unqualified
      // PaymentRepositoryFactory on the last line of this method is the same-package addpayment
      // class.
      this.stripeSetupClientProvider = DoubleCheck.provider(app.payments.di.PaymentRepositoryFactory.create(networkModuleParam, deProvider));
      this.paymentSdkInitializerProvider = DoubleCheck.provider(PaymentServiceFactory.create(networkModuleParam, deProvider));
      this.braintreeErrorMapperProvider = DoubleCheck.provider(PaymentMapperFactory.create(networkModuleParam));
      this.jeProvider = new JeProvider(appComponentParam);
      // Of the nine inputs, the six DoubleCheck-wrapped ones give the presenter shared instances,
      // while userProvider, jeProvider and eeProvider go back to appComponent on each read.
      this.addPaymentPresenterProvider = ResultsFactory.create(paymentApiViewProvider, userProvider, braintreePaymentHelperProvider, stripeSetupClientProvider, paymentSdkInitializerProvider, braintreeErrorMapperProvider, jeProvider, eeProvider, dialogPresenterProvider);
      // Comes last because it needs addPaymentPresenterProvider; its cached result is what inject
      // places into the activity.
      this.addPaymentViewProvider = DoubleCheck.provider(PaymentRepositoryFactory.create(paymentModuleParam, addPaymentPresenterProvider));
    }

    @Override
    public void inject(AddPaymentScreenActivity addPaymentScreenActivity) {
      injectAddPaymentScreenActivity(addPaymentScreenActivity);
    }

    private AddPaymentScreenActivity injectAddPaymentScreenActivity(
        AddPaymentScreenActivity instance) {
      // The presenter comes from a cached provider, so two activities injected by one component
      // receive the same presenter object.
      AddPaymentScreenActivityMembersInjector.injectPresenter(instance, addPaymentViewProvider.get());
      // Requested on each injection rather than cached; a null from appComponent raises
      // NullPointerException instead of leaving the field empty.
      AddPaymentScreenActivityMembersInjector.injectInputMethodManager(instance, Preconditions.checkNotNullFromComponent(appComponent.provideInputMethodManager()));
      return instance;
    }

    /**
     * Each nested provider below forwards get() to one AppComponent method, caches nothing, and
     * throws NullPointerException if that method returns null.
     */
    private static final class UserProvider implements Provider<PaymentRepository> {
      private final AppComponent appComponent;

      UserProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.providePaymentsInteractor());
      }
    }

    private static final class GlProvider implements Provider<UserSession> {
      private final AppComponent appComponent;

      GlProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountPersister());
      }
    }

    private static final class TdProvider implements Provider<AnalyticsTracker> {
      private final AppComponent appComponent;

      TdProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideFirebaseAnalyticsWrapper());
      }
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideApplication());
      }
    }

    private static final class EeProvider implements Provider<BackendConfigurationInteractor> {
      private final AppComponent appComponent;

      EeProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BackendConfigurationInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideErrorReporter());
      }
    }

    private static final class HlProvider implements Provider<UserAccountInteractor> {
      private final AppComponent appComponent;

      HlProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountRepository());
      }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
      private final AppComponent appComponent;

      ResourcesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideResources());
      }
    }

    private static final class DeProvider implements Provider<AppConfiguration> {
      private final AppComponent appComponent;

      DeProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
      }
    }

    private static final class JeProvider implements Provider<ErrorMapper> {
      private final AppComponent appComponent;

      JeProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ErrorMapper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
      }
    }
  }

  /**
   * Setters may be called in any order, and calling one again replaces the earlier value.
   */
  public static final class Builder {
    private AddPaymentScreenModule paymentModule;

    private PaymentModule networkModule;

    private AuthModule authModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException; an input that is never set is reported
     * only by build.
     */
    public Builder setPaymentModule(AddPaymentScreenModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder setNetworkModule(PaymentModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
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
     * Checks the inputs in the order below and throws IllegalStateException for the first unset
     * one. Every call creates a new component with fresh caches.
     */
    public AddPaymentScreenInjector build() {
      Preconditions.checkBuilderRequirement(paymentModule, AddPaymentScreenModule.class);
      Preconditions.checkBuilderRequirement(networkModule, PaymentModule.class);
      Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AddPaymentComponentImpl(paymentModule, networkModule, authModule, appComponent);
    }
  }
}
