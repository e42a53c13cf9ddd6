/*
 * Dagger factory that turns an EditNamePresenter into the EditNameActions binding by delegating to
 * EditNameModule.providePresenter.
 */
package app.di.editname;

import app.editname2.EditNameActions;
import app.editname2.EditNamePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditNamePresenterFactory implements Factory<EditNameActions> {
  private final EditNameModule component;

  private final Provider<EditNamePresenter> viewProvider;

  public EditNamePresenterFactory(EditNameModule component,
      Provider<EditNamePresenter> viewProvider) {
    this.component = component;
    this.viewProvider = viewProvider;
  }

  @Override
  public EditNameActions get() {
    // Resolves the presenter provider on each call; in EditNameComponent this factory sits inside
    // DoubleCheck, so in practice it runs once per component.
    return newInstance(component, viewProvider.get());
  }

  public static EditNamePresenterFactory create(EditNameModule component,
      Provider<EditNamePresenter> viewProvider) {
    return new EditNamePresenterFactory(component, viewProvider);
  }

  /**
   * Proxies {@link EditNameModule#providePresenter(EditNamePresenter)}.
   */
  public static EditNameActions newInstance(EditNameModule instance,
      EditNamePresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null binding never reaches the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
