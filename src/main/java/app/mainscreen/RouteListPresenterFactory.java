/*
 * Creates a RoutesPresenter for Dagger from nineteen dependencies. The constructor or create
 * stores a provider for each one. Each get() asks every provider once, in field order, and passes
 * the results to newInstance, which hands them unchanged to the RoutesPresenter constructor. Two
 * dependencies are generic: a route results mapper producing a List of RouteModel and a
 * CalendarMapper over String, and their type arguments must match exactly at compile time. No
 * presenter is cached, so each get() builds a fresh one.
 */
package app.mainscreen;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;

import app.audio.MicrophonePermissionHelper;

import app.booking2.JourneyInteractor;

import config.AppConfiguration;

import app.di.config.IntermodalDisclaimerMapper;
import app.di.config.RideRequestDisclaimerMapper;

import app.dialog.DialogPresenter;

import app.errors.ErrorMapper;

import app.header.di.PaymentRepository;

import app.support.IntentFactory;

import app.timepicker2.CalendarMapper;

import account.network.UserAccountInteractor;

import dagger.internal.Factory;

import io.dortatia.connect.data.routes.BaseRouteResultsMapper;
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel;
import io.dortatia.connect.mainScreen.features.routes.view.RouteResultsView;

import java.util.List;

import javax.inject.Provider;

import login.UserSession;

import mainscreen.MainScreenView;

import timepicker.Clock;
import timepicker.TimePickerState;

/**
 * As a Dagger Factory, this class also serves as a Provider of RoutesPresenter.
 */
public final class RouteListPresenterFactory implements Factory<RoutesPresenter> {
  
  /**
   * The names here do not describe the types held: for instance, rideRepository holds the
   * TimePickerState provider and imageLoader holds the MicrophonePermissionHelper provider. Only
   * the position in the constructor and in get() decides where each value lands.
   */
  private final Provider<RouteResultsView> create;
  private final Provider<MainScreenView> routeRepository;
  private final Provider<JourneyInteractor> newInstance;
  /**
   * The full generic type is kept, so the provider yields a mapper whose output is a List of
   * RouteModel; a provider with different type arguments would not be accepted here.
   */
  private final Provider<BaseRouteResultsMapper<List<RouteModel>>> resultsMapper;
  private final Provider<CalendarMapper<String>> stringSource;
  private final Provider<RideRequestDisclaimerMapper> routeStateSource;
  private final Provider<IntermodalDisclaimerMapper> routeDetailsState;
  private final Provider<ErrorMapper> sessionStore;
  private final Provider<DialogPresenter> scheduler;
  private final Provider<AnalyticsEvents> analyticsTracker;
  private final Provider<UserSession> userRepository;
  private final Provider<UserAccountInteractor> profileDataSource;
  private final Provider<TimePickerState> rideRepository;
  private final Provider<AppConfiguration> preferencesStore;
  private final Provider<IntentFactory> navigationHelper;
  private final Provider<Resources> resources;
  private final Provider<PaymentRepository> networkMonitor;
  private final Provider<Clock> configSource;
  private final Provider<MicrophonePermissionHelper> imageLoader;
  
  /**
   * There are no null checks: a null provider is stored as is and surfaces as a
   * NullPointerException only when get() calls it.
   */
  public RouteListPresenterFactory(
      Provider<RouteResultsView> create, 
      Provider<MainScreenView> routeRepository, 
      Provider<JourneyInteractor> newInstance, 
      Provider<BaseRouteResultsMapper<List<RouteModel>>> resultsMapper, 
      Provider<CalendarMapper<String>> stringSource, 
      Provider<RideRequestDisclaimerMapper> routeStateSource, 
      Provider<IntermodalDisclaimerMapper> routeDetailsState, 
      Provider<ErrorMapper> sessionStore, 
      Provider<DialogPresenter> scheduler, 
      Provider<AnalyticsEvents> analyticsTracker, 
      Provider<UserSession> userRepository, 
      Provider<UserAccountInteractor> profileDataSource, 
      Provider<TimePickerState> rideRepository, 
      Provider<AppConfiguration> preferencesStore, 
      Provider<IntentFactory> navigationHelper, 
      Provider<Resources> resources, 
      Provider<PaymentRepository> networkMonitor, 
      Provider<Clock> configSource, 
      Provider<MicrophonePermissionHelper> imageLoader) {
    this.create = create;
    this.routeRepository = routeRepository;
    this.newInstance = newInstance;
    this.resultsMapper = resultsMapper;
    this.stringSource = stringSource;
    this.routeStateSource = routeStateSource;
    this.routeDetailsState = routeDetailsState;
    this.sessionStore = sessionStore;
    this.scheduler = scheduler;
    this.analyticsTracker = analyticsTracker;
    this.userRepository = userRepository;
    this.profileDataSource = profileDataSource;
    this.rideRepository = rideRepository;
    this.preferencesStore = preferencesStore;
    this.navigationHelper = navigationHelper;
    this.resources = resources;
    this.networkMonitor = networkMonitor;
    this.configSource = configSource;
    this.imageLoader = imageLoader;
  }
  
  
  /**
   * A static twin of the constructor, with parameter names that follow the dependency types; the
   * argument order matches the fields.
   */
  public static RouteListPresenterFactory create(
      Provider<RouteResultsView> routeResultsView, 
      Provider<MainScreenView> mainScreenView, 
      Provider<JourneyInteractor> journeyInteractor, 
      Provider<BaseRouteResultsMapper<List<RouteModel>>> resultsMapper, 
      Provider<CalendarMapper<String>> calendarMapper, 
      Provider<RideRequestDisclaimerMapper> rideRequestDisclaimerMapper, 
      Provider<IntermodalDisclaimerMapper> intermodalDisclaimerMapper, 
      Provider<ErrorMapper> errorMapper, 
      Provider<DialogPresenter> dialogPresenter, 
      Provider<AnalyticsEvents> analyticsEvents, 
      Provider<UserSession> userSession, 
      Provider<UserAccountInteractor> userAccountInteractor, 
      Provider<TimePickerState> timePickerState, 
      Provider<AppConfiguration> appConfiguration, 
      Provider<IntentFactory> intentFactory, 
      Provider<Resources> resources, 
      Provider<PaymentRepository> paymentRepository, 
      Provider<Clock> clock, 
      Provider<MicrophonePermissionHelper> microphonePermissionHelper) {
    return new RouteListPresenterFactory(
        routeResultsView, 
         mainScreenView, 
         journeyInteractor, 
         resultsMapper, 
         calendarMapper, 
         rideRequestDisclaimerMapper, 
         intermodalDisclaimerMapper, 
         errorMapper, 
         dialogPresenter, 
         analyticsEvents, 
         userSession, 
         userAccountInteractor, 
         timePickerState, 
         appConfiguration, 
         intentFactory, 
         resources, 
         paymentRepository, 
         clock, 
         microphonePermissionHelper);
  }
  
  
  /**
   * Lets a caller build the presenter from ready objects without any provider. Values, null
   * included, pass through unchanged.
   */
  public static RoutesPresenter newInstance(
      RouteResultsView routeResultsView, 
      MainScreenView mainScreenView, 
      JourneyInteractor journeyInteractor, 
      BaseRouteResultsMapper<List<RouteModel>> resultsMapper, 
      CalendarMapper<String> calendarMapper, 
      RideRequestDisclaimerMapper rideRequestDisclaimerMapper, 
      IntermodalDisclaimerMapper intermodalDisclaimerMapper, 
      ErrorMapper errorMapper, 
      DialogPresenter dialogPresenter, 
      AnalyticsEvents analyticsEvents, 
      UserSession userSession, 
      UserAccountInteractor userAccountInteractor, 
      TimePickerState timePickerState, 
      AppConfiguration appConfiguration, 
      IntentFactory intentFactory, 
      Resources resources, 
      PaymentRepository paymentRepository, 
      Clock clock, 
      MicrophonePermissionHelper microphonePermissionHelper) {
    return new RoutesPresenter(
        routeResultsView, 
         mainScreenView, 
         journeyInteractor, 
         resultsMapper, 
         calendarMapper, 
         rideRequestDisclaimerMapper, 
         intermodalDisclaimerMapper, 
         errorMapper, 
         dialogPresenter, 
         analyticsEvents, 
         userSession, 
         userAccountInteractor, 
         timePickerState, 
         appConfiguration, 
         intentFactory, 
         resources, 
         paymentRepository, 
         clock, 
         microphonePermissionHelper);
  }
  
  @Override
  public RoutesPresenter get() {
    // Java evaluates these arguments left to right, so the route results view is requested first
    // and the microphone permission helper last. If any provider throws, the later providers are
    // never asked and no presenter results. Here newInstance(...) calls the static method, while
    // newInstance.get() and create.get() read the fields of those names. Every parameter type is
    // different, so a value in the wrong slot would fail to compile.
    return newInstance(create.get(), routeRepository.get(), newInstance.get(), resultsMapper.get(), stringSource.get(), routeStateSource.get(), routeDetailsState.get(), sessionStore.get(), scheduler.get(), analyticsTracker.get(), userRepository.get(), profileDataSource.get(), rideRepository.get(), preferencesStore.get(), navigationHelper.get(), resources.get(), networkMonitor.get(), configSource.get(), imageLoader.get());
  }
  
}
