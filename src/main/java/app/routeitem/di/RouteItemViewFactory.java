/*
 * Dagger factory exposing RouteItemModule.provideView() as the RouteItemView binding, with a
 * NullPointerException from checkNotNullFromProvides on null. RouteItemComponent memoizes it as
 * presenterProvider, so within one component the module's view is fetched at most once.
 */
package app.routeitem.di;

import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteItemViewFactory implements Factory<RouteItemView> {
  private final RouteItemModule module;

  public RouteItemViewFactory(RouteItemModule module) {
    this.module = module;
  }

  @Override
  public RouteItemView get() {
    return provideView(module);
  }

  public static RouteItemViewFactory create(RouteItemModule module) {
    return new RouteItemViewFactory(module);
  }

  public static RouteItemView provideView(RouteItemModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
