/*
 * Member injector for FreeCreditActivity. injectMembers takes a ReferralActions from the provider
 * and writes it through injectPresenter, the static path that FreeCreditComponent calls with its
 * cached presenter.
 */
package app.freecredit.injection;

import io.dortatia.connect.mainScreen.features.sidemenu.features.freeCredit.view.FreeCreditActivity;

import app.referral2.ReferralActions;
import dagger.MembersInjector;

public final class FreeCreditActivityInjector implements MembersInjector<FreeCreditActivity> {
  private final javax.inject.Provider<ReferralActions> presenterProvider;

  public FreeCreditActivityInjector(javax.inject.Provider<ReferralActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static FreeCreditActivityInjector create(javax.inject.Provider<ReferralActions> presenterProvider) {
    return new FreeCreditActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FreeCreditActivity instance) {
    // Calls the provider on each injection, so any caching depends on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so FreeCreditActivity.presenter must stay public and accept
   * ReferralActions.
   */
  public static void injectPresenter(FreeCreditActivity instance, ReferralActions presenter) {
    // The field written is freeCreditPresenter; renaming it breaks this line at compile time.
    instance.freeCreditPresenter = presenter;
  }
}
