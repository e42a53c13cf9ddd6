/*
 * Dagger members injector for EditEmailFragment: injectMembers asks the presenter provider for an
 * EditEmailPresenter on every call and hands it to the static injectPresenter, which assigns it
 * directly to the fragment's editEmailPresenter field, replacing any earlier value.
 */
package app.editemail.injection;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view.EditEmailFragment;

import app.editemail.EditEmailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditEmailFragmentInjector implements MembersInjector<EditEmailFragment> {
  private final Provider<EditEmailPresenter> presenterProvider;

  public EditEmailFragmentInjector(Provider<EditEmailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EditEmailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditEmailFragment instance, EditEmailPresenter presenter) {
    instance.editEmailPresenter = presenter;
  }
}
