/*
 * Assembles the launcher dependency graph and injects it into LauncherActivity. A builder collects
 * a LauncherModule, an AuthModule and the app-wide AppComponent, and build refuses to proceed
 * unless all three were given. initialize wires providers in dependency order: nested providers
 * that forward to AppComponent getters, a cached dialog presenter built from the auth module, an
 * uncached launcher presenter factory, and finally a cached LauncherCallback that the activity
 * receives. Because that last provider is wrapped in DoubleCheck, repeated inject calls hand every
 * activity the same LauncherCallback for as long as this component lives.
 */
package app.launcher;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

import javax.inject.Provider;

import account.network.UserAccountInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.dialog.DialogPresenter;
import app.launcher2.LauncherCallback;
import app.launcher2.LauncherPresenter;
import app.launcher2.LauncherPresenterFactory;
import app.launcher3.LauncherActivityMembersInjector;
import app.launcher3.LauncherView;
import app.support.IntentFactory;
import app.support.LazyProvider;
import auth.AuthModule;
import auth.PipelineFactory;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.launcher.view.LauncherActivity;
import io.dortatia.connect.utils.MainScreenLifecycleWrapper;

public final class DaggerLauncherComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private LauncherModule launcherModule;
		private AuthModule authModule;
		private AppComponent appComponent;

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		/**
		 * The setters reject null arguments, so each checkBuilderRequirement fails only when its
		 * setter was never called; the three checks run in the order module, auth module, app
		 * component.
		 */
		public LauncherComponent build() {
			Preconditions.checkBuilderRequirement(launcherModule, LauncherModule.class);
			Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new LauncherComponentImpl(launcherModule, authModule, appComponent);
		}

		public Builder authModule(AuthModule module) {
			authModule = Preconditions.checkNotNull(module);
			return this;
		}

		public Builder launcherModule(LauncherModule module) {
			launcherModule = Preconditions.checkNotNull(module);
			return this;
		}

		private Builder() {}
	}

	private static final class LauncherComponentImpl implements LauncherComponent {
		private Provider<LauncherView> launcherViewProvider;
		private Provider<SharedPreferences> sharedPreferencesProvider;
		private Provider<MainScreenLifecycleWrapper> mainScreenLifecycleWrapperProvider;
		private Provider<Application> applicationProvider;
		private Provider<IntentFactory> intentFactoryProvider;
		private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
		private Provider<UserAccountInteractor> userAccountInteractorProvider;
		private Provider<Resources> resourcesProvider;
		private Provider<AppConfiguration> appConfigurationProvider;
		private Provider<DialogPresenter> dialogPresenterProvider;
		private Provider<LauncherPresenter> launcherPresenterProvider;
		private Provider<LauncherCallback> launcherCallbackProvider;
		private final LauncherComponentImpl launcherComponentImpl = this;

		/**
		 * Each provider is built from providers created on earlier lines. Moving a line above its
		 * inputs would pass a still-null field into the factory. The nested AppComponent providers
		 * call their getter only inside get, not when they are constructed.
		 */
		private void initialize(LauncherModule launcherModule, AuthModule authModule, AppComponent appComponent) {
			// The launcher view is taken from the module once and then cached, so every launcher
			// presenter built later receives the same view.
			launcherViewProvider = DoubleCheck.provider(ServiceFactory.create(launcherModule));
			sharedPreferencesProvider = new SharedPreferencesProvider(appComponent);
			mainScreenLifecycleWrapperProvider = new MainScreenLifecycleWrapperProvider(appComponent);
			applicationProvider = new ApplicationProvider(appComponent);
			intentFactoryProvider = LazyProvider.create(applicationProvider);
			backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponent);
			userAccountInteractorProvider = new UserAccountInteractorProvider(appComponent);
			resourcesProvider = new ResourcesProvider(appComponent);
			appConfigurationProvider = new AppConfigurationProvider(appComponent);
			// Cached with DoubleCheck, so the auth module's pipeline builds a single dialog
			// presenter for this component, whatever number of times the launcher presenter
			// factory asks for it.
			dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModule, intentFactoryProvider,
					backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider,
					appConfigurationProvider));
			// Not wrapped in DoubleCheck, so each get would build a new presenter. In this
			// component it is read only by the cached callback provider below, so a presenter is
			// built when that callback is first created.
			launcherPresenterProvider = LauncherPresenterFactory.create(launcherViewProvider, sharedPreferencesProvider,
					mainScreenLifecycleWrapperProvider, dialogPresenterProvider);
			// Caching this final provider is what makes every injected activity share one
			// LauncherCallback.
			launcherCallbackProvider = DoubleCheck.provider(PresenterFactory.create(launcherModule, launcherPresenterProvider));
		}

		private LauncherActivity injectLauncherActivity(LauncherActivity activity) {
			// The first inject resolves the callback provider, which pulls a launcher presenter
			// through its factory; later injects reuse the cached callback.
			LauncherActivityMembersInjector.injectLauncherPresenter(activity, launcherCallbackProvider.get());
			return activity;
		}

		@Override
		public void inject(LauncherActivity activity) {
			injectLauncherActivity(activity);
		}

		private LauncherComponentImpl(LauncherModule launcherModule, AuthModule authModule, AppComponent appComponent) {
			initialize(launcherModule, authModule, appComponent);
		}

		/**
		 * Each nested provider forwards to one AppComponent getter on every get call and throws
		 * through checkNotNullFromComponent if that getter returns null; none of them caches its
		 * result.
		 */
		private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
			private final AppComponent appComponent;

			SharedPreferencesProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public SharedPreferences get() {
				return Preconditions.checkNotNullFromComponent(appComponent.provideSharedPreferences());
			}
		}

		private static final class MainScreenLifecycleWrapperProvider implements Provider<MainScreenLifecycleWrapper> {
			private final AppComponent appComponent;

			MainScreenLifecycleWrapperProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public MainScreenLifecycleWrapper get() {
				return Preconditions.checkNotNullFromComponent(appComponent.provideMainScreenLifecycleWrapper());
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

		private static final class BackendConfigurationInteractorProvider implements Provider<BackendConfigurationInteractor> {
			private final AppComponent appComponent;

			BackendConfigurationInteractorProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public BackendConfigurationInteractor get() {
				// The BackendConfigurationInteractor is taken from the AppComponent getter named
				// provideErrorReporter.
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
				// The UserAccountInteractor is taken from the AppComponent getter named
				// provideUserAccountRepository.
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
				// The AppConfiguration is taken from the AppComponent getter named
				// provideEnvironment.
				return Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
			}
		}
	}
}
