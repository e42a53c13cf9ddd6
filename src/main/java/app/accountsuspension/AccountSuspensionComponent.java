/*
 * Builds the account suspension screen's wiring and hands back just a listener that injects a
 * layout. The Builder takes a module that holds the view and the MainScreenComponent parent.
 * build() checks both and creates AccountSuspensionComponentImpl, whose initialize() links the
 * cached view, five parent-backed suppliers, an IntentFactory and the presenter factory into one
 * cached contract. Each bindLayout() call then writes that contract into the layout's presenter
 * field, so every layout bound through one component receives the same presenter object.
 */
package app.accountsuspension;

import android.app.Application;

import app.prilavo.AccountSuspensionContract;
import app.prilavo.AccountSuspensionPresenter;
import app.prilavo.AccountSuspensionPresenterFactory;
import app.accountsuspension3.LayoutMembersInjector;
import config.AppConfiguration;
import app.dialog.DialogPresenter;
import app.injection3.MainScreenComponent;
import app.support.IntentFactory;
import app.support.LazyProvider;
import account.network.UserAccountInteractor;
import io.dortatia.connect.mainScreen.features.accountsuspension.view.AccountSuspensionLayout;
import io.dortatia.connect.mainScreen.features.accountsuspension.view.AccountSuspensionView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import mainscreen.MainScreenView;

/**
 * Usage: call builder(), set both the module and the MainScreenComponent, then call build() to get
 * the layout listener.
 */
public final class AccountSuspensionComponent {
  /**
   * Each call gives a new, empty Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The class is exposed only as AccountSuspensionLayoutListener, so callers reach this graph
   * through bindLayout and never through its suppliers.
   */
  private static final class AccountSuspensionComponentImpl implements AccountSuspensionLayoutListener {
    private final AccountSuspensionComponentImpl accountSuspensionComponentImpl = this;

    /**
     * The supplier fields are set in initialize() and not in the constructor, so they are not
     * final.
     */
    private javax.inject.Provider<DialogPresenter> dialogPresenterProvider;

    private javax.inject.Provider<MainScreenView> mainScreenViewProvider;

    private javax.inject.Provider<AppConfiguration> appConfigurationProvider;

    private javax.inject.Provider<Application> applicationProvider;

    private javax.inject.Provider<AccountSuspensionView> accountSuspensionViewProvider;

    private javax.inject.Provider<IntentFactory> intentFactoryProvider;

    private javax.inject.Provider<AccountSuspensionPresenter> presenterProvider;

    private javax.inject.Provider<UserAccountInteractor> userAccountInteractorProvider;

    private javax.inject.Provider<AccountSuspensionContract> layoutPresenterProvider;

    private AccountSuspensionComponentImpl(AccountSuspensionModule accountSuspensionModuleParam,
        MainScreenComponent mainScreenComponentParam) {

      // Neither the module nor the parent is stored in a field; they are kept only inside the
      // suppliers built from them.
      initialize(accountSuspensionModuleParam, mainScreenComponentParam);

    }

    /**
     * Order matters here. Each supplier is passed by value into a later create call, so it must be
     * assigned before that call. Moving the presenterProvider line above the lines it reads would
     * pass null fields.
     */
    private void initialize(final AccountSuspensionModule accountSuspensionModuleParam,
        final MainScreenComponent mainScreenComponentParam) {
      // Only the view here and the contract at the end go through DoubleCheck.b. The other suppliers
      // forward to the parent component on every get().
      this.accountSuspensionViewProvider = DoubleCheck.provider(SuspensionViewFactory.create(accountSuspensionModuleParam));
      // This adapter and the next three keep the parent component and call it on each get(),
      // holding no value of their own.
      this.userAccountInteractorProvider = new UserAccountInteractorProvider(mainScreenComponentParam);
      this.mainScreenViewProvider = new MainScreenViewProvider(mainScreenComponentParam);
      this.appConfigurationProvider = new AppConfigurationProvider(mainScreenComponentParam);
      this.applicationProvider = new ApplicationProvider(mainScreenComponentParam);
      // IntentFactory is not taken from MainScreenComponent. It is built through LazyProvider from
      // the application supplier.
      this.intentFactoryProvider = LazyProvider.create(applicationProvider);
      this.dialogPresenterProvider = new DialogPresenterProvider(mainScreenComponentParam);
      // This supplier is not cached here; the DoubleCheck on the next line is what makes the
      // layout's contract a single object.
      this.presenterProvider = AccountSuspensionPresenterFactory.create(accountSuspensionViewProvider, userAccountInteractorProvider, mainScreenViewProvider, appConfigurationProvider, intentFactoryProvider, applicationProvider, dialogPresenterProvider);
      // UseCaseFactory pairs the module with presenterProvider, and DoubleCheck runs it once. The
      // contract is therefore created on the first bind and reused on every later one. If that
      // first run throws, the next bind tries again.
      this.layoutPresenterProvider = DoubleCheck.provider(UseCaseFactory.create(accountSuspensionModuleParam, presenterProvider));
    }

    @Override
    public void bindLayout(AccountSuspensionLayout layout) {
      // The return value of injectLayout is dropped, because the layout is changed in place.
      injectLayout(layout);
    }

    /**
     * Each bind makes one call to layoutPresenterProvider.get() and hands the result to the
     * layout's members. The layout itself is returned unchanged.
     */
    private AccountSuspensionLayout injectLayout(AccountSuspensionLayout layout) {
      // This calls the static injectMembers, so no LayoutMembersInjector object is made. Because
      // the contract is cached, binding the same layout again sets the same value.
      LayoutMembersInjector.injectMembers(layout, layoutPresenterProvider.get());
      return layout;
    }

    /**
     * Each adapter forwards one MainScreenComponent accessor on every get() and stores no value.
     * The accessor names do not match the types returned: getDataMapper gives DialogPresenter,
     * getMainScreenRouter gives MainScreenView, getMarkerTheme gives AppConfiguration and
     * getPlacesHistorySource gives UserAccountInteractor. Match these by type, not by name.
     */
    private static final class DialogPresenterProvider implements javax.inject.Provider<DialogPresenter> {
      private final MainScreenComponent mainScreenComponent;

      DialogPresenterProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public DialogPresenter get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getDataMapper());
      }
    }

    private static final class MainScreenViewProvider implements javax.inject.Provider<MainScreenView> {
      private final MainScreenComponent mainScreenComponent;

      MainScreenViewProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public MainScreenView get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMainScreenRouter());
      }
    }

    private static final class AppConfigurationProvider implements javax.inject.Provider<AppConfiguration> {
      private final MainScreenComponent mainScreenComponent;

      AppConfigurationProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getMarkerTheme());
      }
    }

    private static final class UserAccountInteractorProvider implements javax.inject.Provider<UserAccountInteractor> {
      private final MainScreenComponent mainScreenComponent;

      UserAccountInteractorProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getPlacesHistorySource());
      }
    }

    private static final class ApplicationProvider implements javax.inject.Provider<Application> {
      private final MainScreenComponent mainScreenComponent;

      ApplicationProvider(MainScreenComponent mainScreenComponent) {
        this.mainScreenComponent = mainScreenComponent;
      }

      @Override
      public Application get() {
        // The Application comes from the parent's getApplication(), and both LazyProvider and
        // AccountSuspensionPresenterFactory read this supplier.
        return Preconditions.checkNotNullFromComponent(mainScreenComponent.getApplication());
      }
    }
  }

  /**
   * Builder for the account suspension component.
   */
  public static final class Builder {
    /**
     * Holds the parent MainScreenComponent and stays null until setDependencies runs.
     */
    private MainScreenComponent dependencies;

    private AccountSuspensionModule module;

    private Builder() {
    }

    /**
     * The argument goes through Preconditions.b before it is stored. Calling a setter again replaces the
     * earlier value.
     */
    public Builder setDependencies(MainScreenComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder setModule(AccountSuspensionModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Builds an instance of {@link AccountSuspensionLayoutListener} built from the given module
     * and dependencies.
     */
    public AccountSuspensionLayoutListener build() {
      // Both setters are expected to have run before build(). Each field is passed to Preconditions.a with
      // its class before the component is created.
      Preconditions.checkBuilderRequirement(this.module, AccountSuspensionModule.class);
      // The module is checked first, so if neither setter ran, the IllegalStateException names
      // AccountSuspensionModule.
      Preconditions.checkBuilderRequirement(this.dependencies, MainScreenComponent.class);
      // The Builder keeps both fields, so another build() gives a second component with its own
      // cached view supplier and contract, built from the same module and parent.
      return new AccountSuspensionComponentImpl(this.module, this.dependencies);
    }
  }
}
