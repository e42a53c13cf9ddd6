/*
 * Dagger factory that asks RouteItemModule.providePresenter to turn a NormalRoutePresenter into
 * the RoutesView. get() resolves the NormalRoutePresenter provider first, then passes it through
 * the static provideViewModel, which rejects a null result with NullPointerException. Nothing is
 * cached here; RouteItemComponent adds caching by wrapping this factory in DoubleCheck as
 * injectorProvider.
 */
package app.routeitem.di;

import app.mainscreen.routes.NormalRoutePresenter;
import app.mainscreen.routes.RoutesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteItemViewModelFactory implements Factory<RoutesView> {
  private final RouteItemModule module;

  private final javax.inject.Provider<NormalRoutePresenter> dependency;

  public RouteItemViewModelFactory(RouteItemModule module, javax.inject.Provider<NormalRoutePresenter> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public RoutesView get() {
    return provideViewModel(module, dependency.get());
  }

  public static RouteItemViewModelFactory create(RouteItemModule module,
      javax.inject.Provider<NormalRoutePresenter> dependency) {
    return new RouteItemViewModelFactory(module, dependency);
  }

  public static RoutesView provideViewModel(RouteItemModule instance,
      NormalRoutePresenter dependency) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(dependency));
  }
}
