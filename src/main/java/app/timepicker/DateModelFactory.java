/*
 * Supplies a CalendarMapper<DateModel> by handing Resources from its holder to
 * TimePickerModule.provideDateAdapter(). get() reads the holder on every call. TimePickerComponent
 * wraps this factory in DoubleCheck, so there it runs once per component.
 */
package app.timepicker;

import android.content.res.Resources;

import app.timepicker2.CalendarMapper;
import io.dortatia.connect.mainScreen.features.timePicker.model.DateModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DateModelFactory implements Factory<CalendarMapper<DateModel>> {
  private final TimePickerModule module;

  private final Provider<Resources> resourcesProvider;

  public DateModelFactory(TimePickerModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static DateModelFactory create(TimePickerModule module,
      Provider<Resources> resourcesProvider) {
    return new DateModelFactory(module, resourcesProvider);
  }

  /**
   * For callers that already hold Resources. The module's result still passes through Preconditions.e.
   */
  public static CalendarMapper<DateModel> newInstance(TimePickerModule module,
      Resources resources) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null mapper.
    return Preconditions.checkNotNullFromProvides(module.provideDateAdapter(resources));
  }

  @Override
  public CalendarMapper<DateModel> get() {
    return newInstance(module, resourcesProvider.get());
  }
}
