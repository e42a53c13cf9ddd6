/*
 * Assembles the main screen's object graph from seven required inputs: six modules and an
 * AppComponent that supplies app-wide objects. The builder collects them, build() refuses to go on
 * while any is unset, and AppComponentImpl.initialize then wires one javax.inject.Provider per
 * binding, each created after the providers it takes. Bindings wrapped in DoubleCheck are made
 * once per component and shared; the nested provider classes instead ask the AppComponent again on
 * every get() and turn a null answer into a NullPointerException. Callers read the finished graph
 * through the provide and get methods or through inject, which fills a MainScreenActivity's
 * members.
 */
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
import app.booking.RideRepository;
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
import mainscreen.injection.MainScreenView;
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
import mainscreen.BookingPresenterImplFactory;
import app.map.MarkerFactory;
import app.audio.MicrophonePermissionHelper;
import app.payments.di.PaymentMethodsMapperFactory;
import app.payments.di.PaymentModule;
import app.payments.di.PaymentModuleFactory;
import app.di.settings.MainScreenContract;
import app.di.settings.MainScreenPresenter;
import app.di.settings.SettingsFactory;
import persistence.Persister;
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
   * Each call returns a new builder with all seven slots null, so nothing carries over from a
   * component built earlier.
   */
  public static AppInjectorBuilder builder() {
    return new AppInjectorBuilder();
  }

  /**
   * Collects the inputs for one component. Every slot must be filled before build(); calling a
   * setter twice keeps only the last value, and each setter returns this so the calls can be
   * chained.
   */
  public static final class AppInjectorBuilder {
    private MainScreenModule mainScreenModule;

    private ActivityLocationModule activityLocationModule;

    private PermissionsModule permissionsModule;

    private AuthModule authModule;

    private PaymentModule paymentModule;

    private RxPermissionsModule rxPermissionsModule;

    private AppComponent appComponent;

    /**
     * Private, so builders come only from AppInjector.builder().
     */
    private AppInjectorBuilder() {
    }

    /**
     * The setter names do not follow the types they take, so go by the parameter: this one fills
     * the MainScreenModule slot. A null argument throws NullPointerException here, at the setter,
     * rather than later in build().
     */
    public AppInjectorBuilder appModuleInstance(MainScreenModule mainScreenModule) {
      this.mainScreenModule = dagger.internal.Preconditions.checkNotNull(mainScreenModule);
      return this;
    }

    /**
     * Fills the ActivityLocationModule slot, which backs the location manager, location client,
     * location permission controller and location provider bindings.
     */
    public AppInjectorBuilder storageModule(ActivityLocationModule activityLocationModule) {
      this.activityLocationModule = dagger.internal.Preconditions.checkNotNull(activityLocationModule);
      return this;
    }

    /**
     * Fills the PermissionsModule slot; its only use is the microphone permission helper binding.
     */
    public AppInjectorBuilder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = dagger.internal.Preconditions.checkNotNull(permissionsModule);
      return this;
    }

    /**
     * Fills the AuthModule slot, which only the dialog presenter binding reads.
     */
    public AppInjectorBuilder networkModule(AuthModule authModule) {
      this.authModule = dagger.internal.Preconditions.checkNotNull(authModule);
      return this;
    }

    /**
     * Fills the PaymentModule slot, read by the payment helper and card type icon bindings.
     */
    public AppInjectorBuilder syncModule(PaymentModule paymentModule) {
      this.paymentModule = dagger.internal.Preconditions.checkNotNull(paymentModule);
      return this;
    }

    /**
     * Fills the RxPermissionsModule slot; the RxPermissions binding built from it is cached, so
     * the location permission controller and the microphone permission helper share one instance.
     */
    public AppInjectorBuilder rxPermissionsModule(RxPermissionsModule rxPermissionsModule) {
      this.rxPermissionsModule = dagger.internal.Preconditions.checkNotNull(rxPermissionsModule);
      return this;
    }

    /**
     * Fills the AppComponent slot. The component keeps this reference and calls it whenever an
     * app-wide binding is needed, instead of taking values from it up front.
     */
    public AppInjectorBuilder appModule(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A setter that was never called leaves its slot null, and that null is what reaches dagger.internal.Preconditions.a
     * below.
     */
    public MainScreenComponent build() {
      // checkBuilderRequirement throws IllegalStateException on a null slot, so the first unset
      // input in this order is the one reported: with both the PaymentModule and the AppComponent
      // unset, the error names PaymentModule and the later checks never run.
      dagger.internal.Preconditions.checkBuilderRequirement(mainScreenModule, MainScreenModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(activityLocationModule, ActivityLocationModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(paymentModule, PaymentModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(permissionsModule, PermissionsModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(rxPermissionsModule, RxPermissionsModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Every parameter has a distinct type, so passing the modules in the wrong order fails to
      // compile instead of wiring the wrong module; note that the constructor takes PaymentModule
      // before AuthModule.
      return new AppComponentImpl(mainScreenModule, activityLocationModule, paymentModule, authModule, permissionsModule, rxPermissionsModule, appComponent);
    }
  }

  /**
   * Fields are written once, in initialize, and only read afterwards. A DoubleCheck-wrapped field
   * yields one object per component, so everything that takes it, including repeated inject calls,
   * shares that object; an unwrapped field gives no such guarantee from this class.
   */
  private static final class AppComponentImpl implements MainScreenComponent {
    /**
     * Read by the forwarding provide methods and by injectMainScreen, which call the AppComponent
     * directly rather than through the nested providers.
     */
    private final AppComponent appComponent;

    private final AppComponentImpl self;

    /**
     * Cached view from MainScreenModule, of type mainscreen.injection.MainScreenView; it is a
     * different type from the mainscreen.MainScreenView in bookingPresenterProvider, though the
     * simple names match.
     */
    private javax.inject.Provider<MainScreenView> mainScreenProvider;

    private javax.inject.Provider<RideRepository> rideRepositoryProvider;

    private javax.inject.Provider<ApiRepository> apiRepositoryProvider;

    private javax.inject.Provider<AppConfiguration> appConfigurationProvider;

    private javax.inject.Provider<Clock> clockProvider;

    /**
     * Not cached here; its only reader is the FeedbackRepositoryImpl binding.
     */
    private javax.inject.Provider<RideExpiryChecker> rideExpiryCheckerProvider;

    private javax.inject.Provider<Persister> persisterProvider;

    private javax.inject.Provider<UserSession> userSessionProvider;

    /**
     * Not cached; its only reader is the cached ride booking interactor, so it is consulted once,
     * when that interactor is first built.
     */
    private javax.inject.Provider<FeedbackRepositoryImpl> feedbackRepositoryImplProvider;

    private javax.inject.Provider<RideBookingInteractor> rideBookingInteractorProvider;

    private javax.inject.Provider<Resources> resourcesProvider;

    /**
     * Forwards to the AppComponent's provideAnalyticsSender on each get(); handed to the booking
     * presenter impl, the location permission controller, the route booking interactor and the
     * settings presenter.
     */
    private javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider;

    /**
     * Fully qualified because the imported MainScreenPresenter is the app.di.settings type held by
     * mainScreenPresenterProvider; this one is the impl that ProvideBookingPresenterFactory maps
     * to a view.
     */
    private javax.inject.Provider<mainscreen.MainScreenPresenter> bookingPresenterImplProvider;

    /**
     * Cached mainscreen.MainScreenView made from that impl; provideBookingPresenter,
     * getMainScreenRouter and SettingsFactory all receive this one object.
     */
    private javax.inject.Provider<mainscreen.MainScreenView> bookingPresenterProvider;

    private javax.inject.Provider<LocationManager> locationManagerProvider;

    /**
     * Cached location client shared by the location permission controller and the Rx location
     * provider.
     */
    private javax.inject.Provider<pl.charmas.android.reactivelocation2.ReactiveLocationProvider> reactiveLocationProvider;

    private javax.inject.Provider<com.tbruyelle.rxpermissions2.RxPermissions> rxPermissionsProvider;

    private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

    private javax.inject.Provider<Application> applicationProvider;

    /**
     * Built by LazyProvider from the Application provider and not cached here; read by the dialog
     * presenter and the settings presenter.
     */
    private javax.inject.Provider<IntentFactory> intentFactoryProvider;

    private javax.inject.Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

    private javax.inject.Provider<UserAccountInteractor> userAccountInteractorProvider;

    /**
     * Cached; the location permission controller, the payment helper, the settings presenter and
     * provideDialogPresenter all get the same DialogPresenter.
     */
    private javax.inject.Provider<DialogPresenter> dialogPresenterProvider;

    /**
     * Cached; read by the Rx location provider, the places interactor impl, the settings presenter
     * and provideLocationPermissionController.
     */
    private javax.inject.Provider<LocationPermissionController> locationPermissionControllerProvider;

    private javax.inject.Provider<ConnectService> connectServiceProvider;

    private javax.inject.Provider<RxLocationProvider> rxLocationProviderProvider;

    /**
     * Cached; shared by the places interactor impl, the route booking interactor, the settings
     * presenter and provideLocationProvider.
     */
    private javax.inject.Provider<LocationProvider> locationProviderProvider;

    private javax.inject.Provider<PlacesHistoryInteractorImpl> placesHistoryInteractorImplProvider;

    private javax.inject.Provider<PlacesHistoryInteractor> placesHistoryInteractorProvider;

    private javax.inject.Provider<PlacesInteractorImpl> placesInteractorImplProvider;

    private javax.inject.Provider<PlacesInteractor> placesInteractorProvider;

    private javax.inject.Provider<PaymentRepository> paymentRepositoryProvider;

    private javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    private javax.inject.Provider<BraintreePaymentHelper> braintreePaymentHelperProvider;

    /**
     * Not cached; its only reader is the cached journey interactor, so it is consulted when that
     * interactor is first built.
     */
    private javax.inject.Provider<RouteBookingInteractor> routeBookingInteractorProvider;

    private javax.inject.Provider<JourneyInteractor> journeyInteractorProvider;

    private javax.inject.Provider<TimePickerState> timePickerStateProvider;

    private javax.inject.Provider<CallManager> callManagerProvider;

    private javax.inject.Provider<AnalyticsConsentStore> analyticsConsentStoreProvider;

    private javax.inject.Provider<ErrorMapper> errorMapperProvider;

    /**
     * Not cached, but its only reader is the cached contract provider, so SettingsFactory runs
     * when the contract is first requested.
     */
    private javax.inject.Provider<MainScreenPresenter> mainScreenPresenterProvider;

    /**
     * Cached contract that injectMainScreen hands each activity as its navigator; two activities
     * injected from one component receive the same object.
     */
    private javax.inject.Provider<MainScreenContract> mainScreenContractProvider;

    private javax.inject.Provider<MicrophonePermissionHelper> microphonePermissionHelperProvider;

    private javax.inject.Provider<CardTypeIcons> cardTypeIconsProvider;

    /**
     * Stores the AppComponent and runs all wiring before returning, so no provide, get or inject
     * call can meet a provider field that is still null.
     */
    private AppComponentImpl(MainScreenModule mainScreenModuleParam,
        ActivityLocationModule activityLocationModuleParam,
        PaymentModule paymentModuleParam, AuthModule authModuleParam,
        PermissionsModule permissionsModuleParam, RxPermissionsModule rxPermissionsModuleParam,
        final AppComponent appComponentParam) {
      this.self = this;
      this.appComponent = appComponentParam;
      initialize(mainScreenModuleParam, activityLocationModuleParam, paymentModuleParam, authModuleParam, permissionsModuleParam, rxPermissionsModuleParam, appComponentParam);
    }

    // Providers are created in dependency order: each one is assigned before it is handed on.
    private void initialize(final MainScreenModule mainScreenModuleParam,
        final ActivityLocationModule activityLocationModuleParam,
        final PaymentModule paymentModuleParam, final AuthModule authModuleParam,
        final PermissionsModule permissionsModuleParam, final RxPermissionsModule rxPermissionsModuleParam,
        final AppComponent appComponentParam) {
      // Created first because both the booking presenter impl and the settings presenter take this
      // view.
      this.mainScreenProvider = dagger.internal.DoubleCheck.provider(ProvideMainScreenViewFactory.create(mainScreenModuleParam));
      // These nested providers only store the AppComponent when created; nothing is asked of it
      // until a get() call.
      this.rideRepositoryProvider = new RideRepositoryProvider(appComponentParam);
      this.apiRepositoryProvider = new ApiRepositoryProvider(appComponentParam);
      this.appConfigurationProvider = new AppConfigurationProvider(appComponentParam);
      this.clockProvider = new ClockProvider(appComponentParam);
      // Takes the configuration and clock providers assigned just above; placed before them it
      // would be handed null fields, and the failure would show only when the checker is first
      // built.
      this.rideExpiryCheckerProvider = RideExpiryCheckerFactory.create(appConfigurationProvider, clockProvider);
      this.persisterProvider = new PersisterProvider(appComponentParam);
      this.userSessionProvider = new UserSessionProvider(appComponentParam);
      // Takes five providers, all assigned above, including the expiry checker, which is why that
      // checker is wired before this line.
      this.feedbackRepositoryImplProvider = FeedbackRepositoryImplFactory.create(apiRepositoryProvider, appConfigurationProvider, rideExpiryCheckerProvider, persisterProvider, userSessionProvider);
      // DoubleCheck makes one RideBookingInteractor per component, so the booking presenter impl,
      // the settings presenter and provideRideBookingInteractor share it.
      this.rideBookingInteractorProvider = dagger.internal.DoubleCheck.provider(ProvideRideBookingInteractorFactory.create(mainScreenModuleParam, feedbackRepositoryImplProvider));
      this.resourcesProvider = new ResourcesProvider(appComponentParam);
      this.analyticsEventsProvider = new AnalyticsEventsProvider(appComponentParam);
      // Reads six providers; the last two, resources and analytics events, are assigned on the two
      // lines just before it.
      this.bookingPresenterImplProvider = BookingPresenterImplFactory.create(mainScreenProvider, rideRepositoryProvider, rideBookingInteractorProvider, appConfigurationProvider, resourcesProvider, analyticsEventsProvider);
      this.bookingPresenterProvider = dagger.internal.DoubleCheck.provider(ProvideBookingPresenterFactory.create(mainScreenModuleParam, bookingPresenterImplProvider));
      // These three location and permission bindings are cached, so each is built once however
      // many consumers take it.
      this.locationManagerProvider = dagger.internal.DoubleCheck.provider(ProvideLocationManagerFactory.create(activityLocationModuleParam));
      this.reactiveLocationProvider = dagger.internal.DoubleCheck.provider(ProvideLocationClientFactory.create(activityLocationModuleParam));
      this.rxPermissionsProvider = dagger.internal.DoubleCheck.provider(PermissionRequestsFactory.create(rxPermissionsModuleParam));
      this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // The intent factory depends only on the Application provider assigned on the line before.
      this.intentFactoryProvider = LazyProvider.create(applicationProvider);
      this.backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponentParam);
      this.userAccountInteractorProvider = new UserAccountInteractorProvider(appComponentParam);
      // Must stay above the location permission controller, the payment helper and the settings
      // presenter, which all take dialogPresenterProvider.
      this.dialogPresenterProvider = dagger.internal.DoubleCheck.provider(PipelineFactory.create(authModuleParam, intentFactoryProvider, backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider, appConfigurationProvider));
      // Seven inputs: the ActivityLocationModule, the three cached location and permission
      // bindings, SharedPreferences, the dialog presenter and analytics events, all assigned
      // above.
      this.locationPermissionControllerProvider = dagger.internal.DoubleCheck.provider(ProvideLocationPermissionControllerFactory.create(activityLocationModuleParam, locationManagerProvider, reactiveLocationProvider, rxPermissionsProvider, sharedPreferencesProvider, dialogPresenterProvider, analyticsEventsProvider));
      this.connectServiceProvider = new ConnectServiceProvider(appComponentParam);
      // An uncached Rx provider feeding the cached location provider on the next line; it needs
      // the permission controller and the location client already wired.
      this.rxLocationProviderProvider = RxLocationProviderFactory.create(locationPermissionControllerProvider, reactiveLocationProvider);
      this.locationProviderProvider = dagger.internal.DoubleCheck.provider(ProvideLocationProviderFactory.create(activityLocationModuleParam, rxLocationProviderProvider));
      // The history impl reads the Persister and is cached one step later through the module; the
      // places interactor impl then takes that cached history interactor.
      this.placesHistoryInteractorImplProvider = PlacesHistoryInteractorImplFactory.create(persisterProvider);
      this.placesHistoryInteractorProvider = dagger.internal.DoubleCheck.provider(ProvidePlacesHistoryInteractorFactory.create(mainScreenModuleParam, placesHistoryInteractorImplProvider));
      // Needs the connect service, the permission controller, the location provider and the cached
      // history interactor, all assigned above.
      this.placesInteractorImplProvider = PlacesInteractorImplFactory.create(connectServiceProvider, locationPermissionControllerProvider, locationProviderProvider, placesHistoryInteractorProvider);
      this.placesInteractorProvider = dagger.internal.DoubleCheck.provider(ProvidePlacesInteractorFactory.create(mainScreenModuleParam, placesInteractorImplProvider));
      this.paymentRepositoryProvider = new PaymentRepositoryProvider(appComponentParam);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
      // The PaymentModule combines the user session, analytics tracker, dialog presenter and
      // resources into a cached BraintreePaymentHelper.
      this.braintreePaymentHelperProvider = dagger.internal.DoubleCheck.provider(PaymentMethodsMapperFactory.create(paymentModuleParam, userSessionProvider, analyticsTrackerProvider, dialogPresenterProvider, resourcesProvider));
      // Thirteen providers, every one assigned above; left uncached because its only reader is the
      // cached journey interactor.
      this.routeBookingInteractorProvider = RouteBookingInteractorFactory.create(apiRepositoryProvider, connectServiceProvider, placesInteractorProvider, placesHistoryInteractorProvider, backendConfigurationInteractorProvider, rideRepositoryProvider, locationProviderProvider, paymentRepositoryProvider, braintreePaymentHelperProvider, userSessionProvider, analyticsEventsProvider, analyticsTrackerProvider, persisterProvider);
      this.journeyInteractorProvider = dagger.internal.DoubleCheck.provider(ProvideJourneyInteractorFactory.create(mainScreenModuleParam, routeBookingInteractorProvider));
      this.timePickerStateProvider = new TimePickerStateProvider(appComponentParam);
      this.callManagerProvider = new CallManagerProvider(appComponentParam);
      this.analyticsConsentStoreProvider = new AnalyticsConsentStoreProvider(appComponentParam);
      this.errorMapperProvider = new ErrorMapperProvider(appComponentParam);
      // Takes 23 providers, which is why it comes near the end: every field it reads has been
      // assigned by this point.
      this.mainScreenPresenterProvider = SettingsFactory.create(mainScreenProvider, bookingPresenterProvider, locationPermissionControllerProvider, journeyInteractorProvider, locationProviderProvider, rideRepositoryProvider, userAccountInteractorProvider, rideBookingInteractorProvider, timePickerStateProvider, placesInteractorProvider, backendConfigurationInteractorProvider, callManagerProvider, paymentRepositoryProvider, connectServiceProvider, userSessionProvider, analyticsConsentStoreProvider, analyticsEventsProvider, intentFactoryProvider, resourcesProvider, sharedPreferencesProvider, errorMapperProvider, dialogPresenterProvider, analyticsTrackerProvider);
      // Passes the settings presenter through the module into the cached contract.
      this.mainScreenContractProvider = dagger.internal.DoubleCheck.provider(ProvideMainScreenContractFactory.create(mainScreenModuleParam, mainScreenPresenterProvider));
      // Built from the PermissionsModule with the shared RxPermissions and SharedPreferences, and
      // cached.
      this.microphonePermissionHelperProvider = dagger.internal.DoubleCheck.provider(PreferenceStoreFactory.create(permissionsModuleParam, rxPermissionsProvider, sharedPreferencesProvider));
      // Uses only the PaymentModule; cached, so provideCardTypeIcons returns one instance per
      // component.
      this.cardTypeIconsProvider = dagger.internal.DoubleCheck.provider(PaymentModuleFactory.create(paymentModuleParam));
    }

    @Override
    public void inject(MainScreenActivity activity) {
      // The returned activity is ignored; its members are set in place.
      injectMainScreen(activity);
    }

    /**
     * Forwards to the AppComponent on every call with no caching, and a null answer throws
     * NullPointerException; every provide method down to provideTimeInteractor follows this
     * pattern.
     */
    @Override
    public CallManager provideAlertManager() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideAlertManager());
    }

    @Override
    public AppConfiguration provideEnvironment() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
    }

    @Override
    public Application provideApplication() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideApplication());
    }

    @Override
    public Resources provideResources() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideResources());
    }

    @Override
    public AccessibilityManager getAccessibilityManager() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAccessibilityManager());
    }

    @Override
    public ConnectService provideAuthService() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideAuthService());
    }

    @Override
    public Clock provideClock() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideClock());
    }

    @Override
    public RideRepository provideBookingRepository() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideBookingRepository());
    }

    @Override
    public BackendConfigurationInteractor provideErrorReporter() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideErrorReporter());
    }

    @Override
    public TimeLabelFormatter provideTaskTimeFormatter() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideTaskTimeFormatter());
    }

    @Override
    public ErrorMapper provideEventTracker() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
    }

    @Override
    public UserSession provideUserAccountPersister() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountPersister());
    }

    @Override
    public DataDependency provideEnvironmentProvider() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideEnvironmentProvider());
    }

    @Override
    public InputMethodManager provideInputMethodManager() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideInputMethodManager());
    }

    @Override
    public ApiUrlBuilder provideNetworkManager() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideNetworkManager());
    }

    @Override
    public AnalyticsEvents provideAnalyticsSender() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideAnalyticsSender());
    }

    @Override
    public PaymentRepository providePaymentsInteractor() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.providePaymentsInteractor());
    }

    @Override
    public UserAccountInteractor provideUserAccountRepository() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountRepository());
    }

    @Override
    public LeakCanaryPreferences provideLocalStorage() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideLocalStorage());
    }

    @Override
    public AnalyticsTracker provideFirebaseAnalyticsWrapper() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideFirebaseAnalyticsWrapper());
    }

    @Override
    public MarkerFactory provideResourceProvider() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideResourceProvider());
    }

    @Override
    public TimePickerState provideTimeInteractor() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideTimeInteractor());
    }

    /**
     * From here the provide methods read this component's own providers; each is
     * DoubleCheck-wrapped, so repeated calls return the object built on the first call.
     */
    @Override
    public DialogPresenter provideDialogPresenter() {
      return dialogPresenterProvider.get();
    }

    @Override
    public mainscreen.MainScreenView provideBookingPresenter() {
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

    // MainScreenComponent's properties, each the binding of the same type above.

    @Override
    public mainscreen.MainScreenView getMainScreenRouter() {
      // Getter names need not match their types, so go by the return type: this one returns the
      // cached booking presenter.
      return provideBookingPresenter();
    }

    @Override
    public Application getApplication() {
      return provideApplication();
    }

    @Override
    public RideRepository getBookingRepository() {
      return provideBookingRepository();
    }

    @Override
    public DialogPresenter getDataMapper() {
      return provideDialogPresenter();
    }

    @Override
    public CardTypeIcons getDiscountsRepository() {
      return provideCardTypeIcons();
    }

    @Override
    public CallManager getDialogHelper() {
      return provideAlertManager();
    }

    @Override
    public AnalyticsTracker getFirebaseAnalyticsWrapper() {
      return provideFirebaseAnalyticsWrapper();
    }

    @Override
    public InputMethodManager getInputMethodManager() {
      return provideInputMethodManager();
    }

    /**
     * Returns the UserSession from provideUserAccountPersister, not a location provider.
     */
    @Override
    public UserSession getLocationProvider() {
      return provideUserAccountPersister();
    }

    /**
     * Returns the cached LocationProvider.
     */
    @Override
    public LocationProvider getMainScreenPresenterFactory() {
      return provideLocationProvider();
    }

    @Override
    public DataDependency getMainScreenRouterFactory() {
      return provideEnvironmentProvider();
    }

    @Override
    public JourneyInteractor getMainScreenInteractor() {
      return provideJourneyInteractor();
    }

    @Override
    public LeakCanaryPreferences getMainScreenViewState() {
      return provideLocalStorage();
    }

    @Override
    public TimePickerState getMapCameraHelper() {
      return provideTimeInteractor();
    }

    @Override
    public TimeLabelFormatter getMapMarkersHelper() {
      return provideTaskTimeFormatter();
    }

    @Override
    public LocationPermissionController getMapStyleProvider() {
      return provideLocationPermissionController();
    }

    @Override
    public AppConfiguration getMarkerTheme() {
      return provideEnvironment();
    }

    @Override
    public PlacesInteractor getDefaultPlacesInteractor() {
      return providePlacesInteractor();
    }

    @Override
    public MicrophonePermissionHelper getNavigator() {
      return provideMicrophonePermissionHelper();
    }

    @Override
    public ConnectService getPermissionsHelper() {
      return provideAuthService();
    }

    @Override
    public UserAccountInteractor getPlacesHistorySource() {
      return provideUserAccountRepository();
    }

    @Override
    public BackendConfigurationInteractor getPlacesSource() {
      return provideErrorReporter();
    }

    @Override
    public RideBookingInteractor getUserFeedbackInteractor() {
      return provideRideBookingInteractor();
    }

    @Override
    public Resources getResources() {
      return provideResources();
    }

    /**
     * Returns the AppComponent's Clock, fetched anew on each call.
     */
    @Override
    public Clock getRideRepository() {
      return provideClock();
    }

    @Override
    public MarkerFactory getRouteMapItemsHelper() {
      return provideResourceProvider();
    }

    @Override
    public AnalyticsEvents getRouteMapItemsSource() {
      return provideAnalyticsSender();
    }

    @Override
    public ApiUrlBuilder getRouteStyle() {
      return provideNetworkManager();
    }

    @Override
    public PaymentRepository getUserSessionSource() {
      return providePaymentsInteractor();
    }

    @Override
    public ErrorMapper getVehicleSource() {
      return provideEventTracker();
    }

    /**
     * The navigator comes from the cached contract: the first inject builds it, and later
     * injections reuse it. The other two members are fetched from the AppComponent on each call,
     * and a null from either throws NullPointerException after the navigator has already been set.
     */
    private MainScreenActivity injectMainScreen(MainScreenActivity instance) {
      MainScreenActivityMembersInjector.injectNavigator(instance, mainScreenContractProvider.get());
      MainScreenActivityMembersInjector.injectLifecycle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideMainScreenLifecycleWrapper()));
      // The dialogs member receives the AppComponent's Persister, from the same method that
      // persisterProvider calls.
      MainScreenActivityMembersInjector.injectDialogs(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.providePersister()));
      return instance;
    }

    /**
     * Each nested provider keeps only the AppComponent and calls one of its methods on every
     * get(), so it caches nothing; a null result throws NullPointerException.
     */
    private static final class RideRepositoryProvider implements javax.inject.Provider<RideRepository> {
      private final AppComponent appComponent;

      RideRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public RideRepository get() {
        // provideBookingRepository calls the same AppComponent method, so the injected and the
        // exposed RideRepository come from one source.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideBookingRepository());
      }
    }

    private static final class ApiRepositoryProvider implements javax.inject.Provider<ApiRepository> {
      private final AppComponent appComponent;

      ApiRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public ApiRepository get() {
        // The ApiRepository comes from the AppComponent's provideSessionStore method, which no
        // provide method of this component exposes.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideSessionStore());
      }
    }

    private static final class AppConfigurationProvider implements javax.inject.Provider<AppConfiguration> {
      private final AppComponent appComponent;

      AppConfigurationProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AppConfiguration get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
      }
    }

    private static final class ClockProvider implements javax.inject.Provider<Clock> {
      private final AppComponent appComponent;

      ClockProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Clock get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideClock());
      }
    }

    private static final class PersisterProvider implements javax.inject.Provider<Persister> {
      private final AppComponent appComponent;

      PersisterProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Persister get() {
        // The same AppComponent method also supplies the activity's dialogs member in
        // injectMainScreen.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.providePersister());
      }
    }

    private static final class UserSessionProvider implements javax.inject.Provider<UserSession> {
      private final AppComponent appComponent;

      UserSessionProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public UserSession get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountPersister());
      }
    }

    private static final class ResourcesProvider implements javax.inject.Provider<Resources> {
      private final AppComponent appComponent;

      ResourcesProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Resources get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideResources());
      }
    }

    private static final class AnalyticsEventsProvider implements javax.inject.Provider<AnalyticsEvents> {
      private final AppComponent appComponent;

      AnalyticsEventsProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AnalyticsEvents get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideAnalyticsSender());
      }
    }

    private static final class SharedPreferencesProvider implements javax.inject.Provider<SharedPreferences> {
      private final AppComponent appComponent;

      SharedPreferencesProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public SharedPreferences get() {
        // These SharedPreferences feed the location permission controller, the microphone helper
        // and the settings presenter.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideSharedPreferences());
      }
    }

    private static final class ApplicationProvider implements javax.inject.Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public Application get() {
        // Read through LazyProvider to build the intent factory.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideApplication());
      }
    }

    private static final class BackendConfigurationInteractorProvider implements javax.inject.Provider<BackendConfigurationInteractor> {
      private final AppComponent appComponent;

      BackendConfigurationInteractorProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public BackendConfigurationInteractor get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideErrorReporter());
      }
    }

    private static final class UserAccountInteractorProvider implements javax.inject.Provider<UserAccountInteractor> {
      private final AppComponent appComponent;

      UserAccountInteractorProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public UserAccountInteractor get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountRepository());
      }
    }

    private static final class ConnectServiceProvider implements javax.inject.Provider<ConnectService> {
      private final AppComponent appComponent;

      ConnectServiceProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public ConnectService get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideAuthService());
      }
    }

    private static final class PaymentRepositoryProvider implements javax.inject.Provider<PaymentRepository> {
      private final AppComponent appComponent;

      PaymentRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public PaymentRepository get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.providePaymentsInteractor());
      }
    }

    private static final class AnalyticsTrackerProvider implements javax.inject.Provider<AnalyticsTracker> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AnalyticsTracker get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideFirebaseAnalyticsWrapper());
      }
    }

    private static final class TimePickerStateProvider implements javax.inject.Provider<TimePickerState> {
      private final AppComponent appComponent;

      TimePickerStateProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public TimePickerState get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideTimeInteractor());
      }
    }

    private static final class CallManagerProvider implements javax.inject.Provider<CallManager> {
      private final AppComponent appComponent;

      CallManagerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public CallManager get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideAlertManager());
      }
    }

    private static final class AnalyticsConsentStoreProvider implements javax.inject.Provider<AnalyticsConsentStore> {
      private final AppComponent appComponent;

      AnalyticsConsentStoreProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public AnalyticsConsentStore get() {
        // The AnalyticsConsentStore comes from the AppComponent's provideNavigator method; its
        // only reader is the settings presenter.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideNavigator());
      }
    }

    private static final class ErrorMapperProvider implements javax.inject.Provider<ErrorMapper> {
      private final AppComponent appComponent;

      ErrorMapperProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public ErrorMapper get() {
        // provideEventTracker backs both this provider and the component's own provideEventTracker
        // and getVehicleSource.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
      }
    }
  }
}
