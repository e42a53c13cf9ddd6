/*
 * Sets the presenter field of an AccountSuspensionLayout. The instance form reads its provider on
 * each injectMembers call and passes the value to the static form, which just assigns the field.
 * AccountSuspensionComponent skips the instance form and calls the static form directly with its
 * cached contract.
 */
package app.accountsuspension3;

import app.prilavo.AccountSuspensionContract;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.accountsuspension.view.AccountSuspensionLayout;
import javax.inject.Provider;

/**
 * Fills AccountSuspensionLayout's presenter field.
 */
public final class LayoutMembersInjector implements MembersInjector<AccountSuspensionLayout> {
  private final Provider<AccountSuspensionContract> accountSuspensionPresenterProvider;

  public LayoutMembersInjector(Provider<AccountSuspensionContract> accountSuspensionPresenterProvider) {
    this.accountSuspensionPresenterProvider = accountSuspensionPresenterProvider;
  }

  public static MembersInjector<AccountSuspensionLayout> create(Provider<AccountSuspensionContract> accountSuspensionPresenterProvider) {
    return new LayoutMembersInjector(accountSuspensionPresenterProvider);
  }

  @Override
  public void injectMembers(AccountSuspensionLayout instance) {
    injectMembers(instance, accountSuspensionPresenterProvider.get());
  }

  public static void injectMembers(AccountSuspensionLayout instance, AccountSuspensionContract accountSuspensionPresenter) {
    // This is a direct write, so the field has to be public for this package to reach it. Every
    // call overwrites the earlier presenter, and a null is stored as given.
    instance.accountSuspensionPresenter = accountSuspensionPresenter;
  }
}
