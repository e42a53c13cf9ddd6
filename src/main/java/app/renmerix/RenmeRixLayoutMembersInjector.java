package app.renmerix;

import io.dortatia.connect.mainScreen.features.renmeRix.view.RenmeRixLayout;

import dagger.MembersInjector;

import renmerix.RenmeRixPresenter;

public final class RenmeRixLayoutMembersInjector implements MembersInjector<RenmeRixLayout> {
  /**
   * Does nothing: the presenter is set only through injectPresenter.
   */
  @Override
  public void injectMembers(RenmeRixLayout instance) {
  }

  /**
   * Stores the presenter unchecked. The field must stay public to be reachable from this package.
   */
  public static void injectPresenter(RenmeRixLayout instance, RenmeRixPresenter presenter) {
    instance.renmeRixPresenter = presenter;
  }
}
