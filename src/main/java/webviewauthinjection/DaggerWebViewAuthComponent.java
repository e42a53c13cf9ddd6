/*
 * Builds the providers behind WebViewAuthActivity and fills its webViewAuthPresenter field.
 * builder() collects a WebViewAuthModule, an AuthModule and the AppComponent, and build() checks
 * all three before creating WebViewAuthComponentImpl. That class wires a chain of providers once,
 * in initialize. Small adapter classes forward AppComponent getters, and the module supplies the
 * view and wraps the presenter. PipelineFactory and ScreenFactory combine these pieces. inject
 * reads the final, cached provider, so every activity injected through one component receives the
 * same object.
 */
package webviewauthinjection;

import account.network.UserAccountInteractor;
import android.app.Application;
import android.content.res.Resources;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.di.screen.ScreenFactory;
import app.di.screen.WebViewAuthPresenter;
import app.di.screen.WebViewAuthView;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.support.IntentFactory;
import app.support.LazyProvider;
import auth.AuthModule;
import auth.PipelineFactory;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.userAccount.webViewAuth.view.WebViewAuthActivity;
import javax.inject.Provider;
import view.ViewCallback;

/**
 * Builds the in-app sign-in page's graph: the screen from WebViewAuthModule, a dialog presenter from AuthModule, the
 * rest from AppComponent.
 */
public final class DaggerWebViewAuthComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		/**
		 * Each field stays null until its setter runs, which is what build() checks for.
		 */
		private WebViewAuthModule webViewAuthModule;
		private AuthModule authModule;
		private AppComponent appComponent;

		private Builder() {}

		/**
		 * Setters may be called in any order, and again to replace a value; a null argument throws
		 * NullPointerException at once.
		 */
		public Builder webViewAuthModule(WebViewAuthModule webViewAuthModule) {
			this.webViewAuthModule = Preconditions.checkNotNull(webViewAuthModule);
			return this;
		}

		public Builder authModule(AuthModule authModule) {
			this.authModule = Preconditions.checkNotNull(authModule);
			return this;
		}

		public Builder applicationComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		/**
		 * Every part must have been set: a missing one makes build() throw IllegalStateException.
		 */
		public WebViewAuthComponent build() {
			Preconditions.checkBuilderRequirement(webViewAuthModule, WebViewAuthModule.class);
			Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new WebViewAuthComponentImpl(webViewAuthModule, authModule, appComponent);
		}
	}

	/**
	 * The screen, the dialog presenter and the presenter are cached; the AppComponent adapters ask AppComponent on
	 * every get().
	 */
	private static final class WebViewAuthComponentImpl implements WebViewAuthComponent {
		/**
		 * Written only in initialize and read afterwards by later providers and by inject; none is
		 * reassigned.
		 */
		private Provider<ViewCallback> viewProvider;
		private Provider<Application> applicationProvider;
		private Provider<IntentFactory> intentFactoryProvider;
		private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
		private Provider<UserAccountInteractor> userAccountInteractorProvider;
		private Provider<Resources> resourcesProvider;
		private Provider<AppConfiguration> appConfigurationProvider;
		private Provider<DialogPresenter> dialogPresenterProvider;
		private Provider<ErrorMapper> errorMapperProvider;
		/**
		 * Left without DoubleCheck; through inject it is asked only once, because
		 * webViewAuthViewProvider keeps its first result.
		 */
		private Provider<WebViewAuthPresenter> webViewAuthPresenterProvider;
		private Provider<WebViewAuthView> webViewAuthViewProvider;

		private WebViewAuthComponentImpl(WebViewAuthModule webViewAuthModule, AuthModule authModule, AppComponent appComponent) {
			initialize(webViewAuthModule, authModule, appComponent);
		}

		/**
		 * Each factory captures the providers it is given, so every provider is assigned before the line
		 * that passes it on.
		 */
		private void initialize(WebViewAuthModule webViewAuthModule, AuthModule authModule, AppComponent appComponent) {
			// DoubleCheck keeps the first ViewCallback, so the module's provideView runs at most
			// once per component.
			viewProvider = DoubleCheck.provider(new ViewProvider(webViewAuthModule));
			applicationProvider = new ApplicationProvider(appComponent);
			intentFactoryProvider = LazyProvider.create(applicationProvider);
			// These adapters do no work when constructed; each AppComponent getter runs only when
			// some provider calls get().
			backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponent);
			userAccountInteractorProvider = new UserAccountInteractorProvider(appComponent);
			resourcesProvider = new ResourcesProvider(appComponent);
			appConfigurationProvider = new AppConfigurationProvider(appComponent);
			// One dialog presenter per component, bound to the activity of the auth module.
			dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModule, intentFactoryProvider,
					backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider,
					appConfigurationProvider));
			// Assigned after the dialog presenter because only the ScreenFactory call below takes
			// it.
			errorMapperProvider = new ErrorMapperProvider(appComponent);
			// Receives the cached dialogPresenterProvider, so every presenter this factory makes
			// shares one DialogPresenter.
			webViewAuthPresenterProvider = ScreenFactory.create(viewProvider, backendConfigurationInteractorProvider,
					userAccountInteractorProvider, resourcesProvider, errorMapperProvider, dialogPresenterProvider);
			// Cached, so the module's providePresenter runs once and every later inject hands out
			// that same WebViewAuthView.
			webViewAuthViewProvider = DoubleCheck.provider(new PresenterProvider(webViewAuthModule, webViewAuthPresenterProvider));
		}

		@Override
		public void inject(WebViewAuthActivity webViewAuthActivity) {
			// Later injects through the same component receive the value cached on the first call;
			// two activities injected from one component share it.
			webViewAuthActivity.webViewAuthPresenter = webViewAuthViewProvider.get();
		}

		/**
		 * Adapts the module's provideView to a Provider; a null from the module throws
		 * NullPointerException here.
		 */
		private static final class ViewProvider implements Provider<ViewCallback> {
			private final WebViewAuthModule module;

			ViewProvider(WebViewAuthModule module) {
				this.module = module;
			}

			@Override
			public ViewCallback get() {
				return Preconditions.checkNotNullFromProvides(module.provideView());
			}
		}

		/**
		 * Asks the presenter provider on each get and lets the module return it as
		 * WebViewAuthView; it runs only once because of the DoubleCheck wrapped around it.
		 */
		private static final class PresenterProvider implements Provider<WebViewAuthView> {
			private final WebViewAuthModule module;
			private final Provider<WebViewAuthPresenter> presenterProvider;

			PresenterProvider(WebViewAuthModule module, Provider<WebViewAuthPresenter> presenterProvider) {
				this.module = module;
				this.presenterProvider = presenterProvider;
			}

			@Override
			public WebViewAuthView get() {
				return Preconditions.checkNotNullFromProvides(module.providePresenter(presenterProvider.get()));
			}
		}

		/**
		 * Each adapter below stores only the AppComponent and asks it again on every get(); a null
		 * answer throws NullPointerException.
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
	}
}
