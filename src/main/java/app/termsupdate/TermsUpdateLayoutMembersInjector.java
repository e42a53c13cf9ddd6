/*
 * No providers or state are kept, so a caller that needs termsUpdatePresenter filled must pass an
 * already built presenter to the static injectPresenter.
 */
package app.termsupdate;

import io.dortatia.connect.mainScreen.features.termsUpdate.view.TermsUpdateLayout;

import dagger.MembersInjector;

import termsupdate.TermsUpdatePresenter;

public final class TermsUpdateLayoutMembersInjector implements MembersInjector<TermsUpdateLayout> {
  /**
   * Does nothing: the presenter is set only through injectPresenter.
   */
  @Override
  public void injectMembers(TermsUpdateLayout instance) {
  }

  /**
   * Stores the presenter unchecked. The field must stay public to be reachable from this package.
   */
  public static void injectPresenter(TermsUpdateLayout instance, TermsUpdatePresenter presenter) {
    instance.termsUpdatePresenter = presenter;
  }
}
