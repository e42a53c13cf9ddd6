package app.dordefen3;

import app.prilavo.DordeFenContract;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.dordefen.view.DordeFenLayout;
import javax.inject.Provider;

/**
 * Fills DordeFenLayout's presenter field.
 */
public final class LayoutMembersInjector implements MembersInjector<DordeFenLayout> {
  private final Provider<DordeFenContract> dordeFenPresenterProvider;

  public LayoutMembersInjector(Provider<DordeFenContract> dordeFenPresenterProvider) {
    this.dordeFenPresenterProvider = dordeFenPresenterProvider;
  }

  public static MembersInjector<DordeFenLayout> create(Provider<DordeFenContract> dordeFenPresenterProvider) {
    return new LayoutMembersInjector(dordeFenPresenterProvider);
  }

  @Override
  public void injectMembers(DordeFenLayout instance) {
    injectMembers(instance, dordeFenPresenterProvider.get());
  }

  public static void injectMembers(DordeFenLayout instance, DordeFenContract dordeFenPresenter) {
    instance.dordeFenPresenter = dordeFenPresenter;
  }
}
