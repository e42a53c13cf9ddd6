/*
 * Sets the loginPresenter field of a LoginActivity. The instance method reads one LoginContract
 * from the stored provider and delegates to the static overload, which only assigns the field.
 */
package app.login.di;

import io.dortatia.connect.userAccount.login.view.LoginActivity;
import dagger.MembersInjector;
import login2.LoginContract;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final javax.inject.Provider<LoginContract> presenterProvider;

  public LoginActivityMembersInjector(javax.inject.Provider<LoginContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectMembers(instance, presenterProvider.get());
  }
  /**
   * Components that already hold a presenter can call this directly; it replaces any earlier value
   * of loginPresenter.
   */
  public static void injectMembers(LoginActivity instance, LoginContract presenter) {
    instance.loginPresenter = presenter;
  }
}
