/*
 * Assembles the objects behind the edit password success fragment with Dagger. A Builder takes an
 * EditPasswordSuccessModule and the parent AccountManagementComponent, and build() returns an
 * EditPasswordSuccessComponentImpl whose inject() sets the fragment's presenter. The module
 * supplies the EditPasswordSuccessView and turns an EditPasswordSuccessPresenter into the
 * EditPasswordSuccessContract. The parent supplies the UserSession, UserAccountInteractor,
 * Persister, ErrorMapper, AnalyticsEvents and DialogPresenter. The view and the contract are
 * cached with DoubleCheck, so every fragment injected through one component shares one contract.
 */
package app.editpassword.di;

import account.network.UserAccountInteractor;
import app.accountmanagement.di.AccountManagementComponent;
import app.analytics.AnalyticsEvents;
import app.di.editpassword.EditPasswordSuccessContract;
import app.di.editpassword.EditPasswordSuccessFactory;
import app.di.editpassword.EditPasswordSuccessPresenter;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import persistence.Persister;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPasswordSuccess.view.EditPasswordSuccessFragment;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPasswordSuccess.view.EditPasswordSuccessView;
import javax.inject.Provider;
import login.UserSession;
import ui.editpassword.injection.EditPasswordSuccessMembersInjector;

public final class EditPasswordSuccessComponent {
  /**
   * Creates a new builder which can be used to construct {@link EditPasswordSuccessInjector}
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EditPasswordSuccessModule module;

    private AccountManagementComponent parentComponent;

    public Builder setModule(EditPasswordSuccessModule module) {
      // Rejects null at once with NullPointerException instead of waiting for build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setParent(
        AccountManagementComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if setModule or setParent was skipped. Each call returns a
     * separate component with its own cached view and contract.
     */
    public EditPasswordSuccessInjector build() {
      Preconditions.checkBuilderRequirement(module, EditPasswordSuccessModule.class);
      Preconditions.checkBuilderRequirement(parentComponent, AccountManagementComponent.class);
      return new EditPasswordSuccessComponentImpl(parentComponent, module);
    }

    private Builder() {}
  }

  private static final class EditPasswordSuccessComponentImpl
      implements EditPasswordSuccessInjector {
    /**
     * Cached after the first read, so the presenter and any later reader see the same view for the
     * component's lifetime.
     */
    private Provider<EditPasswordSuccessView> viewProvider;

    private Provider<UserSession> profileProvider;

    private Provider<UserAccountInteractor> passwordProvider;

    private Provider<Persister> persisterProvider;

    private Provider<ErrorMapper> errorMapperProvider;

    private Provider<AnalyticsEvents> analyticsEventsProvider;

    private Provider<DialogPresenter> walletProvider;

    /**
     * Unscoped presenter factory; it is read only by presenterProvider below, whose cache means it
     * runs once per component.
     */
    private Provider<EditPasswordSuccessPresenter> presenterInputProvider;

    /**
     * Cached EditPasswordSuccessContract from the module, and the value injectFragment hands to
     * each fragment.
     */
    private Provider<EditPasswordSuccessContract> presenterProvider;

    private final EditPasswordSuccessComponentImpl editPasswordSuccessComponentImpl = this;

    private EditPasswordSuccessComponentImpl(
        AccountManagementComponent parentComponent, EditPasswordSuccessModule module) {

      initialize(parentComponent, module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final AccountManagementComponent parentComponent, final EditPasswordSuccessModule module) {
      // Assignment order is required, because EditPasswordSuccessFactory.create and
      // PresenterFactory.create capture the provider fields as they are at that moment. A field
      // still null when passed would stay null inside the factory and fail at injection.
      this.viewProvider = DoubleCheck.provider(EditPasswordSuccessViewFactory.create(module));
      this.profileProvider = new ProfileProvider(parentComponent);
      this.passwordProvider = new PasswordProvider(parentComponent);
      this.persisterProvider = new PersisterProvider(parentComponent);
      this.errorMapperProvider = new ErrorMapperProvider(parentComponent);
      this.analyticsEventsProvider = new AnalyticsEventsProvider(parentComponent);
      this.walletProvider = new WalletProvider(parentComponent);
      this.presenterInputProvider = EditPasswordSuccessFactory.create(viewProvider, profileProvider, passwordProvider, persisterProvider, errorMapperProvider, analyticsEventsProvider, walletProvider);
      this.presenterProvider =
          DoubleCheck.provider(PresenterFactory.create(module, presenterInputProvider));
    }

    @Override
    public void inject(EditPasswordSuccessFragment instance) {
      injectFragment(instance);
    }

    /**
     * The first call builds the whole chain lazily. A null from the module or from any parent
     * getter throws NullPointerException here rather than at build().
     */
    private EditPasswordSuccessFragment injectFragment(EditPasswordSuccessFragment instance) {
      EditPasswordSuccessMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Each nested provider reads one object from the parent on every get() without caching it, and
     * rejects null through checkNotNullFromComponent.
     */
    private static final class ProfileProvider implements Provider<UserSession> {
      private final AccountManagementComponent parentComponent;

      ProfileProvider(AccountManagementComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public UserSession get() {
        UserSession provided = parentComponent.getUserAccountPersisterHelper();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }

    private static final class PasswordProvider implements Provider<UserAccountInteractor> {
      private final AccountManagementComponent parentComponent;

      PasswordProvider(AccountManagementComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public UserAccountInteractor get() {
        UserAccountInteractor provided = parentComponent.getUserAccountInteractor();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }

    private static final class PersisterProvider implements Provider<Persister> {
      private final AccountManagementComponent parentComponent;

      PersisterProvider(AccountManagementComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public Persister get() {
        Persister provided = parentComponent.getPaymentRouter();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }

    private static final class ErrorMapperProvider implements Provider<ErrorMapper> {
      private final AccountManagementComponent parentComponent;

      ErrorMapperProvider(AccountManagementComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public ErrorMapper get() {
        ErrorMapper provided = parentComponent.getErrorMapper();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }

    private static final class AnalyticsEventsProvider implements Provider<AnalyticsEvents> {
      private final AccountManagementComponent parentComponent;

      AnalyticsEventsProvider(AccountManagementComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public AnalyticsEvents get() {
        AnalyticsEvents provided = parentComponent.getAccountDataSource();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }

    private static final class WalletProvider implements Provider<DialogPresenter> {
      private final AccountManagementComponent parentComponent;

      WalletProvider(AccountManagementComponent parentComponent) {
        this.parentComponent = parentComponent;
      }

      @Override
      public DialogPresenter get() {
        DialogPresenter provided = parentComponent.getDialogHelper();
        return Preconditions.checkNotNullFromComponent(provided);
      }
    }
  }
}
