/*
 * Supplies a CalendarMapper of BubbleModel by asking BubblesModule.provideSydaRaMapper for it. The
 * module receives Resources, TimeChecks and TimePickerState taken from three providers. get()
 * resolves all three providers again on each call and delegates to the static provideBubbles,
 * which callers can also use directly with values they already hold.
 */
package app.bubbles.inject;

import android.content.res.Resources;

import app.timepicker2.CalendarMapper;

import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import timepicker.TimeChecks;
import timepicker.TimePickerState;

import javax.inject.Provider;

public final class BubbleListFactory implements Factory<CalendarMapper<BubbleModel>> {
  private final BubblesModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<TimeChecks> dataProvider;

  private final Provider<TimePickerState> serviceProvider;

  public BubbleListFactory(
      BubblesModule module,
      Provider<Resources> resourcesProvider,
      Provider<TimeChecks> dataProvider,
      Provider<TimePickerState> serviceProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.dataProvider = dataProvider;
    this.serviceProvider = serviceProvider;
  }

  public static BubbleListFactory create(
      BubblesModule module,
      Provider<Resources> resourcesProvider,
      Provider<TimeChecks> dataProvider,
      Provider<TimePickerState> serviceProvider) {
    return new BubbleListFactory(module, resourcesProvider, dataProvider, serviceProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, so a null mapper never reaches
   * a consumer.
   */
  public static CalendarMapper<BubbleModel> provideBubbles(
      BubblesModule instance,
      Resources resources,
      TimeChecks data,
      TimePickerState service) {
    return Preconditions.checkNotNullFromProvides(instance.provideSydaRaMapper(resources, data, service));
  }

  @Override
  public CalendarMapper<BubbleModel> get() {
    // The providers are read in argument order on every call; this class caches nothing, so any
    // reuse depends on whoever wraps this factory.
    return provideBubbles(module, resourcesProvider.get(), dataProvider.get(), serviceProvider.get());
  }
}
