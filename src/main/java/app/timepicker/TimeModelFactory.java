/*
 * Supplies a CalendarMapper<TimeModel> from TimePickerModule.provideTimeAdapter(), which takes no
 * inputs, so this factory needs no Provider holders.
 */
package app.timepicker;

import app.timepicker2.CalendarMapper;
import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeModelFactory implements Factory<CalendarMapper<TimeModel>> {
  private final TimePickerModule module;

  public TimeModelFactory(TimePickerModule module) {
    this.module = module;
  }

  public static TimeModelFactory create(TimePickerModule module) {
    return new TimeModelFactory(module);
  }

  public static CalendarMapper<TimeModel> newInstance(TimePickerModule module) {
    // Throws a NullPointerException if the module returns null. Each get() asks the module again.
    return Preconditions.checkNotNullFromProvides(module.provideTimeAdapter());
  }

  @Override
  public CalendarMapper<TimeModel> get() {
    return newInstance(module);
  }
}
