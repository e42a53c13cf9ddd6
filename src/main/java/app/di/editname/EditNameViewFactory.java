/*
 * Dagger factory for EditNameView that reads it from EditNameModule.provideView on every get(); it
 * takes no other dependencies.
 */
package app.di.editname;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view.EditNameView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditNameViewFactory implements Factory<EditNameView> {
  private final EditNameModule component;

  public EditNameViewFactory(EditNameModule component) {
    this.component = component;
  }

  @Override
  public EditNameView get() {
    return newInstance(component);
  }

  public static EditNameViewFactory create(EditNameModule component) {
    return new EditNameViewFactory(component);
  }

  /**
   * Proxies {@link EditNameModule#provideView()}.
   */
  public static EditNameView newInstance(EditNameModule instance) {
    // A null from provideView fails here with NullPointerException instead of reaching the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
