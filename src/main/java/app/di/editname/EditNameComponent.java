/*
 * Wires the edit-name screen for Dagger as a child of AccountManagementComponent. Builder collects
 * an EditNameModule and the parent component, both required, and build() returns an
 * EditNameComponentImpl whose initialize sets up a provider graph. The view and the final
 * EditNameActions come from the module and are memoized, while analytics, account interactor,
 * session, error mapper, resources and dialog presenter are fetched from the parent on demand.
 * inject() then places one EditNameActions into an EditNameFragment, creating it on the first
 * injection.
 */
package app.di.editname;

import android.content.res.Resources;

import account.network.UserAccountInteractor;

import app.accountmanagement.di.AccountManagementComponent;

import app.analytics.AnalyticsEvents;

import app.dialog.DialogPresenter;

import app.editname.EditNameMembersInjector;

import app.editname2.EditNameActions;
import app.editname2.EditNameFactory;
import app.editname2.EditNamePresenter;

import app.errors.ErrorMapper;

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view.EditNameFragment;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view.EditNameView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import login.UserSession;

import javax.inject.Provider;

public final class EditNameComponent {
  /**
   * Entry point for callers; the returned Builder needs both setModule and setParentComponent
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EditNameModule moduleInstance;

    private AccountManagementComponent parentComponent;

    private Builder() {
    }

    public Builder setModule(EditNameModule module) {
      // Rejects null at once with a NullPointerException, so a bad argument shows up here rather
      // than at build().
      this.moduleInstance = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setParentComponent(AccountManagementComponent accountManagementComponent) {
      this.parentComponent = Preconditions.checkNotNull(accountManagementComponent);
      return this;
    }

    public EditNameViewInjector build() {
      // Throws IllegalStateException naming the missing class if either setter was never called.
      Preconditions.checkBuilderRequirement(moduleInstance, EditNameModule.class);
      Preconditions.checkBuilderRequirement(parentComponent, AccountManagementComponent.class);
      return new EditNameComponentImpl(moduleInstance, parentComponent);
    }
  }

  private static final class EditNameComponentImpl implements EditNameViewInjector {
    private final EditNameComponentImpl self = this;

    private Provider<EditNameView> editNameViewProvider;

    private Provider<AnalyticsEvents> cacheProvider;

    private Provider<UserAccountInteractor> storeProvider;

    private Provider<UserSession> repositoryProvider;

    private Provider<ErrorMapper> prefsProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<DialogPresenter> networkProvider;

    private Provider<EditNamePresenter> presenterProvider;

    private Provider<EditNameActions> presenterProviderChain;

    private EditNameComponentImpl(EditNameModule moduleInstance,
        AccountManagementComponent accountManagementComponent) {

      initialize(moduleInstance, accountManagementComponent);

    }

    private void initialize(final EditNameModule moduleInstance,
        final AccountManagementComponent accountManagementComponent) {
      // Memoized by DoubleCheck, so the module's provideView is called at most once per component
      // instance.
      this.editNameViewProvider = DoubleCheck.provider(EditNameViewFactory.create(moduleInstance));
      // The parent-backed providers hold only the component reference and call its getter on every
      // get(), so whatever scoping the parent applies decides whether the same object comes back.
      this.cacheProvider = new ParentCacheProvider(accountManagementComponent);
      this.storeProvider = new ParentStoreProvider(accountManagementComponent);
      this.repositoryProvider = new ParentRepositoryProvider(accountManagementComponent);
      this.prefsProvider = new ParentPrefsProvider(accountManagementComponent);
      this.resourcesProvider = new ParentResourcesProvider(accountManagementComponent);
      this.networkProvider = new ParentNetworkProvider(accountManagementComponent);
      // Every provider passed here must already be assigned above; a field still null at this
      // point would be captured as null and fail only when the presenter is first built. This
      // provider is not memoized itself, but it is read only through presenterProviderChain.
      this.presenterProvider = EditNameFactory.create(this.editNameViewProvider, this.cacheProvider, this.storeProvider, this.repositoryProvider, this.prefsProvider, this.resourcesProvider, this.networkProvider);
      // DoubleCheck memoizes the module's providePresenter result, so one EditNameActions,
      // wrapping one EditNamePresenter, serves every fragment injected by this component.
      this.presenterProviderChain = DoubleCheck.provider(EditNamePresenterFactory.create(moduleInstance, this.presenterProvider));
    }

    @Override
    public void inject(EditNameFragment editNameFragment) {
      injectEditNameFragment(editNameFragment);
    }

    private EditNameFragment injectEditNameFragment(EditNameFragment editNameFragment) {
      // The first get() triggers construction of the whole presenter graph, including the parent
      // lookups; later calls return the cached instance, so two fragments injected by the same
      // component share one presenter.
      EditNameMembersInjector.injectPresenter(editNameFragment, presenterProviderChain.get());
      return editNameFragment;
    }

    /**
     * Serves AnalyticsEvents from the parent's getAccountDataSource; checkNotNullFromComponent
     * throws NullPointerException if the parent returns null.
     */
    private static final class ParentCacheProvider implements Provider<AnalyticsEvents> {
      private final AccountManagementComponent accountManagementComponent;

      ParentCacheProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public AnalyticsEvents get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getAccountDataSource());
      }
    }

    /**
     * Serves the parent's UserAccountInteractor, with the same null check.
     */
    private static final class ParentStoreProvider implements Provider<UserAccountInteractor> {
      private final AccountManagementComponent accountManagementComponent;

      ParentStoreProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getUserAccountInteractor());
      }
    }

    /**
     * Serves UserSession from the parent's getUserAccountPersisterHelper.
     */
    private static final class ParentRepositoryProvider implements Provider<UserSession> {
      private final AccountManagementComponent accountManagementComponent;

      ParentRepositoryProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getUserAccountPersisterHelper());
      }
    }

    /**
     * Serves ErrorMapper from the parent's getErrorMapper.
     */
    private static final class ParentPrefsProvider implements Provider<ErrorMapper> {
      private final AccountManagementComponent accountManagementComponent;

      ParentPrefsProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public ErrorMapper get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getErrorMapper());
      }
    }

    /**
     * Serves Resources from the parent on every get().
     */
    private static final class ParentResourcesProvider implements Provider<Resources> {
      private final AccountManagementComponent accountManagementComponent;

      ParentResourcesProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getResources());
      }
    }

    /**
     * Serves DialogPresenter from the parent's getDialogHelper.
     */
    private static final class ParentNetworkProvider implements Provider<DialogPresenter> {
      private final AccountManagementComponent accountManagementComponent;

      ParentNetworkProvider(AccountManagementComponent accountManagementComponent) {
        this.accountManagementComponent = accountManagementComponent;
      }

      @Override
      public DialogPresenter get() {
        return Preconditions.checkNotNullFromComponent(accountManagementComponent.getDialogHelper());
      }
    }
  }
}
