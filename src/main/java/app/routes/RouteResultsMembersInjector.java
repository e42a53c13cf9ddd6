/*
 * Fills two fields of a RouteResultsLayout, appConfiguration and routesPresenter, from two
 * Providers kept since construction. injectMembers makes one call to each provider for every
 * layout. The static inject methods only assign fields, so they can be used directly with values
 * already in hand.
 */
package app.routes;

import config.AppConfiguration;
import app.mainscreen.MainScreenView;

import dagger.MembersInjector;

import io.dortatia.connect.mainScreen.features.routes.view.RouteResultsLayout;

public final class RouteResultsMembersInjector implements MembersInjector<RouteResultsLayout> {
  private final javax.inject.Provider<AppConfiguration> configProvider;
  private final javax.inject.Provider<MainScreenView> presenterProvider;

  public RouteResultsMembersInjector(javax.inject.Provider<AppConfiguration> configProvider, javax.inject.Provider<MainScreenView> presenterProvider) {
    this.configProvider = configProvider;
    this.presenterProvider = presenterProvider;
  }

  public static RouteResultsMembersInjector create(javax.inject.Provider<AppConfiguration> configProvider, javax.inject.Provider<MainScreenView> presenterProvider) {
    return new RouteResultsMembersInjector(configProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RouteResultsLayout instance) {
    // The configuration is fetched before the presenter, but neither assignment reads the other
    // field, so the order only sets the order of provider calls.
    injectConfig(instance, configProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectConfig(RouteResultsLayout instance, AppConfiguration config) {
    instance.appConfiguration = config;
  }

  public static void injectPresenter(RouteResultsLayout instance,
      MainScreenView presenter) {
    instance.routesPresenter = presenter;
  }
}
