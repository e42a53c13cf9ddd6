package app.norrelor.injection;

import io.dortatia.connect.mainScreen.features.sidemenu.features.norreLor.view.NorreLorActivity;

import app.referral2.ReferralActions;
import dagger.MembersInjector;

public final class NorreLorActivityInjector implements MembersInjector<NorreLorActivity> {
  private final javax.inject.Provider<ReferralActions> presenterProvider;

  public NorreLorActivityInjector(javax.inject.Provider<ReferralActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static NorreLorActivityInjector create(javax.inject.Provider<ReferralActions> presenterProvider) {
    return new NorreLorActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NorreLorActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so NorreLorActivity.presenter must stay public and accept
   * ReferralActions.
   */
  public static void injectPresenter(NorreLorActivity instance, ReferralActions presenter) {
    instance.norreLorPresenter = presenter;
  }
}
