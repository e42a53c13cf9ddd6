/*
 * Sets an EditPasswordFragment's presenter field from a provider of EditPasswordContract.
 * injectMembers asks the provider for a value on each call. The static helper lets a component
 * write a contract it already holds without building this injector.
 */
package di;

import app.editpassword.EditPasswordContract;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view.EditPasswordFragment;
import javax.inject.Provider;

public final class EditPasswordFragmentMembersInjector implements MembersInjector<EditPasswordFragment> {
  /**
   * The provider is consulted once per injectMembers call, and no value is kept here.
   */
  private final Provider<EditPasswordContract> editPasswordPresenterProvider;

  public EditPasswordFragmentMembersInjector(Provider<EditPasswordContract> editPasswordPresenterProvider) {
    this.editPasswordPresenterProvider = editPasswordPresenterProvider;
  }

  @Override
  public void injectMembers(EditPasswordFragment instance) {
    injectEditPasswordPresenter(instance, editPasswordPresenterProvider.get());
  }

  /**
   * Writes the fragment's public lateinit field directly; a later call replaces the value.
   */
  public static void injectEditPasswordPresenter(EditPasswordFragment instance,
      EditPasswordContract editPasswordPresenter) {
    instance.editPasswordPresenter = editPasswordPresenter;
  }
}
