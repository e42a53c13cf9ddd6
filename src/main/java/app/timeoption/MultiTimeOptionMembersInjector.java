/*
 * create wraps a RoutesActions provider. Each injectMembers call resolves it once and passes the
 * value to injectPresenter, which assigns multiTimeOptionPresenter. Injecting the same layout
 * again replaces the presenter with whatever the provider returns that time.
 */
package app.timeoption;

import app.routes.inject.RoutesActions;

import dagger.MembersInjector;

import io.dortatia.connect.mainScreen.features.multiTimeOption.view.MultiTimeOptionLayout;

public final class MultiTimeOptionMembersInjector implements MembersInjector<MultiTimeOptionLayout> {
  private final javax.inject.Provider<RoutesActions> presenterProvider;

  public MultiTimeOptionMembersInjector(javax.inject.Provider<RoutesActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MultiTimeOptionMembersInjector create(javax.inject.Provider<RoutesActions> presenterProvider) {
    return new MultiTimeOptionMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MultiTimeOptionLayout instance) {
    // An exception from the provider leaves the field unchanged.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so it has to be non-private. It must be set before the layout uses
   * it.
   */
  public static void injectPresenter(MultiTimeOptionLayout instance,
      RoutesActions presenter) {
    instance.multiTimeOptionPresenter = presenter;
  }
}
