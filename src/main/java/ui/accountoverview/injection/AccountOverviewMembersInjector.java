/*
 * Sets an AccountOverviewFragment's presenter field from a Provider. injectMembers asks the stored
 * provider for one presenter on each call and passes it to the static injectPresenter. Other
 * generated code can call injectPresenter directly with a presenter it already holds. The class
 * keeps no state beyond the provider, so whether repeated injections share a presenter depends
 * only on that provider.
 */
package ui.accountoverview.injection;

import ui.accountoverview.AccountOverviewContract;
import dagger.MembersInjector;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view.AccountOverviewFragment;
import javax.inject.Provider;

public final class AccountOverviewMembersInjector implements MembersInjector<AccountOverviewFragment> {
  /**
   * Not asked for anything until a fragment is injected; the constructor only stores it.
   */
  private final Provider<AccountOverviewContract> accountOverviewPresenterProvider;

  public AccountOverviewMembersInjector(Provider<AccountOverviewContract> accountOverviewPresenterProvider) {
    this.accountOverviewPresenterProvider = accountOverviewPresenterProvider;
  }

  /**
   * Same effect as the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<AccountOverviewFragment> create(Provider<AccountOverviewContract> accountOverviewPresenterProvider) {
    return new AccountOverviewMembersInjector(accountOverviewPresenterProvider);
  }

  @Override
  public void injectMembers(AccountOverviewFragment instance) {
    // One get() per call, so injecting the same fragment twice writes whatever the provider
    // returns the second time.
    injectPresenter(instance, accountOverviewPresenterProvider.get());
  }

  /**
   * Writes the fragment's public lateinit field directly; a later call replaces the value.
   */
  public static void injectPresenter(AccountOverviewFragment instance, AccountOverviewContract accountOverviewPresenter) {
    instance.accountOverviewPresenter = accountOverviewPresenter;
  }
}
