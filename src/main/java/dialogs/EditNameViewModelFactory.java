/*
 * Supplies ActionDialog instances: each get() takes a DialogPresenter from the injected provider
 * and passes it to the ActionDialog constructor.
 */
package dialogs;

import app.dialog.DialogPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the ActionDialog that the name-changed screen uses as its presenter, a new one on every
 * get().
 */
public final class EditNameViewModelFactory implements Factory<ActionDialog> {
  private final Provider<DialogPresenter> dialogPresenterProvider;

  public EditNameViewModelFactory(Provider<DialogPresenter> dialogPresenterProvider) {
    this.dialogPresenterProvider = dialogPresenterProvider;
  }

  @Override
  public ActionDialog get() {
    return newInstance(dialogPresenterProvider.get());
  }

  public static EditNameViewModelFactory create(Provider<DialogPresenter> dialogPresenterProvider) {
    return new EditNameViewModelFactory(dialogPresenterProvider);
  }

  /**
   * Unlike get(), this takes the DialogPresenter directly, so a caller that already holds one
   * needs no provider.
   */
  public static ActionDialog newInstance(DialogPresenter dialogHelper) {
    return new ActionDialog(dialogHelper);
  }
}
