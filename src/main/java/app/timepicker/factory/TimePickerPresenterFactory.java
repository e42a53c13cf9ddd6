package app.timepicker.factory;

import io.dortatia.connect.mainScreen.features.timePicker.model.DateModel;
import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel;
import io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerView;

import app.analytics.AnalyticsEvents;
import app.dialog.DialogPresenter;
import app.timepicker2.CalendarMapper;
import kd.e_2;
import mainscreen.MainScreenView;
import timepicker.TimePickerState;

/**
 * Builds a TimePickerPresenter from seven providers. It calls the constructor itself instead of
 * going through a module, so every get() yields a new presenter.
 */
public final class TimePickerPresenterFactory implements e_2<TimePickerPresenter> {
  private final vo.a_2<TimePickerView> timePickerViewProvider;

  private final vo.a_2<MainScreenView> mainScreenViewProvider;

  private final vo.a_2<TimePickerState> timePickerStateProvider;

  private final vo.a_2<CalendarMapper<DateModel>> dateCalendarMapperProvider;

  private final vo.a_2<CalendarMapper<TimeModel>> timeCalendarMapperProvider;

  private final vo.a_2<AnalyticsEvents> analyticsEventsProvider;

  private final vo.a_2<DialogPresenter> dialogPresenterProvider;

  public TimePickerPresenterFactory(
      vo.a_2<TimePickerView> timePickerViewProvider,
      vo.a_2<MainScreenView> mainScreenViewProvider,
      vo.a_2<TimePickerState> timePickerStateProvider,
      vo.a_2<CalendarMapper<DateModel>> dateCalendarMapperProvider,
      vo.a_2<CalendarMapper<TimeModel>> timeCalendarMapperProvider,
      vo.a_2<AnalyticsEvents> analyticsEventsProvider,
      vo.a_2<DialogPresenter> dialogPresenterProvider) {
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
    // All seven providers are resolved on each call, left to right in constructor order. If one
    // throws, construction stops and no later provider is asked.
    return provideTimePicker(timePickerViewProvider.get(), mainScreenViewProvider.get(), timePickerStateProvider.get(), dateCalendarMapperProvider.get(), timeCalendarMapperProvider.get(), analyticsEventsProvider.get(), dialogPresenterProvider.get());
  }

  public static TimePickerPresenterFactory create(
      vo.a_2<TimePickerView> timePickerViewProvider,
      vo.a_2<MainScreenView> mainScreenViewProvider,
      vo.a_2<TimePickerState> timePickerStateProvider,
      vo.a_2<CalendarMapper<DateModel>> dateCalendarMapperProvider,
      vo.a_2<CalendarMapper<TimeModel>> timeCalendarMapperProvider,
      vo.a_2<AnalyticsEvents> analyticsEventsProvider,
      vo.a_2<DialogPresenter> dialogPresenterProvider) {
    return new TimePickerPresenterFactory(timePickerViewProvider, mainScreenViewProvider, timePickerStateProvider, dateCalendarMapperProvider, timeCalendarMapperProvider, analyticsEventsProvider, dialogPresenterProvider);
  }

  /**
   * Arguments pass to TimePickerPresenter's constructor by position, with the date mapper before
   * the time mapper. The result is returned without the h_2.e call the module-based factories use.
   */
  public static TimePickerPresenter provideTimePicker(TimePickerView timePickerView,
      MainScreenView mainScreenView, TimePickerState timePickerState,
      CalendarMapper<DateModel> dateCalendarMapper, CalendarMapper<TimeModel> timeCalendarMapper,
      AnalyticsEvents analyticsEvents, DialogPresenter dialogPresenter) {
    return new TimePickerPresenter(timePickerView, mainScreenView, timePickerState, dateCalendarMapper, timeCalendarMapper, analyticsEvents, dialogPresenter);
  }
}
