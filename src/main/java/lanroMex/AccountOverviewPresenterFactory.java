/*
 * Supplies the AccountOverviewContract by passing a ready AccountOverviewPresenter to
 * AccountOverviewModule.providePresenter and rejecting a null result.
 */
package lanroMex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ui.accountoverview.AccountOverviewContract;
import ui.accountoverview.AccountOverviewPresenter;

public final class AccountOverviewPresenterFactory implements Factory<AccountOverviewContract> {
  // Only the static provision method is used.
  @Override
  public AccountOverviewContract get() {
    throw new AssertionError("This should not have happened");
  }

  public static AccountOverviewContract proxyProvidePresenter(
      AccountOverviewModule instance, AccountOverviewPresenter input) {
    // Throws NullPointerException if providePresenter returns null, so the failure shows at
    // injection rather than later in the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(input));
  }
}
