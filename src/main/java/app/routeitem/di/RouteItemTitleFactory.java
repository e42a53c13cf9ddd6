/*
 * Dagger factory exposing RouteItemModule.provideStringMapper() as a CalendarMapper<String>;
 * checkNotNullFromProvides throws NullPointerException on a null result. RouteItemComponent wraps
 * it in DoubleCheck as tokenProvider, so there the module method runs at most once per component.
 */
package app.routeitem.di;

import app.timepicker2.CalendarMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteItemTitleFactory implements Factory<CalendarMapper<String>> {
  private final RouteItemModule module;

  public RouteItemTitleFactory(RouteItemModule module) {
    this.module = module;
  }

  @Override
  public CalendarMapper<String> get() {
    return provideTitle(module);
  }

  public static RouteItemTitleFactory create(RouteItemModule module) {
    return new RouteItemTitleFactory(module);
  }

  public static CalendarMapper<String> provideTitle(RouteItemModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStringMapper());
  }
}
