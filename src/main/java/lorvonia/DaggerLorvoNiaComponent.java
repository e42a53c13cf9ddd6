/*
 * Wires the invitation request screen the same way as the sign-in component. The Builder collects
 * three inputs, build() checks them and makes a LorvoNiaComponentImpl, and initialize() chains
 * providers from the view, the AppComponent services and a dialog presenter into a
 * LorvoNiaPresenter. inject() pulls the cached LorvoNiaContract and sets it on the activity
 * through LorvoNiaInjector. Unlike the sign-in graph, no analytics tracker is wired here, so the
 * presenter gets four values.
 */
package lorvonia;

import account.network.UserAccountInteractor;
import android.app.Application;
import android.content.res.Resources;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.injection.invitation.LorvoNiaInjector;
import app.injection.invitation.MessageView;
import app.invitation.LorvoNiaContract;
import app.invitation.LorvoNiaPresenter;
import app.invitation.LorvoNiaPresenterFactory;
import app.support.IntentFactory;
import app.support.LazyProvider;
import auth.AuthModule;
import auth.PipelineFactory;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.userAccount.lorvoNia.view.LorvoNiaActivity;
import javax.inject.Provider;

/**
 * Builds the invitation request screen's graph: the screen from LorvoNiaModule, a dialog presenter from AuthModule,
 * the rest from AppComponent.
 */
public final class DaggerLorvoNiaComponent {
	/**
	 * The only entry point. The Builder's constructor is private.
	 */
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private LorvoNiaModule lorvoNiaModule;
		private AuthModule authModule;
		private AppComponent appComponent;

		private Builder() {}

		public Builder lorvoNiaModule(LorvoNiaModule lorvoNiaModule) {
			// A null is refused at set time with a NullPointerException, so build() only has to
			// check for unset fields.
			this.lorvoNiaModule = Preconditions.checkNotNull(lorvoNiaModule);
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
		public LorvoNiaActivityInjector build() {
			Preconditions.checkBuilderRequirement(lorvoNiaModule, LorvoNiaModule.class);
			Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			// The result is typed as LorvoNiaActivityInjector, so callers see only inject(). The
			// modules are used only inside initialize().
			return new LorvoNiaComponentImpl(lorvoNiaModule, authModule, appComponent);
		}
	}

	/**
	 * The screen, the dialog presenter and the presenter are cached; the AppComponent adapters ask AppComponent on
	 * every get().
	 */
	private static final class LorvoNiaComponentImpl implements LorvoNiaActivityInjector {
		/**
		 * Holds the MessageView from LorvoNiaModule and is cached after the first get().
		 */
		private Provider<MessageView> viewProvider;
		private Provider<Application> applicationProvider;
		private Provider<IntentFactory> intentFactoryProvider;
		private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
		private Provider<UserAccountInteractor> userAccountInteractorProvider;
		private Provider<Resources> resourcesProvider;
		private Provider<AppConfiguration> appConfigurationProvider;
		private Provider<DialogPresenter> dialogPresenterProvider;
		private Provider<ErrorMapper> errorMapperProvider;
		/**
		 * Not cached: each get() makes a new presenter. Only lorvoNiaContractProvider keeps one.
		 */
		private Provider<LorvoNiaPresenter> lorvoNiaPresenterProvider;
		private Provider<LorvoNiaContract> lorvoNiaContractProvider;

		private LorvoNiaComponentImpl(LorvoNiaModule lorvoNiaModule, AuthModule authModule, AppComponent appComponent) {
			initialize(lorvoNiaModule, authModule, appComponent);
		}

		/**
		 * Each factory captures the providers it is given, so every provider is assigned before the line
		 * that passes it on.
		 */
		private void initialize(LorvoNiaModule lorvoNiaModule, AuthModule authModule, AppComponent appComponent) {
			// The first get() asks the module once, and every presenter built here shares that
			// view.
			viewProvider = DoubleCheck.provider(new ViewProvider(lorvoNiaModule));
			applicationProvider = new ApplicationProvider(appComponent);
			// Made by LazyProvider.create over applicationProvider. The dialog pipeline is its
			// only user here.
			intentFactoryProvider = LazyProvider.create(applicationProvider);
			backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponent);
			userAccountInteractorProvider = new UserAccountInteractorProvider(appComponent);
			resourcesProvider = new ResourcesProvider(appComponent);
			appConfigurationProvider = new AppConfigurationProvider(appComponent);
			// One dialog presenter per component, bound to the activity of the auth module.
			dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModule, intentFactoryProvider,
					backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider,
					appConfigurationProvider));
			// Like the other AppComponent adapters, it calls AppComponent on every get() and
			// throws if the answer is null.
			errorMapperProvider = new ErrorMapperProvider(appComponent);
			// Four providers in the order LorvoNiaPresenterFactory.create takes them: view,
			// account interactor, error mapper, dialog presenter.
			lorvoNiaPresenterProvider = LorvoNiaPresenterFactory.create(viewProvider, userAccountInteractorProvider,
					errorMapperProvider, dialogPresenterProvider);
			// The one cache on the presenter path, so repeated inject() calls hand over the same
			// presenter.
			lorvoNiaContractProvider = DoubleCheck.provider(new PresenterProvider(lorvoNiaModule, lorvoNiaPresenterProvider));
		}

		@Override
		public void inject(LorvoNiaActivity lorvoNiaActivity) {
			// Passes the activity and the cached contract to LorvoNiaInjector, which sets the
			// presenter.
			LorvoNiaInjector.injectPresenter(lorvoNiaActivity, lorvoNiaContractProvider.get());
		}

		private static final class ViewProvider implements Provider<MessageView> {
			private final LorvoNiaModule module;

			ViewProvider(LorvoNiaModule module) {
				this.module = module;
			}

			@Override
			public MessageView get() {
				// Throws a NullPointerException if the module returns null, so no null view
				// reaches the presenter.
				return Preconditions.checkNotNullFromProvides(module.provideView());
			}
		}

		private static final class PresenterProvider implements Provider<LorvoNiaContract> {
			private final LorvoNiaModule module;
			private final Provider<LorvoNiaPresenter> presenterProvider;

			PresenterProvider(LorvoNiaModule module, Provider<LorvoNiaPresenter> presenterProvider) {
				this.module = module;
				this.presenterProvider = presenterProvider;
			}

			@Override
			public LorvoNiaContract get() {
				// Builds a new presenter and lets the module return it as its contract. Under
				// DoubleCheck this runs once per component.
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
				// Throws if AppComponent returns null, so a missing application fails here.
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
				// AppComponent.provideErrorReporter() on each call.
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
				// One adapter serves both the dialog pipeline and the presenter, calling
				// provideUserAccountRepository each time.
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
				// AppConfiguration comes from provideEnvironment() and is read again on every
				// get().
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
				// Supplies the ErrorMapper from provideEventTracker() on each call.
				return Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
			}
		}
	}
}
