/*
 * Converts a ConfirmNewPhoneNumberPresenter into the ConfirmNewPhoneNumberContract that the module
 * exposes, through provideConfirmNewPhoneNumberContract. On each call, get() asks argsProvider for
 * a presenter and passes it, with the stored module, to the static provideInteractor.
 */
package app.confirmphone.inject;

import app.confirmphone.ConfirmNewPhoneNumberContract;
import app.confirmphone.ConfirmNewPhoneNumberPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmPhoneInteractorFactory implements Factory<ConfirmNewPhoneNumberContract> {
  private final ConfirmNewPhoneNumberModule module;

  private final Provider<ConfirmNewPhoneNumberPresenter> argsProvider;

  public ConfirmPhoneInteractorFactory(
      ConfirmNewPhoneNumberModule module, Provider<ConfirmNewPhoneNumberPresenter> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static ConfirmPhoneInteractorFactory create(
      ConfirmNewPhoneNumberModule module,
      Provider<ConfirmNewPhoneNumberPresenter> argsProvider) {
    return new ConfirmPhoneInteractorFactory(module, argsProvider);
  }

  /**
   * Rejects a null contract from the module with NullPointerException, so consumers never see
   * null.
   */
  public static ConfirmNewPhoneNumberContract provideInteractor(
      ConfirmNewPhoneNumberModule instance, ConfirmNewPhoneNumberPresenter args) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmNewPhoneNumberContract(args));
  }

  @Override
  public ConfirmNewPhoneNumberContract get() {
    // Whether the presenter is new on each call depends on argsProvider, because this class adds
    // no caching.
    return provideInteractor(module, argsProvider.get());
  }
}
