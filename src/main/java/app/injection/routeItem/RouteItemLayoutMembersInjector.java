package app.injection.routeItem;

import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemLayout;

import dagger.MembersInjector;

import app.mainscreen.routes.RoutesView;

/**
 * Writes straight into the layout's presenter field, so that field must stay reachable from this
 * package.
 */
public final class RouteItemLayoutMembersInjector implements MembersInjector<RouteItemLayout> {
  /**
   * Overwrites any presenter already set. A null argument is stored as is, with no check here.
   */
  public static void injectPresenter(RouteItemLayout instance, RoutesView presenter) {
    instance.routeItemPresenter = presenter;
  }
}
