package app.timepicker;

import app.timepicker2.CalendarMapper;
import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel;
import kd.e_2;
import kd.h_2;

/**
 * Needs no input besides the module. Each get() asks the module for a time adapter again.
 */
public final class TimeModelFactory implements e_2<CalendarMapper<TimeModel>> {
  private final TimePickerModule module;

  public TimeModelFactory(TimePickerModule module) {
    this.module = module;
  }

  public static TimeModelFactory create(TimePickerModule module) {
    return new TimeModelFactory(module);
  }

  public static CalendarMapper<TimeModel> newInstance(TimePickerModule module) {
    return h_2.e(module.provideTimeAdapter());
  }

  @Override
  public CalendarMapper<TimeModel> get() {
    return newInstance(module);
  }
}
