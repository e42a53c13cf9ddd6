/*
 * Wires the permissions screen for Dagger under the application-wide AppComponent. Builder
 * requires a PermissionsModule and the AppComponent, and build() yields a
 * PermissionsComponentImpl. Its initialize links a memoized ProgressCallbacks from the module, an
 * AnalyticsConsentStore fetched from the parent, a PermissionsPresenter built from those two, and
 * a memoized PermissionsActions from the module. inject() puts that single PermissionsActions into
 * a PermissionsActivity.
 */
package app.di.permissions;

import analytics.consent.AnalyticsConsentStore;

import app.common.callbacks.PermissionsMembersInjector;
import app.common.callbacks.ProgressCallbacks;

import app.di.AppComponent;

import app.permissions.PermissionsActions;
import app.permissions.PermissionsPresenter_Factory;
import app.permissions.PermissionsPresenter;

import io.dortatia.connect.mainScreen.features.sidemenu.features.permissions.view.PermissionsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PermissionsModule moduleInstance;

    private AppComponent parentComponent;

    private Builder() {
    }

    public Builder setModule(PermissionsModule module) {
      // Null arguments throw NullPointerException immediately; build() separately rejects with
      // IllegalStateException any setter that was never called.
      this.moduleInstance = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setParentComponent(AppComponent appComponent) {
      this.parentComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PermissionsViewInjector build() {
      Preconditions.checkBuilderRequirement(moduleInstance, PermissionsModule.class);
      Preconditions.checkBuilderRequirement(parentComponent, AppComponent.class);
      return new PermissionsComponentImpl(moduleInstance, parentComponent);
    }
  }

  private static final class PermissionsComponentImpl implements PermissionsViewInjector {
    private final PermissionsComponentImpl self = this;

    private Provider<ProgressCallbacks> permissionsProvider;

    private Provider<AnalyticsConsentStore> repositoryProvider;

    private Provider<PermissionsPresenter> presenterProvider;

    private Provider<PermissionsActions> presenterProviderChain;

    private PermissionsComponentImpl(PermissionsModule moduleInstance,
        AppComponent appComponent) {

      initialize(moduleInstance, appComponent);

    }

    /**
     * The router and repository providers must be assigned before PermissionsPresenter_Factory.create, and
     * presenterProvider before the chain. Otherwise null providers would be passed in.
     */
    private void initialize(final PermissionsModule moduleInstance,
        final AppComponent appComponent) {
      // DoubleCheck ensures the module's provideView runs at most once for this component, so
      // every presenter built here shares one ProgressCallbacks.
      this.permissionsProvider = DoubleCheck.provider(PermissionsRouterFactory.create(moduleInstance));
      this.repositoryProvider = new ParentRepositoryProvider(appComponent);
      // Not memoized here, but read only through the memoized chain below, so in practice one
      // PermissionsPresenter is built per component.
      this.presenterProvider = PermissionsPresenter_Factory.create(this.permissionsProvider, this.repositoryProvider);
      this.presenterProviderChain = DoubleCheck.provider(PermissionsPresenterFactory.create(moduleInstance, this.presenterProvider));
    }

    @Override
    public void inject(PermissionsActivity permissionsActivity) {
      injectPermissionsActivity(permissionsActivity);
    }

    private PermissionsActivity injectPermissionsActivity(PermissionsActivity permissionsActivity) {
      // The first injection builds the presenter graph; a second activity injected by the same
      // component receives the identical PermissionsActions.
      PermissionsMembersInjector.injectPresenter(permissionsActivity, presenterProviderChain.get());
      return permissionsActivity;
    }

    private static final class ParentRepositoryProvider implements Provider<AnalyticsConsentStore> {
      private final AppComponent appComponent;

      ParentRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsConsentStore get() {
        // Looks up AnalyticsConsentStore through the parent's provideNavigator on each get() and
        // throws NullPointerException if it returns null.
        return Preconditions.checkNotNullFromComponent(appComponent.provideNavigator());
      }
    }
  }
}
