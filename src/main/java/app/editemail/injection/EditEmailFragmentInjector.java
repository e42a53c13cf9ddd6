package app.editemail.injection;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view.EditEmailFragment;

import app.editemail.EditEmailPresenter;
import dagger.MembersInjector;

public final class EditEmailFragmentInjector implements MembersInjector<EditEmailFragment> {
  /**
   * Writes the field directly, so presenter must stay public. Any earlier value is replaced.
   */
  public static void injectPresenter(EditEmailFragment instance, EditEmailPresenter presenter) {
    instance.presenter = presenter;
  }
}
