package app.editname;

import app.editname2.EditNameActions;

import dagger.MembersInjector;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view.EditNameFragment;

public final class EditNameMembersInjector implements MembersInjector<EditNameFragment> {
  /**
   * Writes the presenter field directly, with no null check.
   */
  public static void injectPresenter(EditNameFragment instance,
      EditNameActions presenter) {
    instance.presenter = presenter;
  }
}
