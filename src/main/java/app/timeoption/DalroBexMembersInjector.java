package app.timeoption;

import app.routes.inject.RoutesActions;

import dagger.MembersInjector;

import io.dortatia.connect.mainScreen.features.dalroBex.view.DalroBexLayout;

public final class DalroBexMembersInjector implements MembersInjector<DalroBexLayout> {
  private final javax.inject.Provider<RoutesActions> presenterProvider;

  public DalroBexMembersInjector(javax.inject.Provider<RoutesActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static DalroBexMembersInjector create(javax.inject.Provider<RoutesActions> presenterProvider) {
    return new DalroBexMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DalroBexLayout instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so it has to be non-private. It must be set before the layout uses
   * it.
   */
  public static void injectPresenter(DalroBexLayout instance,
      RoutesActions presenter) {
    instance.dalroBexPresenter = presenter;
  }
}
