/*
 * Builds a NormalRoutePresenter from eighteen dependencies, ranging from the route item and main
 * screen views through mappers, session, account and time-picker state to resources, clock and
 * microphone permission helper. The constructor and create only store eighteen providers. get
 * reads every provider once in a fixed order and passes the values to newInstance, which calls the
 * presenter constructor positionally. Nothing is cached here, so whether repeated get calls share
 * dependencies is decided by the providers the caller supplies.
 */
package app.mainscreen.routes;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.audio.MicrophonePermissionHelper;
import app.booking2.JourneyInteractor;
import app.dialog.DialogPresenter;
import app.di.config.IntermodalDisclaimerMapper;
import app.di.config.RideRequestDisclaimerMapper;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.support.IntentFactory;
import app.timepicker2.CalendarMapper;
import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemView;
import dagger.internal.Factory;
import login.UserSession;
import mainscreen.MainScreenView;
import account.network.UserAccountInteractor;
import timepicker.Clock;
import timepicker.TimePickerState;
import javax.inject.Provider;
import config.AppConfiguration;

/**
 * As a Factory it can be held wherever a Provider of NormalRoutePresenter is expected.
 */
public final class RouteItemFactory implements Factory<NormalRoutePresenter> {
  /**
   * Supplies the first presenter argument, the RouteItemView.
   */
  private final Provider<RouteItemView> routeItemView;

  /**
   * Holds the MainScreenView provider, which is passed second; each field keeps the provider of
   * its declared type.
   */
  private final Provider<MainScreenView> userRepository;

  private final Provider<JourneyInteractor> accountService;

  /**
   * Generic mapper typed to String, passed fourth to the presenter.
   */
  private final Provider<CalendarMapper<String>> stringSupplier;

  private final Provider<RideRequestDisclaimerMapper> locationProvider;

  private final Provider<IntermodalDisclaimerMapper> analyticsTracker;

  private final Provider<ErrorMapper> networkStatus;

  private final Provider<DialogPresenter> httpClient;

  private final Provider<AnalyticsEvents> preferences;

  private final Provider<UserSession> eventBus;

  private final Provider<UserAccountInteractor> cryptoHelper;

  private final Provider<TimePickerState> tripProvider;

  private final Provider<AppConfiguration> paymentProvider;

  private final Provider<IntentFactory> userProvider;

  /**
   * Android Resources, passed fifteenth to the presenter.
   */
  private final Provider<Resources> resources;

  private final Provider<PaymentRepository> sessionProvider;

  private final Provider<Clock> dialogProvider;

  /**
   * MicrophonePermissionHelper provider, the last presenter argument.
   */
  private final Provider<MicrophonePermissionHelper> clockProvider;

  /**
   * The providers are stored in the order received, and get later reads them in that same order.
   */
  public RouteItemFactory(
      Provider<RouteItemView> routeItemView,
      Provider<MainScreenView> userRepository,
      Provider<JourneyInteractor> accountService,
      Provider<CalendarMapper<String>> stringSupplier,
      Provider<RideRequestDisclaimerMapper> locationProvider,
      Provider<IntermodalDisclaimerMapper> analyticsTracker,
      Provider<ErrorMapper> networkStatus,
      Provider<DialogPresenter> httpClient,
      Provider<AnalyticsEvents> preferences,
      Provider<UserSession> eventBus,
      Provider<UserAccountInteractor> cryptoHelper,
      Provider<TimePickerState> tripProvider,
      Provider<AppConfiguration> paymentProvider,
      Provider<IntentFactory> userProvider,
      Provider<Resources> resources,
      Provider<PaymentRepository> sessionProvider,
      Provider<Clock> dialogProvider,
      Provider<MicrophonePermissionHelper> clockProvider
  ) {
    this.routeItemView = routeItemView;
    this.userRepository = userRepository;
    this.accountService = accountService;
    this.stringSupplier = stringSupplier;
    this.locationProvider = locationProvider;
    this.analyticsTracker = analyticsTracker;
    this.networkStatus = networkStatus;
    this.httpClient = httpClient;
    this.preferences = preferences;
    this.eventBus = eventBus;
    this.cryptoHelper = cryptoHelper;
    this.tripProvider = tripProvider;
    this.paymentProvider = paymentProvider;
    this.userProvider = userProvider;
    this.resources = resources;
    this.sessionProvider = sessionProvider;
    this.dialogProvider = dialogProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Static entry point with the same parameter list as the constructor; each call returns a new
   * factory.
   */
  public static RouteItemFactory create(
      Provider<RouteItemView> routeItemView,
      Provider<MainScreenView> userRepository,
      Provider<JourneyInteractor> accountService,
      Provider<CalendarMapper<String>> stringSupplier,
      Provider<RideRequestDisclaimerMapper> locationProvider,
      Provider<IntermodalDisclaimerMapper> analyticsTracker,
      Provider<ErrorMapper> networkStatus,
      Provider<DialogPresenter> httpClient,
      Provider<AnalyticsEvents> preferences,
      Provider<UserSession> eventBus,
      Provider<UserAccountInteractor> cryptoHelper,
      Provider<TimePickerState> tripProvider,
      Provider<AppConfiguration> paymentProvider,
      Provider<IntentFactory> userProvider,
      Provider<Resources> resources,
      Provider<PaymentRepository> sessionProvider,
      Provider<Clock> dialogProvider,
      Provider<MicrophonePermissionHelper> clockProvider
  ) {
    return new RouteItemFactory(routeItemView, userRepository, accountService, stringSupplier, locationProvider, analyticsTracker, networkStatus, httpClient, preferences, eventBus, cryptoHelper, tripProvider, paymentProvider, userProvider, resources, sessionProvider, dialogProvider, clockProvider);
  }

  /**
   * Static path for callers that already hold all eighteen values; they are forwarded to the
   * NormalRoutePresenter constructor in the order declared here.
   */
  public static NormalRoutePresenter newInstance(
      RouteItemView routeItemView,
      MainScreenView userRepository,
      JourneyInteractor accountService,
      CalendarMapper<String> stringSupplier,
      RideRequestDisclaimerMapper locationProvider,
      IntermodalDisclaimerMapper analyticsTracker,
      ErrorMapper networkStatus,
      DialogPresenter httpClient,
      AnalyticsEvents preferences,
      UserSession eventBus,
      UserAccountInteractor cryptoHelper,
      TimePickerState tripProvider,
      AppConfiguration paymentProvider,
      IntentFactory userProvider,
      Resources resources,
      PaymentRepository sessionProvider,
      Clock dialogProvider,
      MicrophonePermissionHelper clockProvider
  ) {
    return new NormalRoutePresenter(routeItemView, userRepository, accountService, stringSupplier, locationProvider, analyticsTracker, networkStatus, httpClient, preferences, eventBus, cryptoHelper, tripProvider, paymentProvider, userProvider, resources, sessionProvider, dialogProvider, clockProvider);
  }

  @Override
  public NormalRoutePresenter get() {
    // Java evaluates these arguments left to right, so routeItemView is read first and
    // clockProvider last; if any provider throws, no presenter is built.
    return newInstance(routeItemView.get(), userRepository.get(), accountService.get(), stringSupplier.get(), locationProvider.get(), analyticsTracker.get(), networkStatus.get(), httpClient.get(), preferences.get(), eventBus.get(), cryptoHelper.get(), tripProvider.get(), paymentProvider.get(), userProvider.get(), resources.get(), sessionProvider.get(), dialogProvider.get(), clockProvider.get());
  }
}
