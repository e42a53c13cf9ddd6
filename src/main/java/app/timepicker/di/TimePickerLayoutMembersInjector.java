/*
 * Sets the timePickerPresenter field of a TimePickerLayout. create wraps a
 * TimePickerPresenterContract provider, and injectMembers reads one value from it and passes it to
 * the static overload. That overload does the assignment, so a component already holding a
 * presenter can call it directly.
 */
package app.timepicker.di;

import app.timepicker.factory.TimePickerPresenterContract;
import io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerLayout;
import dagger.MembersInjector;

public final class TimePickerLayoutMembersInjector implements MembersInjector<TimePickerLayout> {
  private final javax.inject.Provider<TimePickerPresenterContract> timePickerPresenterProvider;

  public TimePickerLayoutMembersInjector(javax.inject.Provider<TimePickerPresenterContract> timePickerPresenterProvider) {
    this.timePickerPresenterProvider = timePickerPresenterProvider;
  }

  public static TimePickerLayoutMembersInjector create(javax.inject.Provider<TimePickerPresenterContract> timePickerPresenterProvider) {
    return new TimePickerLayoutMembersInjector(timePickerPresenterProvider);
  }

  @Override
  public void injectMembers(TimePickerLayout instance) {
    injectMembers(instance, timePickerPresenterProvider.get());
  }

  public static void injectMembers(TimePickerLayout instance,
      TimePickerPresenterContract timePickerPresenter) {
    // A second injection overwrites the presenter set by the first.
    instance.timePickerPresenter = timePickerPresenter;
  }
}
