/*
 * Assigns a DeleteAccountPresenter to a DeleteAccountFragment's deleteAccountPresenter field.
 * injectMembers draws a presenter from the provider on each call, while the static injectPresenter
 * assigns one the caller already holds. The field is written directly from another package, so it
 * must remain public.
 */
package app.deleteaccount2;

import deleteaccount.DeleteAccountPresenter;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view.DeleteAccountFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeleteAccountFragmentMembersInjector implements MembersInjector<DeleteAccountFragment> {
  private final Provider<DeleteAccountPresenter> presenterProvider;

  public DeleteAccountFragmentMembersInjector(Provider<DeleteAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DeleteAccountFragment instance,
      DeleteAccountPresenter presenter) {
    instance.deleteAccountPresenter = presenter;
  }
}
