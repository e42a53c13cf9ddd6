package app.timeoption;

import app.routes.inject.RoutesActions;

import dagger.MembersInjector;

import io.dortatia.connect.mainScreen.features.dalroBex.view.DalroBexLayout;

public final class DalroBexMembersInjector implements MembersInjector<DalroBexLayout> {
  /**
   * Writes the field directly, so it has to be non-private. It must be set before the layout uses
   * it.
   */
  public static void injectPresenter(DalroBexLayout instance,
      RoutesActions presenter) {
    instance.dalroBexPresenter = presenter;
  }
}
