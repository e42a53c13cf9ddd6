/*
 * Dagger component that wires the welcome screen. The Builder collects a WelcomeModule and an
 * AppComponent, build() checks that both are set, and WelcomeComponentImpl turns them into a chain
 * of providers. The view and the contract come from the module, while the backend configuration,
 * session and analytics come from AppComponent. WelcomePresenterFactory joins these, and inject()
 * stores the cached contract in the activity's welcomePresenter field.
 */
package welcomedi;

import app.analytics.AnalyticsEvents;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import callbacks.PageCallbacks;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.userAccount.welcome.view.WelcomeActivity;
import javax.inject.Provider;
import login.UserSession;
import welcome.WelcomeContract;
import welcome.WelcomePresenter;
import welcome.WelcomePresenterFactory;

/**
 * Builds the welcome screen's graph: the screen from WelcomeModule, the rest from AppComponent.
 */
public final class DaggerWelcomeComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private WelcomeModule welcomeModule;
		private AppComponent appComponent;

		private Builder() {}

		public Builder welcomeModule(WelcomeModule welcomeModule) {
			// A null module fails here with NullPointerException, before build() runs, and a
			// second call replaces the earlier module.
			this.welcomeModule = Preconditions.checkNotNull(welcomeModule);
			return this;
		}

		public Builder applicationComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		/**
		 * Every part must have been set: a missing one makes build() throw IllegalStateException.
		 */
		public WelcomeComponent build() {
			Preconditions.checkBuilderRequirement(welcomeModule, WelcomeModule.class);
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new WelcomeComponentImpl(welcomeModule, appComponent);
		}
	}

	/**
	 * The screen and the presenter are cached; the AppComponent adapters ask AppComponent on every get().
	 */
	private static final class WelcomeComponentImpl implements WelcomeComponent {
		/**
		 * Assigned only by initialize, in the order the presenter chain needs them.
		 */
		private Provider<PageCallbacks> pageCallbacksProvider;
		private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
		private Provider<UserSession> userSessionProvider;
		private Provider<AnalyticsEvents> analyticsEventsProvider;
		private Provider<WelcomePresenter> welcomePresenterProvider;
		private Provider<WelcomeContract> welcomeContractProvider;

		private WelcomeComponentImpl(WelcomeModule welcomeModule, AppComponent appComponent) {
			initialize(welcomeModule, appComponent);
		}

		/**
		 * Each factory captures the providers it is given, so every provider is assigned before the line
		 * that passes it on.
		 */
		private void initialize(WelcomeModule welcomeModule, AppComponent appComponent) {
			// DoubleCheck calls module.provideView() at most once per component, so every
			// presenter built here gets the same view.
			pageCallbacksProvider = DoubleCheck.provider(new ViewProvider(welcomeModule));
			// These three adapters are not cached, so each time a presenter is built AppComponent
			// is asked again.
			backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponent);
			userSessionProvider = new UserSessionProvider(appComponent);
			analyticsEventsProvider = new AnalyticsEventsProvider(appComponent);
			// The factory itself is not cached. Only the DoubleCheck on the next step keeps its
			// presenter from being built more than once.
			welcomePresenterProvider = WelcomePresenterFactory.create(pageCallbacksProvider, backendConfigurationInteractorProvider,
					userSessionProvider, analyticsEventsProvider);
			// Cached, so the screen keeps one presenter for the life of the component.
			welcomeContractProvider = DoubleCheck.provider(new PresenterProvider(welcomeModule, welcomePresenterProvider));
		}

		@Override
		public void inject(WelcomeActivity welcomeActivity) {
			// The first call builds the presenter through the whole chain. Later calls, even for
			// another activity, get that same presenter because the contract provider caches it.
			welcomeActivity.welcomePresenter = welcomeContractProvider.get();
		}

		private static final class ViewProvider implements Provider<PageCallbacks> {
			private final WelcomeModule module;

			ViewProvider(WelcomeModule module) {
				this.module = module;
			}

			@Override
			public PageCallbacks get() {
				// A null view becomes a NullPointerException here, and behind DoubleCheck this
				// check runs only on the first get().
				return Preconditions.checkNotNullFromProvides(module.provideView());
			}
		}

		private static final class PresenterProvider implements Provider<WelcomeContract> {
			private final WelcomeModule module;
			private final Provider<WelcomePresenter> presenterProvider;

			PresenterProvider(WelcomeModule module, Provider<WelcomePresenter> presenterProvider) {
				this.module = module;
				this.presenterProvider = presenterProvider;
			}

			@Override
			public WelcomeContract get() {
				// Takes a presenter from the uncached factory and passes it through the module so
				// that it is exposed as WelcomeContract.
				return Preconditions.checkNotNullFromProvides(module.providePresenter(presenterProvider.get()));
			}
		}

		private static final class BackendConfigurationInteractorProvider implements Provider<BackendConfigurationInteractor> {
			private final AppComponent appComponent;

			BackendConfigurationInteractorProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public BackendConfigurationInteractor get() {
				// The interactor is read from AppComponent's provideErrorReporter.
				// checkNotNullFromComponent throws NullPointerException if that returns null.
				return Preconditions.checkNotNullFromComponent(appComponent.provideErrorReporter());
			}
		}

		private static final class UserSessionProvider implements Provider<UserSession> {
			private final AppComponent appComponent;

			UserSessionProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public UserSession get() {
				// The UserSession is whatever provideUserAccountPersister returns, and a null
				// result fails in the same way.
				return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountPersister());
			}
		}

		private static final class AnalyticsEventsProvider implements Provider<AnalyticsEvents> {
			private final AppComponent appComponent;

			AnalyticsEventsProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public AnalyticsEvents get() {
				return Preconditions.checkNotNullFromComponent(appComponent.provideAnalyticsSender());
			}
		}
	}
}
