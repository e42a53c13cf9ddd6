/*
 * Builds the object graph for SplashScreenActivity from a SplashModule, an AuthModule and an
 * AppComponent. The Builder collects all three, and build checks that each was set before passing
 * them to SplashComponentImpl. Its initialize method wires providers in dependency order: adapters
 * over AppComponent methods, module-backed providers, a memoized pipeline provider built with the
 * AuthModule, a splash presenter factory fed by fourteen providers, and finally a memoized startup
 * provider. inject hands the resulting LifecycleCallbacks to the activity.
 */
package app.splash;

import android.app.Application;
import android.content.res.Resources;

import app.di.AppComponent;
import app.support.IntentFactory;
import app.support.LazyProvider;
import app.connect.api.ConnectService;
import app.detail.di.BackendConfigurationInteractor;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.dialog.DialogPresenter;
import auth.AuthModule;
import auth.PipelineFactory;
import config.AppConfiguration;
import config.DataDependency;
import login.UserSession;

import account.network.UserAccountInteractor;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.dortatia.connect.splashScreen.view.SplashScreenActivity;
import io.dortatia.connect.splashScreen.view.SplashScreenActivityInjector;
import io.dortatia.connect.splashScreen.view.SplashScreenView;

import javax.inject.Provider;

import lifecycle.LifecycleCallbacks;
import lifecycle.SplashPresenter;
import lifecycle.StartupPresenterFactory;

public final class DaggerSplashComponent {
  /**
   * Each call returns a new Builder, and each builder needs its own three inputs set before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SplashModule module;

    private AuthModule sharedComponent;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing type if its setter
     * was never called, so an incomplete builder fails here and not during injection.
     */
    public SplashScreenInjector build() {
      Preconditions.checkBuilderRequirement(module, SplashModule.class);
      Preconditions.checkBuilderRequirement(sharedComponent, AuthModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SplashComponentImpl(module, sharedComponent, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once with NullPointerException. Calling a setter again
      // replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder sharedComponent(AuthModule sharedComponent) {
      this.sharedComponent = Preconditions.checkNotNull(sharedComponent);
      return this;
    }

    public Builder module(SplashModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class SplashComponentImpl implements SplashScreenInjector {
    private final SplashComponentImpl self = this;

    private Provider<SplashScreenView> viewProvider;

    private Provider<UserAccountInteractor> navigatorProvider;

    private Provider<BackendConfigurationInteractor> analyticsProvider;

    private Provider<UserSession> presenterProvider;

    private Provider<PaymentRepository> storageProvider;

    private Provider<ErrorMapper> sessionProvider;

    private Provider<Application> applicationProvider;

    private Provider<IntentFactory> lazyApplicationProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<AppConfiguration> configProvider;

    private Provider<DialogPresenter> pipelineProvider;

    private Provider<ConnectService> credentialsProvider;

    private Provider<DataDependency> settingsProvider;

    private Provider<GoogleApiAvailability> apiAvailabilityProvider;

    private Provider<SplashPresenter> registrationProvider;

    private Provider<LifecycleCallbacks> startupProvider;

    private SplashComponentImpl(SplashModule moduleParam, AuthModule sharedComponentParam,
        AppComponent appComponentParam) {
      initialize(moduleParam, sharedComponentParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashModule moduleParam,
        final AuthModule sharedComponentParam, final AppComponent appComponentParam) {
      // DoubleCheck memoizes this provider, so the module's splash view is read once and then
      // shared by every later get.
      this.viewProvider = DoubleCheck.provider(SplashViewProvider.create(moduleParam));
      // The AppComponent adapters are not memoized: each get calls the matching AppComponent
      // method again, and any caching is left to the AppComponent.
      this.navigatorProvider = new NavigatorFactory(appComponentParam);
      this.analyticsProvider = new AnalyticsFactory(appComponentParam);
      this.presenterProvider = new PresenterFactory(appComponentParam);
      this.storageProvider = new StorageFactory(appComponentParam);
      this.sessionProvider = new SessionFactory(appComponentParam);
      this.applicationProvider = new ApplicationFactory(appComponentParam);
      // Wraps applicationProvider, so it must be assigned after it; both the pipeline and the
      // presenter factory receive it.
      this.lazyApplicationProvider = LazyProvider.create(applicationProvider);
      this.resourcesProvider = new ResourcesFactory(appComponentParam);
      this.configProvider = new ConfigFactory(appComponentParam);
      // The pipeline is memoized, so one DialogPresenter serves the whole component. Every
      // provider passed here must already be assigned, because the current field values are
      // captured at this point and a field not yet set would be passed as null.
      this.pipelineProvider = DoubleCheck.provider(PipelineFactory.create(sharedComponentParam, lazyApplicationProvider, analyticsProvider, navigatorProvider, resourcesProvider, configProvider));
      this.credentialsProvider = new CredentialsFactory(appComponentParam);
      this.settingsProvider = new SettingsFactory(appComponentParam);
      this.apiAvailabilityProvider = DoubleCheck.provider(ApiAvailabilityProvider.create(moduleParam));
      // This provider is not memoized, but startupProvider is the only code here that reads it,
      // and that one is memoized. A SplashPresenter is therefore built at most once per component.
      this.registrationProvider = StartupPresenterFactory.create(viewProvider, navigatorProvider, analyticsProvider, presenterProvider, storageProvider, sessionProvider, pipelineProvider, resourcesProvider, applicationProvider, credentialsProvider, settingsProvider, lazyApplicationProvider, apiAvailabilityProvider, configProvider);
      // Must come after registrationProvider, which it captures. Memoization means every activity
      // injected by this component receives the same LifecycleCallbacks.
      this.startupProvider = DoubleCheck.provider(StartupProvider.create(moduleParam, registrationProvider));
    }

    private SplashScreenActivity injectActivity(SplashScreenActivity instance) {
      // The first get runs the whole chain: the presenter factory pulls its fourteen dependencies,
      // then the module wraps the presenter in LifecycleCallbacks.
      SplashScreenActivityInjector.inject(instance, startupProvider.get());
      return instance;
    }

    @Override
    public void inject(SplashScreenActivity activity) {
      injectActivity(activity);
    }

    /**
     * Each adapter below keeps the AppComponent and forwards get to one of its methods.
     * checkNotNullFromComponent throws NullPointerException if that method returns null. This
     * adapter backs configProvider, which feeds both the pipeline and the presenter factory.
     */
    private static final class ConfigFactory implements Provider<AppConfiguration> {
      private final AppComponent appComponent;

      ConfigFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
      }
    }

    /**
     * Backs applicationProvider, read directly by the presenter factory and indirectly through
     * lazyApplicationProvider.
     */
    private static final class ApplicationFactory implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideApplication());
      }
    }

    /**
     * Backs analyticsProvider, which is passed to both the pipeline and the presenter factory.
     */
    private static final class AnalyticsFactory implements Provider<BackendConfigurationInteractor> {
      private final AppComponent appComponent;

      AnalyticsFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BackendConfigurationInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideErrorReporter());
      }
    }

    /**
     * Backs credentialsProvider, which only the presenter factory uses.
     */
    private static final class CredentialsFactory implements Provider<ConnectService> {
      private final AppComponent appComponent;

      CredentialsFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ConnectService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideAuthService());
      }
    }

    /**
     * Backs settingsProvider, which only the presenter factory uses.
     */
    private static final class SettingsFactory implements Provider<DataDependency> {
      private final AppComponent appComponent;

      SettingsFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DataDependency get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEnvironmentProvider());
      }
    }

    /**
     * Backs sessionProvider, which only the presenter factory uses.
     */
    private static final class SessionFactory implements Provider<ErrorMapper> {
      private final AppComponent appComponent;

      SessionFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ErrorMapper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
      }
    }

    /**
     * Backs storageProvider, which only the presenter factory uses.
     */
    private static final class StorageFactory implements Provider<PaymentRepository> {
      private final AppComponent appComponent;

      StorageFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.providePaymentsInteractor());
      }
    }

    /**
     * Backs resourcesProvider, which is shared by the pipeline and the presenter factory.
     */
    private static final class ResourcesFactory implements Provider<Resources> {
      private final AppComponent appComponent;

      ResourcesFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideResources());
      }
    }

    /**
     * Backs navigatorProvider, which is passed to both the pipeline and the presenter factory.
     */
    private static final class NavigatorFactory implements Provider<UserAccountInteractor> {
      private final AppComponent appComponent;

      NavigatorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountRepository());
      }
    }

    /**
     * Backs presenterProvider, which only the presenter factory uses.
     */
    private static final class PresenterFactory implements Provider<UserSession> {
      private final AppComponent appComponent;

      PresenterFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountPersister());
      }
    }
  }
}
