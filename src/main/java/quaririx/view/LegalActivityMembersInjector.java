/*
 * Sets the legal activity's listener field from a provider. The constructor and create only store
 * the provider, and nothing is fetched until injectMembers runs. injectListener lets a caller
 * write a listener it already holds.
 */
package quaririx.view;

import app.factory.pair.LegalListener;
import dagger.MembersInjector;
import javax.inject.Provider;
import io.dortatia.connect.mainScreen.features.sidemenu.features.legal.view.LegalActivity;

public final class LegalActivityMembersInjector implements MembersInjector<LegalActivity> {
  private final Provider<LegalListener> presenterProvider;

  public LegalActivityMembersInjector(Provider<LegalListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LegalActivity> create(Provider<LegalListener> presenterProvider) {
    return new LegalActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LegalActivity instance) {
    // One get() per injection, so whether two activities share a listener depends on the provider.
    injectListener(instance, presenterProvider.get());
  }

  /**
   * Writes the activity's public legalPresenter field, replacing any earlier value.
   */
  public static void injectListener(LegalActivity instance, LegalListener legalPresenter) {
    instance.legalPresenter = legalPresenter;
  }
}
