/*
 * Supplies the EditPasswordSuccessView from EditPasswordSuccessModule.getView(), throwing
 * NullPointerException when the module returns null. It holds no state besides the module, so
 * caching is left to the component's DoubleCheck wrapper.
 */
package app.editpassword.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPasswordSuccess.view.EditPasswordSuccessView;

public final class EditPasswordSuccessViewFactory implements Factory<EditPasswordSuccessView> {
  private final EditPasswordSuccessModule module;

  public EditPasswordSuccessViewFactory(EditPasswordSuccessModule module) {
    this.module = module;
  }

  @Override
  public EditPasswordSuccessView get() {
    return Preconditions.checkNotNullFromProvides(module.getView());
  }

  public static EditPasswordSuccessViewFactory create(EditPasswordSuccessModule module) {
    return new EditPasswordSuccessViewFactory(module);
  }

  /**
   * Static form of get() for callers that already have the module.
   */
  public static EditPasswordSuccessView proxyProvideView(EditPasswordSuccessModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getView());
  }
}
