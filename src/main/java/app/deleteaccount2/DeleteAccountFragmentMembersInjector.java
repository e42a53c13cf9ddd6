package app.deleteaccount2;

import deleteaccount.DeleteAccountPresenter;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view.DeleteAccountFragment;

import dagger.MembersInjector;

public final class DeleteAccountFragmentMembersInjector implements MembersInjector<DeleteAccountFragment> {
  /**
   * Assigns across packages, so DeleteAccountFragment.presenter must stay public. A null is stored
   * as is.
   */
  public static void injectPresenter(DeleteAccountFragment instance,
      DeleteAccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
