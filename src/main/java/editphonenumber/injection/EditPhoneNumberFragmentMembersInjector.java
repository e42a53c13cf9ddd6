/*
 * Puts a presenter into the edit-phone-number fragment's presenter field. injectMembers asks the
 * stored provider for a presenter and passes it to the static setter. Callers that already hold a
 * presenter can call that setter directly, without a provider.
 */
package editphonenumber.injection;

import dagger.MembersInjector;
import editphonepresenter.EditPhoneNumberPresenter;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view.EditPhoneNumberFragment;
import javax.inject.Provider;

public final class EditPhoneNumberFragmentMembersInjector implements MembersInjector<EditPhoneNumberFragment> {
  private final Provider<EditPhoneNumberPresenter> editPhoneNumberPresenterProvider;

  public EditPhoneNumberFragmentMembersInjector(
      Provider<EditPhoneNumberPresenter> editPhoneNumberPresenterProvider) {
    this.editPhoneNumberPresenterProvider = editPhoneNumberPresenterProvider;
  }

  @Override
  public void injectMembers(EditPhoneNumberFragment instance) {
    // The provider is asked once per injection. Whether two fragments end up sharing one presenter
    // depends only on how that provider was built.
    injectEditPhoneNumberPresenter(instance, editPhoneNumberPresenterProvider.get());
  }

  /**
   * Writes the fragment's public lateinit field directly; a later call replaces the value.
   */
  public static void injectEditPhoneNumberPresenter(EditPhoneNumberFragment instance,
      EditPhoneNumberPresenter editPhoneNumberPresenter) {
    instance.editPhoneNumberPresenter = editPhoneNumberPresenter;
  }
}
