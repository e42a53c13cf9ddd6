package app.timepicker.di;

import app.timepicker.factory.TimePickerPresenterContract;
import io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerLayout;
import dagger.MembersInjector;

/**
 * Writes the field directly from another package, so TimePickerLayout.timePickerPresenter must
 * stay public.
 */
public final class TimePickerLayoutMembersInjector implements MembersInjector<TimePickerLayout> {
  public static void injectMembers(TimePickerLayout instance,
      TimePickerPresenterContract timePickerPresenter) {
    instance.timePickerPresenter = timePickerPresenter;
  }
}
