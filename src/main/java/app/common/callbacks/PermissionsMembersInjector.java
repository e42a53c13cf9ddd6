/*
 * Sets the permissionsPresenter field of a PermissionsActivity to a PermissionsActions taken from
 * the Provider given to the constructor or to create. injectMembers calls that provider once for
 * each activity it fills. Whether activities share one presenter or each get a new one therefore
 * depends on the provider passed in.
 */
package app.common.callbacks;

import app.permissions.PermissionsActions;

import dagger.MembersInjector;
import javax.inject.Provider;

import io.dortatia.connect.mainScreen.features.sidemenu.features.permissions.view.PermissionsActivity;

public final class PermissionsMembersInjector implements MembersInjector<PermissionsActivity> {
  private final Provider<PermissionsActions> presenterProvider;

  public PermissionsMembersInjector(Provider<PermissionsActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PermissionsActivity> create(Provider<PermissionsActions> presenterProvider) {
    return new PermissionsMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PermissionsActivity instance) {
    // The static injectPresenter does the plain assignment, so callers that already hold a
    // presenter can skip the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PermissionsActivity instance,
      PermissionsActions presenter) {
    instance.permissionsPresenter = presenter;
  }
}
