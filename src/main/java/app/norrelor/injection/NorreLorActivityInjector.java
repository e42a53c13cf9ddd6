package app.norrelor.injection;

import io.dortatia.connect.mainScreen.features.sidemenu.features.norreLor.view.NorreLorActivity;

import app.referral2.ReferralActions;
import dagger.MembersInjector;

public final class NorreLorActivityInjector implements MembersInjector<NorreLorActivity> {
  /**
   * Writes the field directly, so NorreLorActivity.presenter must stay public and accept
   * ReferralActions.
   */
  public static void injectPresenter(NorreLorActivity instance, ReferralActions presenter) {
    instance.norreLorPresenter = presenter;
  }
}
