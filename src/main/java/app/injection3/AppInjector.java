package app.injection3;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import account.network.UserAccountInteractor;
import app.analytics.AnalyticsEvents;
import api.ApiRepository;
import auth.AuthModule;
import auth.PipelineFactory;
import app.detail.di.BackendConfigurationInteractor;
import app.header.di.PaymentRepository;
import app.booking2.FeedbackRepositoryImpl;
import booking.FeedbackRepositoryImplFactory;
import app.booking2.JourneyInteractor;
import app.booking2.PlacesHistoryInteractor;
import app.booking2.PlacesHistoryInteractorImpl;
import booking.PlacesHistoryInteractorImplFactory;
import app.booking2.PlacesInteractor;
import app.booking2.PlacesInteractorImpl;
import booking.PlacesInteractorImplFactory;
import app.booking2.RideBookingInteractor;
import app.booking2.RouteBookingInteractor;
import booking.RouteBookingInteractorFactory;
import app.call2.CallManager;
import braintree.BraintreePaymentHelper;
import braintree.CardTypeIcons;
import config.AppConfiguration;
import config.DataDependency;
import app.connect.api.ConnectService;
import analytics.consent.AnalyticsConsentStore;
import app.di.AppComponent;
import core.PermissionRequestsFactory;
import app.di.PermissionsModule;
import app.di.PreferenceStoreFactory;
import app.di.RxPermissionsModule;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import mainscreen.injection.MainScreenActivityMembersInjector;
import injection.MainScreenView;
import io.dortatia.connect.mainScreen.view.MainScreenActivity;
import app.location.LocationPermissionController;
import app.location.LocationProvider;
import app.location.RxLocationProvider;
import location.RxLocationProviderFactory;
import app.location.di.ActivityLocationModule;
import locationdi.ProvideLocationClientFactory;
import locationdi.ProvideLocationManagerFactory;
import locationdi.ProvideLocationPermissionControllerFactory;
import locationdi.ProvideLocationProviderFactory;
import login.UserSession;
import mainscreen.BookingPresenter;
import mainscreen.BookingPresenterImpl;
import mainscreen.BookingPresenterImplFactory;
import app.map.MarkerFactory;
import app.audio.MicrophonePermissionHelper;
import app.payments.di.PaymentMethodsMapperFactory;
import app.payments.di.PaymentModule;
import app.payments.di.PaymentModuleFactory;
import settings.MainScreenContract;
import settings.MainScreenPresenter;
import app.di.settings.SettingsFactory;
import storage.Persister;
import app.support.ApiUrlBuilder;
import app.support.IntentFactory;
import app.support.LazyProvider;
import app.support.LeakCanaryPreferences;
import app.support.RideExpiryChecker;
import support.RideExpiryCheckerFactory;
import timepicker.Clock;
import timepicker.TimeLabelFormatter;
import timepicker.TimePickerState;
import app.analytics3.AnalyticsTracker;

/**
 * Main screen component, wired from its modules and the app component.
 */
public final class AppInjector {
  /**
   * Entry point: every input must be set on the returned builder before build() is called.
   */
  public static AppInjectorBuilder builder() {
    return new AppInjectorBuilder();
  }

  /**
   * Holds one slot per input, each null until its setter runs. Setters return this for chaining,
   * and calling one twice keeps only the last value.
   */
  public static final class AppInjectorBuilder {
    private MainScreenModule mainScreenModule;

    private ActivityLocationModule activityLocationModule;

    private PermissionsModule permissionsModule;

    private AuthModule authModule;

    private PaymentModule paymentModule;

    private RxPermissionsModule rxPermissionsModule;

    private AppComponent appComponent;

    private AppInjectorBuilder() {
    }

    /**
     * Fills the MainScreenModule slot. The parameter type says which slot a setter fills, so go by
     * the type, not the method name.
     */
    public AppInjectorBuilder appModuleInstance(MainScreenModule mainScreenModule) {
      this.mainScreenModule = kd.h_2.b(mainScreenModule);
      return this;
    }

    public AppInjectorBuilder storageModule(ActivityLocationModule activityLocationModule) {
      this.activityLocationModule = kd.h_2.b(activityLocationModule);
      return this;
    }

    public AppInjectorBuilder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = kd.h_2.b(permissionsModule);
      return this;
    }

    /**
     * Fills the AuthModule slot. dialogPresenterProvider is built from this module.
     */
    public AppInjectorBuilder networkModule(AuthModule authModule) {
      this.authModule = kd.h_2.b(authModule);
      return this;
    }

    /**
     * Fills the PaymentModule slot. Both the card icon binding and the payment helper binding are
     * built from this module.
     */
    public AppInjectorBuilder syncModule(PaymentModule paymentModule) {
      this.paymentModule = kd.h_2.b(paymentModule);
      return this;
    }

    public AppInjectorBuilder rxPermissionsModule(RxPermissionsModule rxPermissionsModule) {
      this.rxPermissionsModule = kd.h_2.b(rxPermissionsModule);
      return this;
    }

    /**
     * Fills the AppComponent slot. Every binding not built from a module here is read from this
     * component.
     */
    public AppInjectorBuilder appModule(AppComponent appComponent) {
      this.appComponent = kd.h_2.b(appComponent);
      return this;
    }

    /**
     * A setter that was never called leaves its slot null, and that null is what reaches kd.h_2.a
     * below.
     */
    public MainScreenComponent build() {
      kd.h_2.a(mainScreenModule, MainScreenModule.class);
      kd.h_2.a(activityLocationModule, ActivityLocationModule.class);
      kd.h_2.a(paymentModule, PaymentModule.class);
      kd.h_2.a(authModule, AuthModule.class);
      kd.h_2.a(permissionsModule, PermissionsModule.class);
      kd.h_2.a(rxPermissionsModule, RxPermissionsModule.class);
      kd.h_2.a(appComponent, AppComponent.class);
      // Arguments follow the constructor's parameter order, with payment before auth, which is not
      // the order of the setters.
      return new AppComponentImpl(mainScreenModule, activityLocationModule, paymentModule, authModule, permissionsModule, rxPermissionsModule, appComponent);
    }
  }

  /**
   * Module-built bindings live in provider fields assigned once in initialize. Everything else is
   * forwarded to the app component on each call.
   */
  private static final class AppComponentImpl implements MainScreenComponent {
    private final AppComponent appComponent;

    private final AppComponentImpl self;

    private vo.a_2<MainScreenView> mainScreenProvider;

    private vo.a_2<RideRepository> rideRepositoryProvider;

    private vo.a_2<ApiRepository> apiRepositoryProvider;

    private vo.a_2<AppConfiguration> appConfigurationProvider;

    private vo.a_2<Clock> clockProvider;

    private vo.a_2<RideExpiryChecker> rideExpiryCheckerProvider;

    private vo.a_2<Persister> persisterProvider;

    private vo.a_2<UserSession> userSessionProvider;

    private vo.a_2<FeedbackRepositoryImpl> feedbackRepositoryImplProvider;

    private vo.a_2<RideBookingInteractor> rideBookingInteractorProvider;

    private vo.a_2<Resources> resourcesProvider;

    private vo.a_2<AnalyticsEvents> analyticsEventsProvider;

    private vo.a_2<BookingPresenterImpl> bookingPresenterImplProvider;

    private vo.a_2<BookingPresenter> bookingPresenterProvider;

    private vo.a_2<LocationManager> locationManagerProvider;

    private vo.a_2<cr.a_2> reactiveLocationProvider;

    private vo.a_2<hd.b_2> rxPermissionsProvider;

    private vo.a_2<SharedPreferences> sharedPreferencesProvider;

    private vo.a_2<Application> applicationProvider;

    private vo.a_2<IntentFactory> intentFactoryProvider;

    private vo.a_2<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

    private vo.a_2<UserAccountInteractor> userAccountInteractorProvider;

    private vo.a_2<DialogPresenter> dialogPresenterProvider;

    private vo.a_2<LocationPermissionController> locationPermissionControllerProvider;

    private vo.a_2<ConnectService> connectServiceProvider;

    private vo.a_2<RxLocationProvider> rxLocationProviderProvider;

    private vo.a_2<LocationProvider> locationProviderProvider;

    private vo.a_2<PlacesHistoryInteractorImpl> placesHistoryInteractorImplProvider;

    private vo.a_2<PlacesHistoryInteractor> placesHistoryInteractorProvider;

    private vo.a_2<PlacesInteractorImpl> placesInteractorImplProvider;

    private vo.a_2<PlacesInteractor> placesInteractorProvider;

    private vo.a_2<PaymentRepository> paymentRepositoryProvider;

    private vo.a_2<AnalyticsTracker> analyticsTrackerProvider;

    private vo.a_2<BraintreePaymentHelper> braintreePaymentHelperProvider;

    private vo.a_2<RouteBookingInteractor> routeBookingInteractorProvider;

    private vo.a_2<JourneyInteractor> journeyInteractorProvider;

    private vo.a_2<TimePickerState> timePickerStateProvider;

    private vo.a_2<CallManager> callManagerProvider;

    private vo.a_2<AnalyticsConsentStore> analyticsConsentStoreProvider;

    private vo.a_2<ErrorMapper> errorMapperProvider;

    private vo.a_2<MainScreenPresenter> mainScreenPresenterProvider;

    private vo.a_2<MainScreenContract> mainScreenContractProvider;

    private vo.a_2<MicrophonePermissionHelper> microphonePermissionHelperProvider;

    private vo.a_2<CardTypeIcons> cardTypeIconsProvider;

    private AppComponentImpl(MainScreenModule mainScreenModuleParam,
        ActivityLocationModule activityLocationModuleParam,
        PaymentModule paymentModuleParam, AuthModule authModuleParam,
        PermissionsModule permissionsModuleParam, RxPermissionsModule rxPermissionsModuleParam,
        final AppComponent appComponentParam) {
      this.self = this;
      // Assigned before initialize runs. initialize uses the parameter, but every forwarding
      // method below reads this field.
      this.appComponent = appComponentParam;
      initialize(mainScreenModuleParam, activityLocationModuleParam, paymentModuleParam, authModuleParam, permissionsModuleParam, rxPermissionsModuleParam, appComponentParam);
    }

    // Providers are created in dependency order: each one is assigned before it is handed on.
    private void initialize(final MainScreenModule mainScreenModuleParam,
        final ActivityLocationModule activityLocationModuleParam,
        final PaymentModule paymentModuleParam, final AuthModule authModuleParam,
        final PermissionsModule permissionsModuleParam, final RxPermissionsModule rxPermissionsModuleParam,
        final AppComponent appComponentParam) {
      // Comes first because both the booking presenter and the settings presenter take this
      // provider.
      this.mainScreenProvider = kd.d_2.b(ProvideMainScreenViewFactory.create(mainScreenModuleParam));
      this.rideRepositoryProvider = new RideRepositoryProvider(appComponentParam);
      this.apiRepositoryProvider = new ApiRepositoryProvider(appComponentParam);
      this.appConfigurationProvider = new AppConfigurationProvider(appComponentParam);
      this.clockProvider = new ClockProvider(appComponentParam);
      // Needs the configuration and clock providers from the two lines above.
      this.rideExpiryCheckerProvider = RideExpiryCheckerFactory.create(appConfigurationProvider, clockProvider);
      this.persisterProvider = new PersisterProvider(appComponentParam);
      this.userSessionProvider = new UserSessionProvider(appComponentParam);
      // Takes five providers, all assigned above. This provider feeds only the ride booking
      // interactor on the next line.
      this.feedbackRepositoryImplProvider = FeedbackRepositoryImplFactory.create(apiRepositoryProvider, appConfigurationProvider, rideExpiryCheckerProvider, persisterProvider, userSessionProvider);
      // The resulting provider is shared by the booking presenter, the settings presenter and
      // provideRideBookingInteractor.
      this.rideBookingInteractorProvider = kd.d_2.b(ProvideRideBookingInteractorFactory.create(mainScreenModuleParam, feedbackRepositoryImplProvider));
      this.resourcesProvider = new ResourcesProvider(appComponentParam);
      this.analyticsEventsProvider = new AnalyticsEventsProvider(appComponentParam);
      this.bookingPresenterImplProvider = BookingPresenterImplFactory.create(mainScreenProvider, rideRepositoryProvider, rideBookingInteractorProvider, appConfigurationProvider, resourcesProvider, analyticsEventsProvider);
      this.bookingPresenterProvider = kd.d_2.b(ProvideBookingPresenterFactory.create(mainScreenModuleParam, bookingPresenterImplProvider));
      this.locationManagerProvider = kd.d_2.b(ProvideLocationManagerFactory.create(activityLocationModuleParam));
      this.reactiveLocationProvider = kd.d_2.b(ProvideLocationClientFactory.create(activityLocationModuleParam));
      this.rxPermissionsProvider = kd.d_2.b(PermissionRequestsFactory.create(rxPermissionsModuleParam));
      this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // Built from the Application provider, so applicationProvider must be assigned first.
      this.intentFactoryProvider = LazyProvider.create(applicationProvider);
      this.backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponentParam);
      this.userAccountInteractorProvider = new UserAccountInteractorProvider(appComponentParam);
      // Must be assigned before the location permission controller and the payment helper take it.
      // provideDialogPresenter reads this same field.
      this.dialogPresenterProvider = kd.d_2.b(PipelineFactory.create(authModuleParam, intentFactoryProvider, backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider, appConfigurationProvider));
      // Takes seven providers, all assigned above. This one provider is then shared by
      // RxLocationProvider, places, the settings presenter and
      // provideLocationPermissionController.
      this.locationPermissionControllerProvider = kd.d_2.b(ProvideLocationPermissionControllerFactory.create(activityLocationModuleParam, locationManagerProvider, reactiveLocationProvider, rxPermissionsProvider, sharedPreferencesProvider, dialogPresenterProvider, analyticsEventsProvider));
      this.connectServiceProvider = new ConnectServiceProvider(appComponentParam);
      // Chain order matters here: permission controller first, then RxLocationProvider, then the
      // LocationProvider on the next line.
      this.rxLocationProviderProvider = RxLocationProviderFactory.create(locationPermissionControllerProvider, reactiveLocationProvider);
      this.locationProviderProvider = kd.d_2.b(ProvideLocationProviderFactory.create(activityLocationModuleParam, rxLocationProviderProvider));
      this.placesHistoryInteractorImplProvider = PlacesHistoryInteractorImplFactory.create(persisterProvider);
      this.placesHistoryInteractorProvider = kd.d_2.b(ProvidePlacesHistoryInteractorFactory.create(mainScreenModuleParam, placesHistoryInteractorImplProvider));
      // Takes the history interactor provider from the line above, not the impl provider.
      this.placesInteractorImplProvider = PlacesInteractorImplFactory.create(connectServiceProvider, locationPermissionControllerProvider, locationProviderProvider, placesHistoryInteractorProvider);
      this.placesInteractorProvider = kd.d_2.b(ProvidePlacesInteractorFactory.create(mainScreenModuleParam, placesInteractorImplProvider));
      this.paymentRepositoryProvider = new PaymentRepositoryProvider(appComponentParam);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
      this.braintreePaymentHelperProvider = kd.d_2.b(PaymentMethodsMapperFactory.create(paymentModuleParam, userSessionProvider, analyticsTrackerProvider, dialogPresenterProvider, resourcesProvider));
      // Takes 13 providers. The places, history, location and payment helper providers among them
      // must already be assigned.
      this.routeBookingInteractorProvider = RouteBookingInteractorFactory.create(apiRepositoryProvider, connectServiceProvider, placesInteractorProvider, placesHistoryInteractorProvider, backendConfigurationInteractorProvider, rideRepositoryProvider, locationProviderProvider, paymentRepositoryProvider, braintreePaymentHelperProvider, userSessionProvider, analyticsEventsProvider, analyticsTrackerProvider, persisterProvider);
      this.journeyInteractorProvider = kd.d_2.b(ProvideJourneyInteractorFactory.create(mainScreenModuleParam, routeBookingInteractorProvider));
      this.timePickerStateProvider = new TimePickerStateProvider(appComponentParam);
      this.callManagerProvider = new CallManagerProvider(appComponentParam);
      this.analyticsConsentStoreProvider = new AnalyticsConsentStoreProvider(appComponentParam);
      this.errorMapperProvider = new ErrorMapperProvider(appComponentParam);
      // Takes 23 providers, so it can only come after every one of them is assigned above. Adding
      // a dependency here means its provider must be set earlier in this method.
      this.mainScreenPresenterProvider = SettingsFactory.create(mainScreenProvider, bookingPresenterProvider, locationPermissionControllerProvider, journeyInteractorProvider, locationProviderProvider, rideRepositoryProvider, userAccountInteractorProvider, rideBookingInteractorProvider, timePickerStateProvider, placesInteractorProvider, backendConfigurationInteractorProvider, callManagerProvider, paymentRepositoryProvider, connectServiceProvider, userSessionProvider, analyticsConsentStoreProvider, analyticsEventsProvider, intentFactoryProvider, resourcesProvider, sharedPreferencesProvider, errorMapperProvider, dialogPresenterProvider, analyticsTrackerProvider);
      this.mainScreenContractProvider = kd.d_2.b(ProvideMainScreenContractFactory.create(mainScreenModuleParam, mainScreenPresenterProvider));
      // Depends only on rxPermissionsProvider and sharedPreferencesProvider. It could sit anywhere
      // after those two are set.
      this.microphonePermissionHelperProvider = kd.d_2.b(PreferenceStoreFactory.create(permissionsModuleParam, rxPermissionsProvider, sharedPreferencesProvider));
      // Depends on nothing assigned here except the payment module itself.
      this.cardTypeIconsProvider = kd.d_2.b(PaymentModuleFactory.create(paymentModuleParam));
    }

    @Override
    public void inject(MainScreenActivity activity) {
      // Fills the activity's members. The returned instance is not used.
      injectMainScreen(activity);
    }

    @Override
    public CallManager provideAlertManager() {
      // Each forwarding method asks the app component again on every call and keeps nothing in
      // this class.
      return kd.h_2.d(appComponent.provideAlertManager());
    }

    @Override
    public AppConfiguration provideEnvironment() {
      return kd.h_2.d(appComponent.provideEnvironment());
    }

    @Override
    public Application provideApplication() {
      return kd.h_2.d(appComponent.provideApplication());
    }

    @Override
    public Resources provideResources() {
      return kd.h_2.d(appComponent.provideResources());
    }

    @Override
    public AccessibilityManager getAccessibilityManager() {
      return kd.h_2.d(appComponent.getAccessibilityManager());
    }

    @Override
    public ConnectService provideAuthService() {
      return kd.h_2.d(appComponent.provideAuthService());
    }

    @Override
    public Clock provideClock() {
      return kd.h_2.d(appComponent.provideClock());
    }

    @Override
    public RideRepository provideBookingRepository() {
      return kd.h_2.d(appComponent.provideBookingRepository());
    }

    @Override
    public BackendConfigurationInteractor provideErrorReporter() {
      return kd.h_2.d(appComponent.provideErrorReporter());
    }

    @Override
    public TimeLabelFormatter provideTaskTimeFormatter() {
      return kd.h_2.d(appComponent.provideTaskTimeFormatter());
    }

    @Override
    public ErrorMapper provideEventTracker() {
      return kd.h_2.d(appComponent.provideEventTracker());
    }

    @Override
    public UserSession provideUserAccountPersister() {
      return kd.h_2.d(appComponent.provideUserAccountPersister());
    }

    @Override
    public DataDependency provideEnvironmentProvider() {
      return kd.h_2.d(appComponent.provideEnvironmentProvider());
    }

    @Override
    public InputMethodManager provideInputMethodManager() {
      return kd.h_2.d(appComponent.provideInputMethodManager());
    }

    @Override
    public ApiUrlBuilder provideNetworkManager() {
      return kd.h_2.d(appComponent.provideNetworkManager());
    }

    @Override
    public AnalyticsEvents provideAnalyticsSender() {
      return kd.h_2.d(appComponent.provideAnalyticsSender());
    }

    @Override
    public PaymentRepository providePaymentsInteractor() {
      return kd.h_2.d(appComponent.providePaymentsInteractor());
    }

    @Override
    public UserAccountInteractor provideUserAccountRepository() {
      return kd.h_2.d(appComponent.provideUserAccountRepository());
    }

    @Override
    public LeakCanaryPreferences provideLocalStorage() {
      return kd.h_2.d(appComponent.provideLocalStorage());
    }

    @Override
    public AnalyticsTracker provideFirebaseAnalyticsWrapper() {
      return kd.h_2.d(appComponent.provideFirebaseAnalyticsWrapper());
    }

    @Override
    public MarkerFactory provideResourceProvider() {
      return kd.h_2.d(appComponent.provideResourceProvider());
    }

    @Override
    public TimePickerState provideTimeInteractor() {
      return kd.h_2.d(appComponent.provideTimeInteractor());
    }

    @Override
    public DialogPresenter provideDialogPresenter() {
      // Module-built bindings come from the provider fields set in initialize. Every get() goes
      // through the same provider the other bindings were given.
      return dialogPresenterProvider.get();
    }

    @Override
    public BookingPresenter provideBookingPresenter() {
      return bookingPresenterProvider.get();
    }

    @Override
    public RideBookingInteractor provideRideBookingInteractor() {
      return rideBookingInteractorProvider.get();
    }

    @Override
    public PlacesInteractor providePlacesInteractor() {
      return placesInteractorProvider.get();
    }

    @Override
    public CardTypeIcons provideCardTypeIcons() {
      return cardTypeIconsProvider.get();
    }

    @Override
    public MicrophonePermissionHelper provideMicrophonePermissionHelper() {
      return microphonePermissionHelperProvider.get();
    }

    @Override
    public LocationPermissionController provideLocationPermissionController() {
      return locationPermissionControllerProvider.get();
    }

    @Override
    public JourneyInteractor provideJourneyInteractor() {
      return journeyInteractorProvider.get();
    }

    @Override
    public LocationProvider provideLocationProvider() {
      return locationProviderProvider.get();
    }

    private MainScreenActivity injectMainScreen(MainScreenActivity instance) {
      // The navigator is resolved first. Getting it pulls in the settings presenter and, through
      // it, most of the graph.
      MainScreenActivityMembersInjector.injectNavigator(instance, mainScreenContractProvider.get());
      // Lifecycle and dialogs bypass the providers above and are read directly from the app
      // component.
      MainScreenActivityMembersInjector.injectLifecycle(instance, kd.h_2.d(appComponent.provideMainScreenLifecycleWrapper()));
      // The dialogs member is filled from providePersister, the same call PersisterProvider makes.
      MainScreenActivityMembersInjector.injectDialogs(instance, kd.h_2.d(appComponent.providePersister()));
      return instance;
    }

    /**
     * Keeps only the app component, no instance. Every get() calls the component again, so whether
     * instances are shared depends on the component.
     */
    private static final class RideRepositoryProvider implements vo.a_2<RideRepository> {
      private final AppComponent appComponent;

      RideRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public RideRepository get() {
        return kd.h_2.d(appComponent.provideBookingRepository());
      }
    }

    private static final class ApiRepositoryProvider implements vo.a_2<ApiRepository> {
      private final AppComponent appComponent;

      ApiRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public ApiRepository get() {
        // Read from provideSessionStore.
        return kd.h_2.d(appComponent.provideSessionStore());
      }
    }

    private static final class AppConfigurationProvider implements vo.a_2<AppConfiguration> {
      private final AppComponent appComponent;

      AppConfigurationProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AppConfiguration get() {
        return kd.h_2.d(appComponent.provideEnvironment());
      }
    }

    private static final class ClockProvider implements vo.a_2<Clock> {
      private final AppComponent appComponent;

      ClockProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Clock get() {
        return kd.h_2.d(appComponent.provideClock());
      }
    }

    private static final class PersisterProvider implements vo.a_2<Persister> {
      private final AppComponent appComponent;

      PersisterProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Persister get() {
        return kd.h_2.d(appComponent.providePersister());
      }
    }

    private static final class UserSessionProvider implements vo.a_2<UserSession> {
      private final AppComponent appComponent;

      UserSessionProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public UserSession get() {
        // Read from provideUserAccountPersister.
        return kd.h_2.d(appComponent.provideUserAccountPersister());
      }
    }

    private static final class ResourcesProvider implements vo.a_2<Resources> {
      private final AppComponent appComponent;

      ResourcesProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Resources get() {
        return kd.h_2.d(appComponent.provideResources());
      }
    }

    private static final class AnalyticsEventsProvider implements vo.a_2<AnalyticsEvents> {
      private final AppComponent appComponent;

      AnalyticsEventsProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AnalyticsEvents get() {
        return kd.h_2.d(appComponent.provideAnalyticsSender());
      }
    }

    private static final class SharedPreferencesProvider implements vo.a_2<SharedPreferences> {
      private final AppComponent appComponent;

      SharedPreferencesProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public SharedPreferences get() {
        return kd.h_2.d(appComponent.provideSharedPreferences());
      }
    }

    private static final class ApplicationProvider implements vo.a_2<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Application get() {
        return kd.h_2.d(appComponent.provideApplication());
      }
    }

    private static final class BackendConfigurationInteractorProvider implements vo.a_2<BackendConfigurationInteractor> {
      private final AppComponent appComponent;

      BackendConfigurationInteractorProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public BackendConfigurationInteractor get() {
        // Read from provideErrorReporter.
        return kd.h_2.d(appComponent.provideErrorReporter());
      }
    }

    private static final class UserAccountInteractorProvider implements vo.a_2<UserAccountInteractor> {
      private final AppComponent appComponent;

      UserAccountInteractorProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public UserAccountInteractor get() {
        return kd.h_2.d(appComponent.provideUserAccountRepository());
      }
    }

    private static final class ConnectServiceProvider implements vo.a_2<ConnectService> {
      private final AppComponent appComponent;

      ConnectServiceProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public ConnectService get() {
        return kd.h_2.d(appComponent.provideAuthService());
      }
    }

    private static final class PaymentRepositoryProvider implements vo.a_2<PaymentRepository> {
      private final AppComponent appComponent;

      PaymentRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public PaymentRepository get() {
        return kd.h_2.d(appComponent.providePaymentsInteractor());
      }
    }

    private static final class AnalyticsTrackerProvider implements vo.a_2<AnalyticsTracker> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AnalyticsTracker get() {
        return kd.h_2.d(appComponent.provideFirebaseAnalyticsWrapper());
      }
    }

    private static final class TimePickerStateProvider implements vo.a_2<TimePickerState> {
      private final AppComponent appComponent;

      TimePickerStateProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public TimePickerState get() {
        return kd.h_2.d(appComponent.provideTimeInteractor());
      }
    }

    private static final class CallManagerProvider implements vo.a_2<CallManager> {
      private final AppComponent appComponent;

      CallManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public CallManager get() {
        return kd.h_2.d(appComponent.provideAlertManager());
      }
    }

    private static final class AnalyticsConsentStoreProvider implements vo.a_2<AnalyticsConsentStore> {
      private final AppComponent appComponent;

      AnalyticsConsentStoreProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AnalyticsConsentStore get() {
        // Read from provideNavigator.
        return kd.h_2.d(appComponent.provideNavigator());
      }
    }

    private static final class ErrorMapperProvider implements vo.a_2<ErrorMapper> {
      private final AppComponent appComponent;

      ErrorMapperProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public ErrorMapper get() {
        return kd.h_2.d(appComponent.provideEventTracker());
      }
    }
  }
}
