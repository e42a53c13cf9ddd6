package app.routeitem.di;

import app.mainscreen.routes.NormalRoutePresenter;
import app.mainscreen.routes.RoutesView;

import kd.e_2;
import kd.h_2;

/**
 * Turns a NormalRoutePresenter into the RoutesView that RouteItemLayout receives, using the
 * module's providePresenter().
 */
public final class RouteItemViewModelFactory implements e_2<RoutesView> {
  private final RouteItemModule module;

  private final vo.a_2<NormalRoutePresenter> dependency;

  public RouteItemViewModelFactory(RouteItemModule module, vo.a_2<NormalRoutePresenter> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public RoutesView get() {
    // The presenter dependency is resolved anew on every call.
    return provideViewModel(module, dependency.get());
  }

  public static RouteItemViewModelFactory create(RouteItemModule module,
      vo.a_2<NormalRoutePresenter> dependency) {
    return new RouteItemViewModelFactory(module, dependency);
  }

  public static RoutesView provideViewModel(RouteItemModule instance,
      NormalRoutePresenter dependency) {
    return h_2.e(instance.providePresenter(dependency));
  }
}
