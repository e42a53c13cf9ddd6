package app.timepicker;

import android.content.res.Resources;

import app.timepicker2.CalendarMapper;
import io.dortatia.connect.mainScreen.features.timePicker.model.DateModel;
import kd.e_2;
import kd.h_2;
import vo.a_2;

/**
 * Supplies the date CalendarMapper from the module. Resources are read on each get(), so every
 * mapper is built with the Resources current at that call.
 */
public final class DateModelFactory implements e_2<CalendarMapper<DateModel>> {
  private final TimePickerModule module;

  private final a_2<Resources> resourcesProvider;

  public DateModelFactory(TimePickerModule module, a_2<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static DateModelFactory create(TimePickerModule module,
      a_2<Resources> resourcesProvider) {
    return new DateModelFactory(module, resourcesProvider);
  }

  /**
   * For callers that already hold Resources. The module's result still passes through h_2.e.
   */
  public static CalendarMapper<DateModel> newInstance(TimePickerModule module,
      Resources resources) {
    return h_2.e(module.provideDateAdapter(resources));
  }

  @Override
  public CalendarMapper<DateModel> get() {
    return newInstance(module, resourcesProvider.get());
  }
}
