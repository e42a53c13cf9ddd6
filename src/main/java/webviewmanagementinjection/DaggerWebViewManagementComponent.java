/*
 * Creates the providers that give a WebViewManagementActivity its presenter. build() checks the
 * three parts and constructs WebViewManagementComponentImpl. Its initialize links factories and
 * AppComponent adapters into one chain that ends at presenterProvider. inject passes that
 * provider's value to WebViewManagementActivityMembersInjector, which writes the activity field.
 * The view, the dialog presenter and the final presenter are wrapped in DoubleCheck, so one
 * component gives every activity it injects the same presenter.
 */
package webviewmanagementinjection;

import android.app.Application;
import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.form.callback.FormCallback;
import app.support.IntentFactory;
import app.support.LazyProvider;
import app.webview.WebViewContract;
import app.webview.WebViewPresenter;
import app.webview.WebViewPresenterFactory;
import auth.AuthModule;
import auth.PipelineFactory;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.userAccount.webViewManagement.view.WebViewManagementActivity;
import javax.inject.Provider;

/**
 * Wires a WebViewManagementActivity from a WebViewManagementModule, an AuthModule and the parent
 * AppComponent. All three must be set on the Builder before build().
 */
public final class DaggerWebViewManagementComponent {
  /**
   * Each call returns a new, empty Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until its setter runs; build() will not proceed while any of the three fields is null.
     */
    private WebViewManagementModule webViewManagementModule;

    private AuthModule authModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is refused here with NullPointerException before build() is reached; calling a setter
     * twice keeps the last value.
     */
    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder webViewManagementModule(WebViewManagementModule module) {
      this.webViewManagementModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder authModule(AuthModule module) {
      this.authModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing part makes build() throw IllegalStateException naming its class. Every build
     * makes a new component, so nothing cached is shared between two builds.
     */
    public WebViewManagementInjector build() {
      Preconditions.checkBuilderRequirement(webViewManagementModule, WebViewManagementModule.class);
      Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WebViewManagementComponentImpl(webViewManagementModule, authModule, appComponent);
    }
  }

  private static final class WebViewManagementComponentImpl implements WebViewManagementInjector {
    /**
     * Each provider field is written once in initialize and only read afterwards.
     */
    private Provider<FormCallback> viewProvider;

    private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

    private Provider<UserAccountInteractor> userAccountInteractorProvider;

    private Provider<ErrorMapper> errorMapperProvider;

    private Provider<Application> applicationProvider;

    private Provider<IntentFactory> intentFactoryProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<AppConfiguration> appConfigurationProvider;

    private Provider<DialogPresenter> dialogPresenterProvider;

    /**
     * Left uncached here; only presenterProvider wraps the final result in DoubleCheck.
     */
    private Provider<WebViewPresenter> webViewPresenterProvider;

    private Provider<WebViewContract> presenterProvider;

    private WebViewManagementComponentImpl(WebViewManagementModule webViewManagementModule,
        AuthModule authModule, AppComponent appComponent) {
      initialize(webViewManagementModule, authModule, appComponent);
    }

    /**
     * Order matters here. Each factory captures the provider fields as they are at call time, so
     * every provider is assigned before the line that passes it on.
     */
    private void initialize(final WebViewManagementModule webViewManagementModule,
        final AuthModule authModule, final AppComponent appComponent) {
      // DoubleCheck keeps the first view from the module for the lifetime of the component.
      this.viewProvider = DoubleCheck.provider(WebViewManagementViewFactory.create(webViewManagementModule));
      // The AppComponent adapters do nothing when constructed, because their constructors only
      // store the component.
      this.backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponent);
      this.userAccountInteractorProvider = new UserAccountInteractorProvider(appComponent);
      this.errorMapperProvider = new ErrorMapperProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      // Wraps applicationProvider, so it must follow that assignment.
      this.intentFactoryProvider = LazyProvider.provider(applicationProvider);
      this.resourcesProvider = new ResourcesProvider(appComponent);
      this.appConfigurationProvider = new AppConfigurationProvider(appComponent);
      // Cached, so the presenter and any later reader share the dialogs of this activity.
      this.dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModule, intentFactoryProvider, backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider, appConfigurationProvider));
      // Gets the cached dialogPresenterProvider, so every WebViewPresenter from this component
      // sees the same DialogPresenter.
      this.webViewPresenterProvider = WebViewPresenterFactory.create(viewProvider, backendConfigurationInteractorProvider, userAccountInteractorProvider, errorMapperProvider, dialogPresenterProvider);
      // One presenter per component, made on the first injection.
      this.presenterProvider = DoubleCheck.provider(WebViewManagementPresenterFactory.create(webViewManagementModule, webViewPresenterProvider));
    }

    @Override
    public void inject(WebViewManagementActivity activity) {
      injectWebViewManagementActivity(activity);
    }

    /**
     * Returns the instance for chaining; inject ignores the result.
     */
    private WebViewManagementActivity injectWebViewManagementActivity(
        WebViewManagementActivity instance) {
      // Example: inject(a) then inject(b) on one component gives both activities the same
      // presenter object, because presenterProvider is a DoubleCheck.
      WebViewManagementActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Each class below holds only the AppComponent and asks it again on every get(); nothing is
     * cached in them.
     */
    private static final class BackendConfigurationInteractorProvider implements Provider<BackendConfigurationInteractor> {
      private final AppComponent appComponent;

      BackendConfigurationInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BackendConfigurationInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideErrorReporter());
      }
    }

    private static final class UserAccountInteractorProvider implements Provider<UserAccountInteractor> {
      private final AppComponent appComponent;

      UserAccountInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountRepository());
      }
    }

    /**
     * Used only by WebViewPresenterFactory, not by the dialog pipeline.
     */
    private static final class ErrorMapperProvider implements Provider<ErrorMapper> {
      private final AppComponent appComponent;

      ErrorMapperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ErrorMapper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
      }
    }

    /**
     * Read only through intentFactoryProvider, which wraps it.
     */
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

    /**
     * Passed only to the PipelineFactory chain, not to WebViewPresenterFactory.
     */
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

    /**
     * Like resources, used only by the PipelineFactory chain.
     */
    private static final class AppConfigurationProvider implements Provider<AppConfiguration> {
      private final AppComponent appComponent;

      AppConfigurationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
      }
    }
  }
}
