package app.common.callbacks;

import app.permissions.PermissionsActions;

import dagger.MembersInjector;

import io.dortatia.connect.mainScreen.features.sidemenu.features.permissions.view.PermissionsActivity;

public final class PermissionsMembersInjector implements MembersInjector<PermissionsActivity> {
  /**
   * Writes the presenter field directly, with no null check.
   */
  public static void injectPresenter(PermissionsActivity instance,
      PermissionsActions presenter) {
    instance.presenter = presenter;
  }
}
