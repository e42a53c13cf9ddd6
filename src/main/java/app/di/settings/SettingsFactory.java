/*
 * Produces MainScreenPresenter objects for dependency injection from twenty-three providers. The
 * constructor only stores them. Nothing is resolved until get(), which calls each provider once,
 * in declaration order, and passes the values to newInstance, which constructs a new presenter.
 * create mirrors the constructor, and newInstance accepts ready-made values, so the presenter can
 * also be built without any providers. Each get() yields a distinct presenter; whether its
 * dependencies are shared with other presenters depends on what each provider returns.
 */
package app.di.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.analytics.AnalyticsEvents;
import app.analytics3.AnalyticsTracker;
import analytics.consent.AnalyticsConsentStore;
import app.booking.RideRepository;
import app.booking2.JourneyInteractor;
import app.booking2.PlacesInteractor;
import app.booking2.RideBookingInteractor;
import app.call2.CallManager;
import app.connect.api.ConnectService;
import app.detail.di.BackendConfigurationInteractor;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.location.LocationPermissionController;
import app.location.LocationProvider;
import app.support.IntentFactory;
import timepicker.TimePickerState;
import dagger.internal.Factory;
import login.UserSession;
import mainscreen.MainScreenView;
import app.dialog.DialogPresenter;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<MainScreenPresenter> {
  /**
   * Two different MainScreenView types are injected. This one is written fully qualified because
   * the simple name is already taken by the imported mainscreen.MainScreenView used for
   * configReader.
   */
  private final Provider<mainscreen.injection.MainScreenView> appState;

  private final Provider<MainScreenView> configReader;

  private final Provider<LocationPermissionController> localeHelper;

  /**
   * Field names here do not describe their types (sessionTracker holds a JourneyInteractor, clock
   * an AnalyticsTracker, crashReporter an AnalyticsConsentStore). Read each field by its type and
   * its place in the argument lists.
   */
  private final Provider<JourneyInteractor> sessionTracker;

  private final Provider<LocationProvider> localeStore;

  private final Provider<RideRepository> featureFlags;

  /**
   * The UserAccountInteractor, BackendConfigurationInteractor, ErrorMapper and DialogPresenter
   * types injected here are also taken by the edit-password, web-view and side-menu factories,
   * each through its own provider.
   */
  private final Provider<UserAccountInteractor> mapper;

  private final Provider<RideBookingInteractor> settingsCache;

  private final Provider<TimePickerState> themeProvider;

  private final Provider<PlacesInteractor> tokenStore;

  private final Provider<BackendConfigurationInteractor> orderService;

  private final Provider<CallManager> notificationService;

  private final Provider<PaymentRepository> paymentGateway;

  private final Provider<ConnectService> cacheStore;

  private final Provider<UserSession> userSession;

  private final Provider<AnalyticsConsentStore> crashReporter;

  private final Provider<AnalyticsEvents> networkClient;

  private final Provider<IntentFactory> sessionManager;

  private final Provider<Resources> resources;

  /**
   * SharedPreferences and Resources are passed through unchanged, so the presenter receives these
   * Android framework objects straight from the injection graph.
   */
  private final Provider<SharedPreferences> sharedPreferences;

  private final Provider<ErrorMapper> analytics;

  private final Provider<DialogPresenter> eventBus;

  private final Provider<AnalyticsTracker> clock;

  public SettingsFactory(
      Provider<mainscreen.injection.MainScreenView> appState,
      Provider<MainScreenView> configReader,
      Provider<LocationPermissionController> localeHelper,
      Provider<JourneyInteractor> sessionTracker,
      Provider<LocationProvider> localeStore,
      Provider<RideRepository> featureFlags,
      Provider<UserAccountInteractor> mapper,
      Provider<RideBookingInteractor> settingsCache,
      Provider<TimePickerState> themeProvider,
      Provider<PlacesInteractor> tokenStore,
      Provider<BackendConfigurationInteractor> orderService,
      Provider<CallManager> notificationService,
      Provider<PaymentRepository> paymentGateway,
      Provider<ConnectService> cacheStore,
      Provider<UserSession> userSession,
      Provider<AnalyticsConsentStore> crashReporter,
      Provider<AnalyticsEvents> networkClient,
      Provider<IntentFactory> sessionManager,
      Provider<Resources> resources,
      Provider<SharedPreferences> sharedPreferences,
      Provider<ErrorMapper> analytics,
      Provider<DialogPresenter> eventBus,
      Provider<AnalyticsTracker> clock) {
    // Assignment only: no provider is called and no argument is checked for null here. A provider
    // that fails therefore shows up only when get() runs.
    this.appState = appState;
    this.configReader = configReader;
    this.localeHelper = localeHelper;
    this.sessionTracker = sessionTracker;
    this.localeStore = localeStore;
    this.featureFlags = featureFlags;
    this.mapper = mapper;
    this.settingsCache = settingsCache;
    this.themeProvider = themeProvider;
    this.tokenStore = tokenStore;
    this.orderService = orderService;
    this.notificationService = notificationService;
    this.paymentGateway = paymentGateway;
    this.cacheStore = cacheStore;
    this.userSession = userSession;
    this.crashReporter = crashReporter;
    this.networkClient = networkClient;
    this.sessionManager = sessionManager;
    this.resources = resources;
    this.sharedPreferences = sharedPreferences;
    this.analytics = analytics;
    this.eventBus = eventBus;
    this.clock = clock;
  }

  @Override
  public MainScreenPresenter get() {
    // Arguments are evaluated left to right, so providers resolve from appState through clock. If
    // one throws, the values already obtained are dropped and no presenter is created.
    return newInstance(
        appState.get(),
        configReader.get(),
        localeHelper.get(),
        sessionTracker.get(),
        localeStore.get(),
        featureFlags.get(),
        mapper.get(),
        settingsCache.get(),
        themeProvider.get(),
        tokenStore.get(),
        orderService.get(),
        notificationService.get(),
        paymentGateway.get(),
        cacheStore.get(),
        userSession.get(),
        crashReporter.get(),
        networkClient.get(),
        sessionManager.get(),
        resources.get(),
        sharedPreferences.get(),
        analytics.get(),
        eventBus.get(),
        clock.get());
  }

  /**
   * Static counterpart of the constructor with the same 23 parameters in the same order. It lets
   * callers obtain a factory through a method call instead of new.
   */
  public static SettingsFactory create(
      Provider<mainscreen.injection.MainScreenView> appState,
      Provider<MainScreenView> configReader,
      Provider<LocationPermissionController> localeHelper,
      Provider<JourneyInteractor> sessionTracker,
      Provider<LocationProvider> localeStore,
      Provider<RideRepository> featureFlags,
      Provider<UserAccountInteractor> mapper,
      Provider<RideBookingInteractor> settingsCache,
      Provider<TimePickerState> themeProvider,
      Provider<PlacesInteractor> tokenStore,
      Provider<BackendConfigurationInteractor> orderService,
      Provider<CallManager> notificationService,
      Provider<PaymentRepository> paymentGateway,
      Provider<ConnectService> cacheStore,
      Provider<UserSession> userSession,
      Provider<AnalyticsConsentStore> crashReporter,
      Provider<AnalyticsEvents> networkClient,
      Provider<IntentFactory> sessionManager,
      Provider<Resources> resources,
      Provider<SharedPreferences> sharedPreferences,
      Provider<ErrorMapper> analytics,
      Provider<DialogPresenter> eventBus,
      Provider<AnalyticsTracker> clock) {
    // All 23 parameter types are distinct, so a reordered argument here fails to compile instead
    // of wiring the wrong provider into a field.
    return new SettingsFactory(
        appState,
        configReader,
        localeHelper,
        sessionTracker,
        localeStore,
        featureFlags,
        mapper,
        settingsCache,
        themeProvider,
        tokenStore,
        orderService,
        notificationService,
        paymentGateway,
        cacheStore,
        userSession,
        crashReporter,
        networkClient,
        sessionManager,
        resources,
        sharedPreferences,
        analytics,
        eventBus,
        clock);
  }

  /**
   * Takes already-resolved values instead of providers. get() is a thin wrapper that resolves and
   * forwards to it, which keeps construction in one place.
   */
  public static MainScreenPresenter newInstance(
      mainscreen.injection.MainScreenView appState,
      MainScreenView configReader,
      LocationPermissionController localeHelper,
      JourneyInteractor sessionTracker,
      LocationProvider localeStore,
      RideRepository featureFlags,
      UserAccountInteractor mapper,
      RideBookingInteractor settingsCache,
      TimePickerState themeProvider,
      PlacesInteractor tokenStore,
      BackendConfigurationInteractor orderService,
      CallManager notificationService,
      PaymentRepository paymentGateway,
      ConnectService cacheStore,
      UserSession userSession,
      AnalyticsConsentStore crashReporter,
      AnalyticsEvents networkClient,
      IntentFactory sessionManager,
      Resources resources,
      SharedPreferences sharedPreferences,
      ErrorMapper analytics,
      DialogPresenter eventBus,
      AnalyticsTracker clock) {
    // Builds a new presenter on each call and keeps no reference to it, so the factory holds no
    // per-presenter state.
    return new MainScreenPresenter(
        appState,
        configReader,
        localeHelper,
        sessionTracker,
        localeStore,
        featureFlags,
        mapper,
        settingsCache,
        themeProvider,
        tokenStore,
        orderService,
        notificationService,
        paymentGateway,
        cacheStore,
        userSession,
        crashReporter,
        networkClient,
        sessionManager,
        resources,
        sharedPreferences,
        analytics,
        eventBus,
        clock);
  }
}
