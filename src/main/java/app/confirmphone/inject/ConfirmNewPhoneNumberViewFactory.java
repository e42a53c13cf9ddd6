/*
 * Supplies the ConfirmNewPhoneNumberView held by a ConfirmNewPhoneNumberModule through getView.
 * The static provideView does the work for any module instance, and get() applies it to the stored
 * module; a null view ends in NullPointerException instead of being returned.
 */
package app.confirmphone.inject;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view.ConfirmNewPhoneNumberView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmNewPhoneNumberViewFactory implements Factory<ConfirmNewPhoneNumberView> {
  private final ConfirmNewPhoneNumberModule module;

  public ConfirmNewPhoneNumberViewFactory(ConfirmNewPhoneNumberModule module) {
    this.module = module;
  }

  public static ConfirmNewPhoneNumberViewFactory create(ConfirmNewPhoneNumberModule module) {
    return new ConfirmNewPhoneNumberViewFactory(module);
  }

  public static ConfirmNewPhoneNumberView provideView(ConfirmNewPhoneNumberModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getView());
  }

  @Override
  public ConfirmNewPhoneNumberView get() {
    return provideView(module);
  }
}
