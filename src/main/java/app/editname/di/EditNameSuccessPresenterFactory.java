/*
 * Builds the ActionListener presenter by taking one ActionDialog from the supplied provider and
 * passing it to EditNameSuccessModule.providePresenter. get() does this anew on every call, so a
 * caller that needs a single instance must wrap it, as the component does with DoubleCheck.
 */
package app.editname.di;

import dialogs.ActionDialog;
import dialogs.ActionListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EditNameSuccessPresenterFactory implements Factory<ActionListener> {
  private final EditNameSuccessModule component;

  private final Provider<ActionDialog> presenterProvider;

  public EditNameSuccessPresenterFactory(EditNameSuccessModule component,
      Provider<ActionDialog> presenterProvider) {
    this.component = component;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ActionListener get() {
    return presenter(component, presenterProvider.get());
  }

  public static EditNameSuccessPresenterFactory create(EditNameSuccessModule component,
      Provider<ActionDialog> presenterProvider) {
    return new EditNameSuccessPresenterFactory(component, presenterProvider);
  }

  public static ActionListener presenter(EditNameSuccessModule instance, ActionDialog presenter) {
    // A null result from the module throws NullPointerException rather than being handed on.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
