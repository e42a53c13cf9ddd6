/*
 * Adapts a TimePickerPresenter into the TimePickerPresenterContract type by passing it through
 * TimePickerModule.providePresenter(). get() draws a presenter from its holder on every call.
 * TimePickerComponent wraps this factory in DoubleCheck, so within one component that happens only
 * once.
 */
package app.timepicker;

import app.timepicker.factory.TimePickerPresenter;
import app.timepicker.factory.TimePickerPresenterContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<TimePickerPresenterContract> {
  private final TimePickerModule module;

  private final Provider<TimePickerPresenter> presenterProvider;

  public PresenterFactory(TimePickerModule module,
      Provider<TimePickerPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterFactory create(TimePickerModule module,
      Provider<TimePickerPresenter> presenterProvider) {
    return new PresenterFactory(module, presenterProvider);
  }

  public static TimePickerPresenterContract newInstance(TimePickerModule module,
      TimePickerPresenter presenter) {
    // A null result from providePresenter() raises a NullPointerException here instead of being
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }

  @Override
  public TimePickerPresenterContract get() {
    return newInstance(module, presenterProvider.get());
  }
}
