/*
 * create keeps nine providers in fields, get resolves all nine and passes them to the static
 * newInstance, and newInstance forwards them unchanged to the RoutesPresenter constructor. Callers
 * that already hold the nine values can call newInstance and skip both the factory and its
 * providers. Nothing is stored beyond the providers themselves, so the factory has no state that
 * changes between calls.
 */
package app.routes.inject;

import app.booking2.JourneyInteractor;

import app.analytics.AnalyticsEvents;

import app.dialog.DialogPresenter;

import app.errors.ErrorMapper;

import app.timepicker2.CalendarMapper;

import dagger.internal.Factory;

import io.dortatia.connect.data.routes.BaseRouteResultsMapper;
import io.dortatia.connect.mainScreen.features.multiTimeOption.view.MultiTimeOptionView;
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel;

import java.util.List;

import javax.inject.Provider;

import mainscreen.MainScreenView;

import timepicker.TimePickerState;

/**
 * Builds a new RoutesPresenter on every get(). No presenter is kept here, so two calls
 * give two separate presenters that share whatever the providers return.
 */
public final class MultiTimeOptionFactory implements Factory<RoutesPresenter> {
  
  /**
   * Each field keeps the provider passed at the same constructor position, whatever its name
   * suggests. For example, routeRepository holds the MainScreenView provider. get() relies on that
   * pairing.
   */
  private final Provider<MultiTimeOptionView> create;
  /**
   * Resolved second in get(), matching newInstance's mainScreenView parameter.
   */
  private final Provider<MainScreenView> routeRepository;
  /**
   * Holds the JourneyInteractor provider; its value goes third, as journeyInteractor.
   */
  private final Provider<JourneyInteractor> newInstance;
  private final Provider<BaseRouteResultsMapper<List<RouteModel>>> resultsMapper;
  private final Provider<CalendarMapper<String>> stringSource;
  private final Provider<AnalyticsEvents> analyticsTracker;
  /**
   * Holds the TimePickerState provider; its value is passed seventh, as timePickerState.
   */
  private final Provider<TimePickerState> rideRepository;
  /**
   * Holds the ErrorMapper provider, passed eighth as errorMapper.
   */
  private final Provider<ErrorMapper> sessionStore;
  /**
   * Holds the DialogPresenter provider, passed ninth and last as dialogPresenter.
   */
  private final Provider<DialogPresenter> scheduler;
  
  /**
   * Stores each provider as given, with no null check, so a null provider fails only later, when
   * get() calls it.
   */
  public MultiTimeOptionFactory(
      Provider<MultiTimeOptionView> create, 
      Provider<MainScreenView> routeRepository, 
      Provider<JourneyInteractor> newInstance, 
      Provider<BaseRouteResultsMapper<List<RouteModel>>> resultsMapper, 
      Provider<CalendarMapper<String>> stringSource, 
      Provider<AnalyticsEvents> analyticsTracker, 
      Provider<TimePickerState> rideRepository, 
      Provider<ErrorMapper> sessionStore, 
      Provider<DialogPresenter> scheduler) {
    this.create = create;
    this.routeRepository = routeRepository;
    this.newInstance = newInstance;
    this.resultsMapper = resultsMapper;
    this.stringSource = stringSource;
    this.analyticsTracker = analyticsTracker;
    this.rideRepository = rideRepository;
    this.sessionStore = sessionStore;
    this.scheduler = scheduler;
  }
  
  
  /**
   * This only wraps the nine providers. None of them is resolved until get() is called.
   */
  public static MultiTimeOptionFactory create(
      Provider<MultiTimeOptionView> multiTimeOptionView, 
      Provider<MainScreenView> mainScreenView, 
      Provider<JourneyInteractor> journeyInteractor, 
      Provider<BaseRouteResultsMapper<List<RouteModel>>> resultsMapper, 
      Provider<CalendarMapper<String>> calendarMapper, 
      Provider<AnalyticsEvents> analyticsEvents, 
      Provider<TimePickerState> timePickerState, 
      Provider<ErrorMapper> errorMapper, 
      Provider<DialogPresenter> dialogPresenter) {
    // Parameter names here follow the types, while the constructor's follow the fields. For
    // example, calendarMapper arrives as the constructor's stringSource and lands in that field.
    return new MultiTimeOptionFactory(
        multiTimeOptionView, 
         mainScreenView, 
         journeyInteractor, 
         resultsMapper, 
         calendarMapper, 
         analyticsEvents, 
         timePickerState, 
         errorMapper, 
         dialogPresenter);
  }
  
  
  /**
   * Builds the presenter from values that are already resolved, bypassing the providers. The
   * argument order must match the RoutesPresenter constructor.
   */
  public static RoutesPresenter newInstance(
      MultiTimeOptionView multiTimeOptionView, 
      MainScreenView mainScreenView, 
      JourneyInteractor journeyInteractor, 
      BaseRouteResultsMapper<List<RouteModel>> resultsMapper, 
      CalendarMapper<String> calendarMapper, 
      AnalyticsEvents analyticsEvents, 
      TimePickerState timePickerState, 
      ErrorMapper errorMapper, 
      DialogPresenter dialogPresenter) {
    // Every call builds a fresh presenter, so two calls with the same arguments give two
    // presenters sharing those arguments.
    return new RoutesPresenter(
        multiTimeOptionView, 
         mainScreenView, 
         journeyInteractor, 
         resultsMapper, 
         calendarMapper, 
         analyticsEvents, 
         timePickerState, 
         errorMapper, 
         dialogPresenter);
  }
  
  /**
   * If any provider throws, the providers after it are not called and no presenter is built.
   */
  @Override
  public RoutesPresenter get() {
    // newInstance.get() reads the JourneyInteractor field, while newInstance(...) calls the static
    // method, because Java keeps fields and methods apart. Providers are resolved left to right,
    // once each per call.
    return newInstance(create.get(), routeRepository.get(), newInstance.get(), resultsMapper.get(), stringSource.get(), analyticsTracker.get(), rideRepository.get(), sessionStore.get(), scheduler.get());
  }
  
}
