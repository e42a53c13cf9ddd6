/*
 * Sets the RoutesView presenter on an existing RouteItemLayout by writing its routeItemPresenter
 * field directly. injectMembers reads the provider on each call, so injecting again overwrites the
 * field with whatever the provider returns at that time.
 */
package app.injection.routeItem;

import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemLayout;

import dagger.MembersInjector;

import app.mainscreen.routes.RoutesView;

public final class RouteItemLayoutMembersInjector implements MembersInjector<RouteItemLayout> {
  private final javax.inject.Provider<RoutesView> presenterProvider;

  public RouteItemLayoutMembersInjector(javax.inject.Provider<RoutesView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static RouteItemLayoutMembersInjector create(javax.inject.Provider<RoutesView> presenterProvider) {
    return new RouteItemLayoutMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RouteItemLayout instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller can assign a presenter it has already resolved without going through this
   * injector; a null presenter is stored as is.
   */
  public static void injectPresenter(RouteItemLayout instance, RoutesView presenter) {
    instance.routeItemPresenter = presenter;
  }
}
