/*
 * Sets the presenter on an EditPasswordSuccessFragment. injectMembers takes one presenter from the
 * stored Provider per call and hands it to the static injectPresenter. Code that already has a
 * presenter can call injectPresenter directly. Nothing is held besides the provider itself.
 */
package ui.editpassword.injection;

import app.di.editpassword.EditPasswordSuccessContract;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPasswordSuccess.view.EditPasswordSuccessFragment;
import javax.inject.Provider;

public final class EditPasswordSuccessMembersInjector implements MembersInjector<EditPasswordSuccessFragment> {
  /**
   * Queried only inside injectMembers, once per injection.
   */
  private final Provider<EditPasswordSuccessContract> editPasswordSuccessPresenterProvider;

  public EditPasswordSuccessMembersInjector(Provider<EditPasswordSuccessContract> editPasswordSuccessPresenterProvider) {
    this.editPasswordSuccessPresenterProvider = editPasswordSuccessPresenterProvider;
  }

  /**
   * Equivalent to the constructor; returns the MembersInjector interface type.
   */
  public static MembersInjector<EditPasswordSuccessFragment> create(Provider<EditPasswordSuccessContract> editPasswordSuccessPresenterProvider) {
    return new EditPasswordSuccessMembersInjector(editPasswordSuccessPresenterProvider);
  }

  @Override
  public void injectMembers(EditPasswordSuccessFragment instance) {
    // A second injection of the same fragment overwrites the field with the provider's next value.
    injectPresenter(instance, editPasswordSuccessPresenterProvider.get());
  }

  /**
   * Writes the fragment's public lateinit field directly; a later call replaces the value.
   */
  public static void injectPresenter(EditPasswordSuccessFragment instance, EditPasswordSuccessContract editPasswordSuccessPresenter) {
    instance.editPasswordSuccessPresenter = editPasswordSuccessPresenter;
  }
}
