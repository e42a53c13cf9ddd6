/*
 * Supplies the account overview fragment's presenter with Dagger. A Builder takes an
 * AccountOverviewModule and the parent AccountManagementComponent, and inject() gives each
 * AccountOverviewFragment an AccountOverviewContract. Only the view is cached; the
 * AccountOverviewPresenter and the contract are rebuilt on every injection from the cached view
 * plus eight objects read from the parent. Unlike the other components here, the presenter is
 * built inline with direct parent calls rather than through one provider class per dependency.
 */
package lanroMex;

import app.accountmanagement.di.AccountManagementComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view.AccountOverviewFragment;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view.AccountOverviewView;
import javax.inject.Provider;
import ui.accountoverview.AccountOverviewContract;
import ui.accountoverview.AccountOverviewPresenter;
import ui.accountoverview.injection.AccountOverviewMembersInjector;

public final class AccountOverviewComponent {
  /**
   * Creates a new builder which can be used to construct {@link AccountOverviewInjector} instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AccountOverviewModule module;

    private AccountManagementComponent parentComponent;

    public Builder setModule(AccountOverviewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setParent(AccountManagementComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public AccountOverviewInjector build() {
      // Throws IllegalStateException naming whichever of the module or parent was not set.
      Preconditions.checkBuilderRequirement(module, AccountOverviewModule.class);
      Preconditions.checkBuilderRequirement(parentComponent, AccountManagementComponent.class);
      return new AccountOverviewComponentImpl(module, parentComponent);
    }

    private Builder() {}
  }

  private static final class AccountOverviewComponentImpl implements AccountOverviewInjector {
    /**
     * Kept as a field because createDataSource reads it on every injection, not only during
     * initialize.
     */
    private final AccountManagementComponent parentComponent;

    /**
     * Kept so that accountOverviewContract can call providePresenter on each injection.
     */
    private final AccountOverviewModule accountOverviewModule;

    private Provider<AccountOverviewView> viewProvider;

    private final AccountOverviewComponentImpl accountOverviewComponentImpl = this;

    private AccountOverviewComponentImpl(
        AccountOverviewModule module, AccountManagementComponent parentComponent) {
      this.accountOverviewModule = module;
      this.parentComponent = parentComponent;
      initialize(module, parentComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final AccountOverviewModule module, final AccountManagementComponent parentComponent) {
      this.viewProvider = DoubleCheck.provider(AccountOverviewViewFactory.create(module));
    }

    @Override
    public void inject(AccountOverviewFragment instance) {
      injectFragment(instance);
    }

    private AccountOverviewFragment injectFragment(AccountOverviewFragment instance) {
      // A new contract is made per call, so two fragments injected by one component get separate
      // presenters that share the same view.
      AccountOverviewMembersInjector.injectPresenter(instance, accountOverviewContract());
      return instance;
    }

    private AccountOverviewContract accountOverviewContract() {
      return AccountOverviewPresenterFactory.proxyProvidePresenter(
          accountOverviewModule, createDataSource());
    }

    /**
     * Arguments are evaluated in order, so the first parent getter that returns null throws
     * NullPointerException and the later getters are not called. The view comes first and is
     * created by the module only on the first injection.
     */
    private AccountOverviewPresenter createDataSource() {
      return new AccountOverviewPresenter(
          viewProvider.get(),
          Preconditions.checkNotNullFromComponent(parentComponent.getUserAccountPersisterHelper()),
          Preconditions.checkNotNullFromComponent(parentComponent.getUserAccountInteractor()),
          Preconditions.checkNotNullFromComponent(parentComponent.getAccountNavigator()),
          Preconditions.checkNotNullFromComponent(parentComponent.getAccountRepository()),
          Preconditions.checkNotNullFromComponent(parentComponent.getResources()),
          Preconditions.checkNotNullFromComponent(parentComponent.getAccountDataSource()),
          Preconditions.checkNotNullFromComponent(parentComponent.getErrorMapper()),
          Preconditions.checkNotNullFromComponent(parentComponent.getDialogHelper()));
    }
  }
}
