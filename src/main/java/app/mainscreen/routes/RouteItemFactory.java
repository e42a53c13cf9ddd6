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
import kd.e_2;
import login.UserSession;
import mainscreen.MainScreenView;
import account.network.UserAccountInteractor;
import timepicker.Clock;
import timepicker.TimePickerState;
import vo.a_2;
import config.AppConfiguration;

/**
 * Builds a NormalRoutePresenter from eighteen providers. Nothing is cached here, so every get call
 * produces a new presenter.
 */
public final class RouteItemFactory implements e_2<NormalRoutePresenter> {
  private final a_2<RouteItemView> routeItemView;

  /**
   * Field names here do not track the types they hold. Go by the type parameter when rewiring,
   * because every argument list below is positional.
   */
  private final a_2<MainScreenView> userRepository;

  private final a_2<JourneyInteractor> accountService;

  private final a_2<CalendarMapper<String>> stringSupplier;

  private final a_2<RideRequestDisclaimerMapper> locationProvider;

  private final a_2<IntermodalDisclaimerMapper> analyticsTracker;

  private final a_2<ErrorMapper> networkStatus;

  private final a_2<DialogPresenter> httpClient;

  private final a_2<AnalyticsEvents> preferences;

  private final a_2<UserSession> eventBus;

  private final a_2<UserAccountInteractor> cryptoHelper;

  private final a_2<TimePickerState> tripProvider;

  private final a_2<AppConfiguration> paymentProvider;

  private final a_2<IntentFactory> userProvider;

  private final a_2<Resources> resources;

  private final a_2<PaymentRepository> sessionProvider;

  private final a_2<Clock> dialogProvider;

  private final a_2<MicrophonePermissionHelper> clockProvider;

  /**
   * Only stores the providers. None of them is asked for a value until get runs.
   */
  public RouteItemFactory(
      a_2<RouteItemView> routeItemView,
      a_2<MainScreenView> userRepository,
      a_2<JourneyInteractor> accountService,
      a_2<CalendarMapper<String>> stringSupplier,
      a_2<RideRequestDisclaimerMapper> locationProvider,
      a_2<IntermodalDisclaimerMapper> analyticsTracker,
      a_2<ErrorMapper> networkStatus,
      a_2<DialogPresenter> httpClient,
      a_2<AnalyticsEvents> preferences,
      a_2<UserSession> eventBus,
      a_2<UserAccountInteractor> cryptoHelper,
      a_2<TimePickerState> tripProvider,
      a_2<AppConfiguration> paymentProvider,
      a_2<IntentFactory> userProvider,
      a_2<Resources> resources,
      a_2<PaymentRepository> sessionProvider,
      a_2<Clock> dialogProvider,
      a_2<MicrophonePermissionHelper> clockProvider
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
   * Static counterpart of the constructor. It takes the same arguments in the same order.
   */
  public static RouteItemFactory create(
      a_2<RouteItemView> routeItemView,
      a_2<MainScreenView> userRepository,
      a_2<JourneyInteractor> accountService,
      a_2<CalendarMapper<String>> stringSupplier,
      a_2<RideRequestDisclaimerMapper> locationProvider,
      a_2<IntermodalDisclaimerMapper> analyticsTracker,
      a_2<ErrorMapper> networkStatus,
      a_2<DialogPresenter> httpClient,
      a_2<AnalyticsEvents> preferences,
      a_2<UserSession> eventBus,
      a_2<UserAccountInteractor> cryptoHelper,
      a_2<TimePickerState> tripProvider,
      a_2<AppConfiguration> paymentProvider,
      a_2<IntentFactory> userProvider,
      a_2<Resources> resources,
      a_2<PaymentRepository> sessionProvider,
      a_2<Clock> dialogProvider,
      a_2<MicrophonePermissionHelper> clockProvider
  ) {
    return new RouteItemFactory(routeItemView, userRepository, accountService, stringSupplier, locationProvider, analyticsTracker, networkStatus, httpClient, preferences, eventBus, cryptoHelper, tripProvider, paymentProvider, userProvider, resources, sessionProvider, dialogProvider, clockProvider);
  }

  /**
   * Arguments reach the NormalRoutePresenter constructor in exactly this order. All eighteen types
   * differ, so a swap is caught at compile time only while the presenter's parameters use these
   * same types.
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
    // Resolves all eighteen providers left to right on every call, even for values the presenter
    // may never use. If one provider throws, the presenter is not constructed.
    return newInstance(routeItemView.get(), userRepository.get(), accountService.get(), stringSupplier.get(), locationProvider.get(), analyticsTracker.get(), networkStatus.get(), httpClient.get(), preferences.get(), eventBus.get(), cryptoHelper.get(), tripProvider.get(), paymentProvider.get(), userProvider.get(), resources.get(), sessionProvider.get(), dialogProvider.get(), clockProvider.get());
  }
}
