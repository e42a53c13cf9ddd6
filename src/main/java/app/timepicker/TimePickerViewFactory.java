/*
 * Supplies the time picker view interface by asking TimePickerModule.getView().
 * TimePickerComponent wraps this factory in DoubleCheck, so each component asks only once.
 */
package app.timepicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimePickerViewFactory implements Factory<io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerView> {
  private final TimePickerModule module;

  public TimePickerViewFactory(TimePickerModule module) {
    this.module = module;
  }

  public static TimePickerViewFactory create(TimePickerModule module) {
    return new TimePickerViewFactory(module);
  }

  public static io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerView newInstance(
      TimePickerModule module) {
    // A null view from the module causes a NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.getView());
  }

  @Override
  public io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerView get() {
    return newInstance(module);
  }
}
