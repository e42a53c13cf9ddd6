/*
 * Fills an EditNameSuccessFragment's editNameSuccessPresenter field with an ActionListener. A
 * component either builds this injector through create and calls injectMembers, which asks the
 * provider anew each time. Or it calls the static injectPresenter with a listener it already
 * holds.
 */
package editnamesuccess;

import dialogs.ActionListener;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editNameSuccess.view.EditNameSuccessFragment;
import javax.inject.Provider;

public final class EditNameSuccessFragmentMembersInjector implements MembersInjector<EditNameSuccessFragment> {
  private final Provider<ActionListener> editNameSuccessPresenterProvider;

  public EditNameSuccessFragmentMembersInjector(Provider<ActionListener> editNameSuccessPresenterProvider) {
    this.editNameSuccessPresenterProvider = editNameSuccessPresenterProvider;
  }

  /**
   * The declared return type is the interface, so callers depend only on MembersInjector rather
   * than on this class.
   */
  public static MembersInjector<EditNameSuccessFragment> create(Provider<ActionListener> editNameSuccessPresenterProvider) {
    return new EditNameSuccessFragmentMembersInjector(editNameSuccessPresenterProvider);
  }

  @Override
  public void injectMembers(EditNameSuccessFragment instance) {
    injectPresenter(instance, editNameSuccessPresenterProvider.get());
  }

  /**
   * Writes the fragment's public lateinit field directly; a later call replaces the value.
   */
  public static void injectPresenter(EditNameSuccessFragment instance, ActionListener editNameSuccessPresenter) {
    instance.editNameSuccessPresenter = editNameSuccessPresenter;
  }
}
