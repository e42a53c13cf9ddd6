/*
 * Sets the editNamePresenter field of an EditNameFragment to an EditNameActions from the held
 * Provider, calling it once for each fragment injected. The static injectPresenter assigns a
 * presenter the caller already has.
 */
package app.editname;

import app.editname2.EditNameActions;

import dagger.MembersInjector;
import javax.inject.Provider;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view.EditNameFragment;

public final class EditNameMembersInjector implements MembersInjector<EditNameFragment> {
  private final Provider<EditNameActions> presenterProvider;

  public EditNameMembersInjector(Provider<EditNameActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EditNameFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditNameFragment instance,
      EditNameActions presenter) {
    instance.editNamePresenter = presenter;
  }
}
