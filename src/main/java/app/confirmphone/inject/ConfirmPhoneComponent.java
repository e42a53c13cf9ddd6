/*
 * Links the objects for the confirm-new-phone-number screen. A Builder takes a
 * ConfirmNewPhoneNumberModule and an AccountManagementComponent, and build() produces a
 * ConfirmPhoneComponentImpl that connects its providers once in its constructor. The view comes
 * from the module. Six collaborators, among them the account interactor, error mapper and dialog
 * helper, are pulled from the parent component through adapter providers, and
 * ResendCountdownWrapperFactory supplies one more. All of these feed a
 * ConfirmNewPhoneNumberPresenter, which the module turns into a memoised
 * ConfirmNewPhoneNumberContract that inject stores on each fragment.
 */
package app.confirmphone.inject;

import app.accountmanagement.di.AccountManagementComponent;
import app.analytics.AnalyticsEvents;
import app.confirmphone.ConfirmNewPhoneNumberContract;
import app.confirmphone.ConfirmNewPhoneNumberPresenter;
import app.confirmphone.ConfirmNewPhoneNumberPresenterFactory;
import app.confirmphone2.ConfirmNewPhoneNumberMembersInjector;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.timer.ResendCountdownWrapperFactory;

import account.network.UserAccountInteractor;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view.ConfirmNewPhoneNumberFragment;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view.ConfirmNewPhoneNumberView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import login.UserSession;

import timepicker.Clock;

import javax.inject.Provider;

public final class ConfirmPhoneComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A single instance keeps one graph, so fragments injected through it share the same view and
   * contract objects.
   */
  private static final class ConfirmPhoneComponentImpl implements ConfirmNewPhoneNumberInjector {
    private final ConfirmPhoneComponentImpl self = this;

    private Provider<ConfirmNewPhoneNumberView> viewProvider;

    private Provider<UserAccountInteractor> viewModelProvider;

    private Provider<UserSession> routerProvider;

    private Provider<AnalyticsEvents> configProvider;

    private Provider<ErrorMapper> serviceProvider;

    private Provider<Clock> connectivityProvider;

    private Provider<DialogPresenter> navigatorProvider;

    private Provider<ConfirmNewPhoneNumberPresenter> argsProvider;

    private Provider<ConfirmNewPhoneNumberContract> interactorProvider;

    private ConfirmPhoneComponentImpl(ConfirmNewPhoneNumberModule confirmNewPhoneNumberModuleParam,
        AccountManagementComponent accountManagementComponentParam) {

      wireDependencies(confirmNewPhoneNumberModuleParam, accountManagementComponentParam);
    }

    /**
     * Each field is assigned before it is passed on, because a factory keeps the provider
     * reference it receives; moving a line below its consumer would hand that factory null.
     */
    private void wireDependencies(final ConfirmNewPhoneNumberModule confirmNewPhoneNumberModuleParam,
        final AccountManagementComponent accountManagementComponentParam) {
      // Memoised: getView on the module is called once, and that result is reused for every later
      // request.
      this.viewProvider = DoubleCheck.provider(ConfirmNewPhoneNumberViewFactory.create(confirmNewPhoneNumberModuleParam));
      this.viewModelProvider = new ViewModelProvider2(accountManagementComponentParam);
      this.routerProvider = new RouterProvider(accountManagementComponentParam);
      this.configProvider = new ConfigProvider(accountManagementComponentParam);
      this.serviceProvider = new ServiceProvider(accountManagementComponentParam);
      this.connectivityProvider = new ConnectivityProvider(accountManagementComponentParam);
      this.navigatorProvider = new NavigatorProvider(accountManagementComponentParam);
      // Not memoised: each get() would build a new presenter. The memoised provider on the next
      // line is its only reader here, so one presenter exists per component instance.
      this.argsProvider = ConfirmNewPhoneNumberPresenterFactory.create(viewProvider, viewModelProvider, routerProvider, configProvider, ResendCountdownWrapperFactory.create(), serviceProvider, connectivityProvider, navigatorProvider);
      this.interactorProvider = DoubleCheck.provider(ConfirmPhoneInteractorFactory.create(confirmNewPhoneNumberModuleParam, argsProvider));
    }

    private ConfirmNewPhoneNumberFragment injectFragment(ConfirmNewPhoneNumberFragment instance) {
      // The first injection builds the presenter and contract; later fragments receive the same
      // contract.
      ConfirmNewPhoneNumberMembersInjector.injectConfirmNewPhoneNumberPresenter(instance, interactorProvider.get());
      return instance;
    }

    @Override
    public void inject(ConfirmNewPhoneNumberFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Supplies AnalyticsEvents from the parent's getAccountDataSource, calling the parent on every
     * get() and throwing NullPointerException on null.
     */
    private static final class ConfigProvider implements Provider<AnalyticsEvents> {
      private final AccountManagementComponent accountManagementComponent;

      ConfigProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public AnalyticsEvents get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getAccountDataSource());
      }
    }

    /**
     * The Clock comes from the parent's getAccountTracker and is fetched anew on each call.
     */
    private static final class ConnectivityProvider implements Provider<Clock> {
      private final AccountManagementComponent accountManagementComponent;

      ConnectivityProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getAccountTracker());
      }
    }

    private static final class NavigatorProvider implements Provider<DialogPresenter> {
      private final AccountManagementComponent accountManagementComponent;

      NavigatorProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public DialogPresenter get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getDialogHelper());
      }
    }

    private static final class ServiceProvider implements Provider<ErrorMapper> {
      private final AccountManagementComponent accountManagementComponent;

      ServiceProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public ErrorMapper get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getErrorMapper());
      }
    }

    /**
     * Gives the presenter its UserAccountInteractor straight from the parent on every request.
     */
    private static final class ViewModelProvider2 implements Provider<UserAccountInteractor> {
      private final AccountManagementComponent accountManagementComponent;

      ViewModelProvider2(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getUserAccountInteractor());
      }
    }

    /**
     * UserSession is read from getUserAccountPersisterHelper, and a null there stops injection
     * with NullPointerException.
     */
    private static final class RouterProvider implements Provider<UserSession> {
      private final AccountManagementComponent accountManagementComponent;

      RouterProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getUserAccountPersisterHelper());
      }
    }
  }

  public static final class Builder {
    private ConfirmNewPhoneNumberModule confirmNewPhoneNumberModule;

    private AccountManagementComponent accountManagementComponent;

    private Builder() {
    }

    /**
     * Null is refused here with NullPointerException rather than being deferred to build().
     */
    public Builder setModule(ConfirmNewPhoneNumberModule module) {
      this.confirmNewPhoneNumberModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(AccountManagementComponent component) {
      this.accountManagementComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped; every call builds a separate
     * graph.
     */
    public ConfirmNewPhoneNumberInjector build() {
      Preconditions.checkBuilderRequirement(confirmNewPhoneNumberModule, ConfirmNewPhoneNumberModule.class);
      Preconditions.checkBuilderRequirement(accountManagementComponent, AccountManagementComponent.class);
      return new ConfirmPhoneComponentImpl(confirmNewPhoneNumberModule, accountManagementComponent);
    }
  }
}
