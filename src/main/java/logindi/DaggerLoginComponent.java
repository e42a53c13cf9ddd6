/*
 * Wires the email sign-in screen. The Builder collects three inputs, build() checks them and makes
 * a LoginComponentImpl, and initialize() chains providers so the presenter can be built from the
 * view, the AppComponent services and a dialog presenter. inject() then pulls the LoginContract,
 * which the first call builds and later calls reuse, and places it in the activity. The adapters
 * around AppComponent check each value for null when it is requested, not when the component is
 * built.
 */
package logindi;

import account.network.UserAccountInteractor;
import android.app.Application;
import android.content.res.Resources;
import app.analytics3.AnalyticsTracker;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.login.di.LoginActivityMembersInjector;
import app.login.di.LoginView;
import app.support.IntentFactory;
import app.support.LazyProvider;
import auth.AuthModule;
import auth.PipelineFactory;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.userAccount.login.view.LoginActivity;
import javax.inject.Provider;
import login2.LoginContract;
import login2.LoginPresenter;
import login2.LoginPresenterFactory;

/**
 * Builds the email sign-in screen's graph: the screen from LoginModule, a dialog presenter from AuthModule, the rest
 * from AppComponent.
 */
public final class DaggerLoginComponent {
	/**
	 * LoginComponent.builder() forwards here, so both entry points give the same Builder.
	 */
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private LoginModule loginModule;
		private AuthModule authModule;
		private AppComponent appComponent;

		private Builder() {}

		public Builder loginModule(LoginModule loginModule) {
			// A null is refused at set time with a NullPointerException, so each builder field is
			// either unset or non-null.
			this.loginModule = Preconditions.checkNotNull(loginModule);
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
		public LoginComponent build() {
			Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
			Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			// The modules and the component are used only inside initialize(). The built object
			// keeps just the providers made from them.
			return new LoginComponentImpl(loginModule, authModule, appComponent);
		}
	}

	/**
	 * The screen, the dialog presenter and the presenter are cached; the AppComponent adapters ask AppComponent on
	 * every get().
	 */
	private static final class LoginComponentImpl implements LoginComponent {
		private Provider<LoginView> loginViewProvider;
		private Provider<Application> applicationProvider;
		/**
		 * Made by LazyProvider.create over applicationProvider. Its only use here is the dialog
		 * presenter's pipeline.
		 */
		private Provider<IntentFactory> intentFactoryProvider;
		private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
		private Provider<UserAccountInteractor> userAccountInteractorProvider;
		private Provider<Resources> resourcesProvider;
		private Provider<AppConfiguration> appConfigurationProvider;
		private Provider<DialogPresenter> dialogPresenterProvider;
		private Provider<AnalyticsTracker> analyticsTrackerProvider;
		private Provider<ErrorMapper> errorMapperProvider;
		/**
		 * Not cached itself: each get() makes a new LoginPresenter, which is why
		 * loginContractProvider carries the caching.
		 */
		private Provider<LoginPresenter> loginPresenterProvider;
		private Provider<LoginContract> loginContractProvider;

		private LoginComponentImpl(LoginModule loginModule, AuthModule authModule, AppComponent appComponent) {
			initialize(loginModule, authModule, appComponent);
		}

		/**
		 * Each factory captures the providers it is given, so every provider is assigned before the line
		 * that passes it on.
		 */
		private void initialize(LoginModule loginModule, AuthModule authModule, AppComponent appComponent) {
			// The first get() asks LoginModule once, and the cached view then serves every
			// presenter this component builds.
			loginViewProvider = DoubleCheck.provider(new ViewProvider(loginModule));
			applicationProvider = new ApplicationProvider(appComponent);
			intentFactoryProvider = LazyProvider.create(applicationProvider);
			backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponent);
			userAccountInteractorProvider = new UserAccountInteractorProvider(appComponent);
			resourcesProvider = new ResourcesProvider(appComponent);
			appConfigurationProvider = new AppConfigurationProvider(appComponent);
			// One dialog presenter per component, bound to the activity of the auth module.
			dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModule, intentFactoryProvider,
					backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider,
					appConfigurationProvider));
			// The AppComponent adapters hold no value. Each get() calls AppComponent again and
			// fails at once if it returns null.
			analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponent);
			errorMapperProvider = new ErrorMapperProvider(appComponent);
			// Draws the cached view and the cached dialog presenter, so those are shared, while
			// the AppComponent adapters answer anew on each call.
			loginPresenterProvider = LoginPresenterFactory.create(loginViewProvider, userAccountInteractorProvider,
					analyticsTrackerProvider, errorMapperProvider, dialogPresenterProvider);
			// The only cache on the presenter path: the first inject() builds the presenter
			// through LoginModule.providePresenter, and later calls get the same object.
			loginContractProvider = DoubleCheck.provider(new PresenterProvider(loginModule, loginPresenterProvider));
		}

		@Override
		public void inject(LoginActivity loginActivity) {
			// Calling inject() twice, or on a second activity, hands over the same presenter built
			// on the first call.
			LoginActivityMembersInjector.injectMembers(loginActivity, loginContractProvider.get());
		}

		private static final class ViewProvider implements Provider<LoginView> {
			private final LoginModule module;

			ViewProvider(LoginModule module) {
				this.module = module;
			}

			@Override
			public LoginView get() {
				// Throws a NullPointerException if the module returns null, so no null view
				// reaches the presenter.
				return Preconditions.checkNotNullFromProvides(module.provideView());
			}
		}

		private static final class PresenterProvider implements Provider<LoginContract> {
			private final LoginModule module;
			private final Provider<LoginPresenter> presenterProvider;

			PresenterProvider(LoginModule module, Provider<LoginPresenter> presenterProvider) {
				this.module = module;
				this.presenterProvider = presenterProvider;
			}

			@Override
			public LoginContract get() {
				// Builds a new presenter from the factory and passes it through the module, which
				// returns it as its contract type. Under the DoubleCheck in initialize(), this
				// runs once per component.
				return Preconditions.checkNotNullFromProvides(module.providePresenter(presenterProvider.get()));
			}
		}

		private static final class ApplicationProvider implements Provider<Application> {
			private final AppComponent appComponent;

			ApplicationProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public Application get() {
				// Throws if AppComponent returns null, so a missing application fails here rather
				// than inside the dialog pipeline.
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
				// The BackendConfigurationInteractor is filled from
				// AppComponent.provideErrorReporter(). Which component method is called here
				// decides what object arrives.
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
				// Both the dialog pipeline and the presenter read the account interactor through
				// this one adapter, which calls provideUserAccountRepository each time.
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
				// AppConfiguration comes from provideEnvironment() and is read again from
				// AppComponent on every get().
				return Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
			}
		}

		private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
			private final AppComponent appComponent;

			AnalyticsTrackerProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public AnalyticsTracker get() {
				// Supplies the presenter's AnalyticsTracker from provideFirebaseAnalyticsWrapper()
				// on each call.
				return Preconditions.checkNotNullFromComponent(appComponent.provideFirebaseAnalyticsWrapper());
			}
		}

		private static final class ErrorMapperProvider implements Provider<ErrorMapper> {
			private final AppComponent appComponent;

			ErrorMapperProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public ErrorMapper get() {
				// Supplies the presenter's ErrorMapper from provideEventTracker() on each call.
				return Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
			}
		}
	}
}
