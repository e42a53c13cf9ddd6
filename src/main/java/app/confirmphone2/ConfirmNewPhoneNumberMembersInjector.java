/*
 * Fills the presenter field of a ConfirmNewPhoneNumberFragment that already exists.
 * injectMembers() asks the provider for a ConfirmNewPhoneNumberContract and passes it to the
 * static injectConfirmNewPhoneNumberPresenter(), which callers already holding a presenter can
 * also use directly.
 */
package app.confirmphone2;

import app.confirmphone.ConfirmNewPhoneNumberContract;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view.ConfirmNewPhoneNumberFragment;

public final class ConfirmNewPhoneNumberMembersInjector implements MembersInjector<ConfirmNewPhoneNumberFragment> {
  private final javax.inject.Provider<ConfirmNewPhoneNumberContract> presenterProvider;

  public ConfirmNewPhoneNumberMembersInjector(
      javax.inject.Provider<ConfirmNewPhoneNumberContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ConfirmNewPhoneNumberFragment instance) {
    // The provider is asked on every call, so injecting the same fragment twice can give it a
    // different presenter.
    injectConfirmNewPhoneNumberPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the fragment's public lateinit field; a later call replaces the earlier value.
   */
  public static void injectConfirmNewPhoneNumberPresenter(ConfirmNewPhoneNumberFragment instance,
      ConfirmNewPhoneNumberContract presenter) {
    instance.confirmNewPhoneNumberPresenter = presenter;
  }
}
