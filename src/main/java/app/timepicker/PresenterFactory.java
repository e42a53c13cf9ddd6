package app.timepicker;

import app.timepicker.factory.TimePickerPresenter;
import app.timepicker.factory.TimePickerPresenterContract;
import kd.e_2;
import kd.h_2;
import vo.a_2;

/**
 * Turns a TimePickerPresenter into the contract type through the module. presenterProvider is read
 * on every get(), so the module receives the presenter resolved at that moment.
 */
public final class PresenterFactory implements e_2<TimePickerPresenterContract> {
  private final TimePickerModule module;

  private final a_2<TimePickerPresenter> presenterProvider;

  public PresenterFactory(TimePickerModule module,
      a_2<TimePickerPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterFactory create(TimePickerModule module,
      a_2<TimePickerPresenter> presenterProvider) {
    return new PresenterFactory(module, presenterProvider);
  }

  public static TimePickerPresenterContract newInstance(TimePickerModule module,
      TimePickerPresenter presenter) {
    return h_2.e(module.providePresenter(presenter));
  }

  @Override
  public TimePickerPresenterContract get() {
    return newInstance(module, presenterProvider.get());
  }
}
