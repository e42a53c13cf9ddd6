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
import kd.e_2;
import login.UserSession;
import mainscreen.MainScreenView;
import app.dialog.DialogPresenter;
import vo.a_2;

/**
 * Produces MainScreenPresenter instances, a new one on each get(), from twenty-three suppliers
 * that are stored unresolved.
 */
public final class SettingsFactory implements e_2<MainScreenPresenter> {
  /**
   * This is fully qualified because the simple name MainScreenView is already imported from the
   * mainscreen package. appState and configReader carry two different MainScreenView types, so
   * their slots must not be swapped.
   */
  private final a_2<mainscreen.injection.MainScreenView> appState;

  private final a_2<MainScreenView> configReader;

  private final a_2<LocationPermissionController> localeHelper;

  private final a_2<JourneyInteractor> sessionTracker;

  private final a_2<LocationProvider> localeStore;

  private final a_2<RideRepository> featureFlags;

  private final a_2<UserAccountInteractor> mapper;

  private final a_2<RideBookingInteractor> settingsCache;

  private final a_2<TimePickerState> themeProvider;

  private final a_2<PlacesInteractor> tokenStore;

  private final a_2<BackendConfigurationInteractor> orderService;

  private final a_2<CallManager> notificationService;

  private final a_2<PaymentRepository> paymentGateway;

  private final a_2<ConnectService> cacheStore;

  private final a_2<UserSession> userSession;

  private final a_2<AnalyticsConsentStore> crashReporter;

  private final a_2<AnalyticsEvents> networkClient;

  private final a_2<IntentFactory> sessionManager;

  /**
   * Resources and SharedPreferences arrive through suppliers like every other dependency, so each
   * get() calls those suppliers again.
   */
  private final a_2<Resources> resources;

  private final a_2<SharedPreferences> sharedPreferences;

  private final a_2<ErrorMapper> analytics;

  private final a_2<DialogPresenter> eventBus;

  /**
   * Names do not track types here either: clock carries an AnalyticsTracker, crashReporter an
   * AnalyticsConsentStore and themeProvider a TimePickerState.
   */
  private final a_2<AnalyticsTracker> clock;

  /**
   * The parameter order must match create, newInstance and the MainScreenPresenter constructor,
   * because every value is passed by position. A null supplier is not rejected here and fails only
   * inside get().
   */
  public SettingsFactory(
      a_2<mainscreen.injection.MainScreenView> appState,
      a_2<MainScreenView> configReader,
      a_2<LocationPermissionController> localeHelper,
      a_2<JourneyInteractor> sessionTracker,
      a_2<LocationProvider> localeStore,
      a_2<RideRepository> featureFlags,
      a_2<UserAccountInteractor> mapper,
      a_2<RideBookingInteractor> settingsCache,
      a_2<TimePickerState> themeProvider,
      a_2<PlacesInteractor> tokenStore,
      a_2<BackendConfigurationInteractor> orderService,
      a_2<CallManager> notificationService,
      a_2<PaymentRepository> paymentGateway,
      a_2<ConnectService> cacheStore,
      a_2<UserSession> userSession,
      a_2<AnalyticsConsentStore> crashReporter,
      a_2<AnalyticsEvents> networkClient,
      a_2<IntentFactory> sessionManager,
      a_2<Resources> resources,
      a_2<SharedPreferences> sharedPreferences,
      a_2<ErrorMapper> analytics,
      a_2<DialogPresenter> eventBus,
      a_2<AnalyticsTracker> clock) {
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
    // The suppliers are called left to right in declaration order. If one throws, the ones before
    // it have already been called and no presenter is returned.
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
   * Equivalent to the constructor. Both parameter lists have to change together.
   */
  public static SettingsFactory create(
      a_2<mainscreen.injection.MainScreenView> appState,
      a_2<MainScreenView> configReader,
      a_2<LocationPermissionController> localeHelper,
      a_2<JourneyInteractor> sessionTracker,
      a_2<LocationProvider> localeStore,
      a_2<RideRepository> featureFlags,
      a_2<UserAccountInteractor> mapper,
      a_2<RideBookingInteractor> settingsCache,
      a_2<TimePickerState> themeProvider,
      a_2<PlacesInteractor> tokenStore,
      a_2<BackendConfigurationInteractor> orderService,
      a_2<CallManager> notificationService,
      a_2<PaymentRepository> paymentGateway,
      a_2<ConnectService> cacheStore,
      a_2<UserSession> userSession,
      a_2<AnalyticsConsentStore> crashReporter,
      a_2<AnalyticsEvents> networkClient,
      a_2<IntentFactory> sessionManager,
      a_2<Resources> resources,
      a_2<SharedPreferences> sharedPreferences,
      a_2<ErrorMapper> analytics,
      a_2<DialogPresenter> eventBus,
      a_2<AnalyticsTracker> clock) {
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
   * Builds the presenter directly from resolved instances, with no supplier involved.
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
