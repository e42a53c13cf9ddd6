/*
 * Supplies the AccountOverviewView from AccountOverviewModule.getView(), throwing
 * NullPointerException when the module returns null. AccountOverviewComponent wraps it in
 * DoubleCheck so the view is fetched once per component.
 */
package lanroMex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view.AccountOverviewView;

public final class AccountOverviewViewFactory implements Factory<AccountOverviewView> {
  private final AccountOverviewModule module;

  public AccountOverviewViewFactory(AccountOverviewModule module) {
    this.module = module;
  }

  @Override
  public AccountOverviewView get() {
    return Preconditions.checkNotNullFromProvides(module.getView());
  }

  public static AccountOverviewViewFactory create(AccountOverviewModule module) {
    return new AccountOverviewViewFactory(module);
  }

  /**
   * Static form of get() for a module already in hand.
   */
  public static AccountOverviewView proxyProvideView(AccountOverviewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getView());
  }
}
