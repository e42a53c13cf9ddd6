/*
 * Builds the object graph that gives an ExternalAuthActivity its presenter. The Builder takes an
 * ExternalAuthModule, an AuthModule, a BackendConfigurationFactory and an AppComponent. It rejects
 * null at each setter and any unset input at build. initialize wires providers once: nested
 * providers forward requests to AppComponent methods, factories combine them into an
 * auth.ExternalAuthPresenter, and DoubleCheck wrappers keep single instances for the component's
 * lifetime. inject writes the cached ExternalAuthView into the activity.
 */
package app.externalauth;

import android.app.Application;
import android.content.res.Resources;

import app.analytics.AnalyticsEvents;

import app.backend.BackendConfigurationFactory;

import app.backend.ServiceClientFactory;

import app.detail.di.BackendConfigurationInteractor;

import app.di.AppComponent;

import app.dialog.DialogPresenter;

import app.errors.ErrorMapper;

import app.support.ApiUrlBuilder;

import app.support.IntentFactory;

import app.support.LazyProvider;

import account.network.UserAccountInteractor;

import auth.ExternalAuthControllerFactory;

import auth.ExternalAuthView;

import config.AppConfiguration;

import io.dortatia.connect.userAccount.externalAuth.view.ExternalAuthActivity;

import login.AuthRequestLauncher;

import login.UserSession;

import authscreen.ExternalAuthActivityMembersInjector;

import authscreen.ExternalAuthScreen;

import auth.AuthModule;

import auth.PipelineFactory;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExternalAuthComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keeps no AppComponent field; only the nested providers hold it, because injection reads
   * nothing from AppComponent directly.
   */
  private static final class ExternalAuthComponentImpl implements ExternalAuthInjector {
    private final ExternalAuthComponentImpl externalAuthComponentImpl = this;

    /**
     * Cached ExternalAuthScreen from the module's getView; it is the first input to
     * ExternalAuthControllerFactory.
     */
    private Provider<ExternalAuthScreen> externalAuthPresenterProvider;

    private Provider<BackendConfigurationInteractor> eeProvider;

    private Provider<UserSession> glProvider;

    private Provider<AppConfiguration> deProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<AnalyticsEvents> qdProvider;

    private Provider<ApiUrlBuilder> nmProvider;

    /**
     * Cached, so every presenter this component builds uses the same AuthRequestLauncher.
     */
    private Provider<AuthRequestLauncher> authRequestLauncherProvider;

    private Provider<ErrorMapper> jeProvider;

    private Provider<Application> applicationProvider;

    private Provider<IntentFactory> intentFactoryProvider;

    private Provider<UserAccountInteractor> hlProvider;

    private Provider<DialogPresenter> dialogPresenterProvider;

    /**
     * Not cached, but only the cached externalAuthViewProvider reads it, so at most one presenter
     * is built per component.
     */
    private Provider<auth.ExternalAuthPresenter> authPresenterProvider;

    private Provider<ExternalAuthView> externalAuthViewProvider;

    /**
     * The parameters go straight to initialize and are not stored.
     */
    private ExternalAuthComponentImpl(ExternalAuthModule externalAuthModuleParam,
        AuthModule authModuleParam, BackendConfigurationFactory providerModuleParam,
        AppComponent appComponentParam) {
      initialize(externalAuthModuleParam, authModuleParam, providerModuleParam, appComponentParam);
    }

    /**
     * Order matters here. Each create call captures the provider field values as they are at that
     * moment, so a provider must be assigned before a later line passes it on. Moving a line above
     * its inputs would give a factory a null provider that fails only on its first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ExternalAuthModule externalAuthModuleParam,
        final AuthModule authModuleParam, final BackendConfigurationFactory providerModuleParam,
        final AppComponent appComponentParam) {
      this.externalAuthPresenterProvider = DoubleCheck.provider(ExternalAuthServiceProvider.create(externalAuthModuleParam));
      this.eeProvider = new EeProvider(appComponentParam);
      this.glProvider = new GlProvider(appComponentParam);
      this.deProvider = new DeProvider(appComponentParam);
      this.resourcesProvider = new ResourcesProvider(appComponentParam);
      this.qdProvider = new QdProvider(appComponentParam);
      this.nmProvider = new NmProvider(appComponentParam);
      // Combines providerModuleParam with eeProvider, so it must follow the eeProvider assignment.
      this.authRequestLauncherProvider = DoubleCheck.provider(ServiceClientFactory.create(providerModuleParam, eeProvider));
      this.jeProvider = new JeProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // Built from applicationProvider and must stay after it.
      this.intentFactoryProvider = LazyProvider.provider(applicationProvider);
      this.hlProvider = new HlProvider(appComponentParam);
      // Takes the same inputs as the dialog pipeline in the add payment component, but each
      // component caches its own DialogPresenter.
      this.dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModuleParam, intentFactoryProvider, eeProvider, hlProvider, resourcesProvider, deProvider));
      // Three of the ten inputs are cached: the screen, the request launcher and the dialog
      // presenter. The rest call appComponent on every get().
      this.authPresenterProvider = ExternalAuthControllerFactory.create(externalAuthPresenterProvider, eeProvider, glProvider, deProvider, resourcesProvider, qdProvider, nmProvider, authRequestLauncherProvider, jeProvider, dialogPresenterProvider);
      // Comes last because it needs authPresenterProvider; its cached value is what every inject
      // call hands out.
      this.externalAuthViewProvider = DoubleCheck.provider(ExternalAuthControllerProvider.create(externalAuthModuleParam, authPresenterProvider));
    }

    @Override
    public void inject(ExternalAuthActivity externalAuthActivity) {
      injectExternalAuthActivity(externalAuthActivity);
    }

    private ExternalAuthActivity injectExternalAuthActivity(ExternalAuthActivity instance) {
      // Repeated injections through one component give each activity the same ExternalAuthView,
      // and no other member is set.
      ExternalAuthActivityMembersInjector.injectPresenter(instance, externalAuthViewProvider.get());
      return instance;
    }

    /**
     * Each nested provider below forwards get() to one AppComponent method, caches nothing, and
     * throws NullPointerException if that method returns null.
     */
    private static final class EeProvider implements Provider<BackendConfigurationInteractor> {
      private final AppComponent appComponent;

      EeProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BackendConfigurationInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideErrorReporter());
      }
    }

    private static final class GlProvider implements Provider<UserSession> {
      private final AppComponent appComponent;

      GlProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountPersister());
      }
    }

    private static final class DeProvider implements Provider<AppConfiguration> {
      private final AppComponent appComponent;

      DeProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
      }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
      private final AppComponent appComponent;

      ResourcesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideResources());
      }
    }

    private static final class QdProvider implements Provider<AnalyticsEvents> {
      private final AppComponent appComponent;

      QdProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsEvents get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideAnalyticsSender());
      }
    }

    private static final class NmProvider implements Provider<ApiUrlBuilder> {
      private final AppComponent appComponent;

      NmProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiUrlBuilder get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideNetworkManager());
      }
    }

    private static final class JeProvider implements Provider<ErrorMapper> {
      private final AppComponent appComponent;

      JeProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ErrorMapper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
      }
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideApplication());
      }
    }

    private static final class HlProvider implements Provider<UserAccountInteractor> {
      private final AppComponent appComponent;

      HlProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountRepository());
      }
    }
  }

  /**
   * Setters may run in any order, and repeating one replaces the earlier value.
   */
  public static final class Builder {
    private ExternalAuthModule externalAuthModule;

    private AuthModule authModule;

    private BackendConfigurationFactory providerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException; an input that is never set is caught
     * only in build.
     */
    public Builder setExternalAuthModule(ExternalAuthModule externalAuthModule) {
      this.externalAuthModule = Preconditions.checkNotNull(externalAuthModule);
      return this;
    }

    public Builder setAuthModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder setProviderModule(BackendConfigurationFactory providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks the inputs in the order below and throws IllegalStateException for the first unset
     * one. Every call makes a new component with its own caches.
     */
    public ExternalAuthInjector build() {
      Preconditions.checkBuilderRequirement(externalAuthModule, ExternalAuthModule.class);
      Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
      Preconditions.checkBuilderRequirement(providerModule, BackendConfigurationFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ExternalAuthComponentImpl(externalAuthModule, authModule, providerModule, appComponent);
    }
  }
}
