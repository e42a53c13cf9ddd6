/*
 * Turns an EditPasswordSuccessPresenter into the EditPasswordSuccessContract through
 * EditPasswordSuccessModule.providePresenter, rejecting a null result. Each get() draws a new
 * presenter from inputProvider and calls the module again; only the DoubleCheck wrapper in
 * EditPasswordSuccessComponent prevents repeated calls.
 */
package app.editpassword.di;

import app.di.editpassword.EditPasswordSuccessContract;
import app.di.editpassword.EditPasswordSuccessPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<EditPasswordSuccessContract> {
  private final EditPasswordSuccessModule module;

  private final Provider<EditPasswordSuccessPresenter> inputProvider;

  public PresenterFactory(
      EditPasswordSuccessModule module, Provider<EditPasswordSuccessPresenter> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public EditPasswordSuccessContract get() {
    return Preconditions.checkNotNullFromProvides(
        module.providePresenter(inputProvider.get()));
  }

  public static PresenterFactory create(
      EditPasswordSuccessModule module, Provider<EditPasswordSuccessPresenter> inputProvider) {
    return new PresenterFactory(module, inputProvider);
  }

  /**
   * Variant for an already built presenter, with the same null check.
   */
  public static EditPasswordSuccessContract proxyProvidePresenter(
      EditPasswordSuccessModule instance, EditPasswordSuccessPresenter input) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(input));
  }
}
