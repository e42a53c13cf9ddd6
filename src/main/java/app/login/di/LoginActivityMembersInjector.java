package app.login.di;

import io.dortatia.connect.userAccount.login.view.LoginActivity;
import jd.b_2;
import login2.LoginContract;

/**
 * Writes LoginActivity.presenter directly from another package, so that field must stay public.
 */
public final class LoginActivityMembersInjector implements b_2<LoginActivity> {
  public static void injectMembers(LoginActivity instance, LoginContract presenter) {
    instance.presenter = presenter;
  }
}
