/*
 * Dagger factory that builds TimePickerPresenter directly through its constructor, with no module
 * method involved. create() stores seven providers: the time picker view, main screen view, time
 * picker state, a DateModel calendar mapper, a TimeModel calendar mapper, analytics events and a
 * dialog presenter. get() resolves all seven and passes them to the static provideTimePicker,
 * which calls new, so every get() yields a distinct presenter. Callers that already hold the seven
 * values can use provideTimePicker without a factory instance.
 */
package app.timepicker.factory;

import io.dortatia.connect.mainScreen.features.timePicker.model.DateModel;
import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel;
import io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerView;

import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.timepicker2.CalendarMapper;
import dagger.internal.Factory;
import mainscreen.MainScreenView;
import timepicker.TimePickerState;

public final class TimePickerPresenterFactory implements Factory<TimePickerPresenter> {
  /**
   * Resolved first in get(); its view becomes the presenter's first constructor argument.
   */
  private final javax.inject.Provider<TimePickerView> timePickerViewProvider;

  private final javax.inject.Provider<MainScreenView> mainScreenViewProvider;

  private final javax.inject.Provider<TimePickerState> timePickerStateProvider;

  /**
   * The two mapper providers differ only in their type argument; the compiler keeps them apart,
   * but after erasure both are plain CalendarMapper at run time.
   */
  private final javax.inject.Provider<CalendarMapper<DateModel>> dateCalendarMapperProvider;

  private final javax.inject.Provider<CalendarMapper<TimeModel>> timeCalendarMapperProvider;

  private final javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider;

  private final javax.inject.Provider<DialogPresenter> dialogPresenterProvider;

  public TimePickerPresenterFactory(
      javax.inject.Provider<TimePickerView> timePickerViewProvider,
      javax.inject.Provider<MainScreenView> mainScreenViewProvider,
      javax.inject.Provider<TimePickerState> timePickerStateProvider,
      javax.inject.Provider<CalendarMapper<DateModel>> dateCalendarMapperProvider,
      javax.inject.Provider<CalendarMapper<TimeModel>> timeCalendarMapperProvider,
      javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider,
      javax.inject.Provider<DialogPresenter> dialogPresenterProvider) {
    this.timePickerViewProvider = timePickerViewProvider;
    this.mainScreenViewProvider = mainScreenViewProvider;
    this.timePickerStateProvider = timePickerStateProvider;
    this.dateCalendarMapperProvider = dateCalendarMapperProvider;
    this.timeCalendarMapperProvider = timeCalendarMapperProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
  }

  @Override
  public TimePickerPresenter get() {
    // Providers are resolved left to right in constructor order; if one throws, the ones after it
    // are not called and no presenter is built.
    return provideTimePicker(timePickerViewProvider.get(), mainScreenViewProvider.get(), timePickerStateProvider.get(), dateCalendarMapperProvider.get(), timeCalendarMapperProvider.get(), analyticsEventsProvider.get(), dialogPresenterProvider.get());
  }

  public static TimePickerPresenterFactory create(
      javax.inject.Provider<TimePickerView> timePickerViewProvider,
      javax.inject.Provider<MainScreenView> mainScreenViewProvider,
      javax.inject.Provider<TimePickerState> timePickerStateProvider,
      javax.inject.Provider<CalendarMapper<DateModel>> dateCalendarMapperProvider,
      javax.inject.Provider<CalendarMapper<TimeModel>> timeCalendarMapperProvider,
      javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider,
      javax.inject.Provider<DialogPresenter> dialogPresenterProvider) {
    // Providers are stored as given; none is resolved until get() runs, so creating the factory
    // calls nothing on them.
    return new TimePickerPresenterFactory(timePickerViewProvider, mainScreenViewProvider, timePickerStateProvider, dateCalendarMapperProvider, timeCalendarMapperProvider, analyticsEventsProvider, dialogPresenterProvider);
  }

  /**
   * Arguments pass to TimePickerPresenter's constructor by position, with the date mapper before
   * the time mapper. The result is returned without the Preconditions.checkNotNullFromProvides call the module-based factories use.
   */
  public static TimePickerPresenter provideTimePicker(TimePickerView timePickerView,
      MainScreenView mainScreenView, TimePickerState timePickerState,
      CalendarMapper<DateModel> dateCalendarMapper, CalendarMapper<TimeModel> timeCalendarMapper,
      AnalyticsEvents analyticsEvents, DialogPresenter dialogPresenter) {
    return new TimePickerPresenter(timePickerView, mainScreenView, timePickerState, dateCalendarMapper, timeCalendarMapper, analyticsEvents, dialogPresenter);
  }
}
