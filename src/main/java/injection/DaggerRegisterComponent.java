/*
 * Assembles the sign-up screen's providers and fills its one injected field. A caller sets four
 * parts on the Builder, and build() checks them and creates RegisterComponentImpl, whose
 * constructor wires every Provider once through initialize. inject then reads callViewProvider,
 * which takes the RegistrationPresenter that AccountFactory builds from fifteen providers and
 * passes it through RegisterModule.providePresenter. Providers wrapped in DoubleCheck return the
 * same object for the whole life of one component. The small adapter classes call AppComponent or
 * the module again on each get, so any sharing across calls depends on what AppComponent itself
 * returns.
 */
package injection;

import account.network.UserAccountInteractor;
import android.app.Application;
import android.content.res.Resources;
import app.account.inject.AccountFactory;
import app.account.inject.CallView;
import app.account.inject.RegistrationPresenter;
import app.analytics.AnalyticsEvents;
import app.backend.BackendConfigurationFactory;
import app.backend.ServiceClientFactory;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.di2.ApplicationFactory;
import app.di2.CountryDetector;
import app.di2.PhoneNumberParser;
import app.di2.PhoneNumberUtilFactory;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.mainscreen.view.MainScreenView;
import app.register.RegisterModule;
import app.support.ApiUrlBuilder;
import app.support.IntentFactory;
import app.support.LazyProvider;
import app.timer.TimerSource;
import auth.AuthModule;
import auth.PipelineFactory;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.userAccount.register.view.RegisterActivity;
import javax.inject.Provider;
import login.AuthRequestLauncher;
import login.UserSession;
import timepicker.Clock;

/**
 * Builds the sign-up screen's graph: the screen from RegisterModule, a dialog presenter from AuthModule, the browser
 * launcher from BackendConfigurationFactory, the rest from AppComponent.
 */
public final class DaggerRegisterComponent {
	/**
	 * Each call returns a new Builder, so two calls can assemble two independent components, each
	 * with its own cached view, dialog presenter, launcher and presenter.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Holds the four parts until build(). Each setter rejects null at once through checkNotNull,
	 * and calling a setter twice keeps only the last value.
	 */
	public static final class Builder {
		private RegisterModule registerModule;
		private AuthModule authModule;
		private BackendConfigurationFactory backendConfigurationFactory;
		private AppComponent appComponent;

		/**
		 * Private, so DaggerRegisterComponent.builder() is the only way to get a Builder.
		 */
		private Builder() {}

		public Builder registerModule(RegisterModule registerModule) {
			this.registerModule = Preconditions.checkNotNull(registerModule);
			return this;
		}

		public Builder authModule(AuthModule authModule) {
			this.authModule = Preconditions.checkNotNull(authModule);
			return this;
		}

		public Builder backendConfigurationFactory(BackendConfigurationFactory backendConfigurationFactory) {
			this.backendConfigurationFactory = Preconditions.checkNotNull(backendConfigurationFactory);
			return this;
		}

		/**
		 * Stores the AppComponent that every adapter provider in RegisterComponentImpl reads from,
		 * and that LazyProvider and ApplicationFactory reach through the application adapter.
		 */
		public Builder applicationComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		/**
		 * Every part must have been set: a missing one makes build() throw IllegalStateException.
		 */
		public RegisterComponent build() {
			// The requirements are checked in this order, so when several parts are missing the
			// exception reports RegisterModule first, then AuthModule, BackendConfigurationFactory
			// and AppComponent.
			Preconditions.checkBuilderRequirement(registerModule, RegisterModule.class);
			Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
			Preconditions.checkBuilderRequirement(backendConfigurationFactory, BackendConfigurationFactory.class);
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			// The field values are passed on rather than the builder itself, so calling a setter
			// again after build() cannot change a component that already exists.
			return new RegisterComponentImpl(registerModule, authModule, backendConfigurationFactory, appComponent);
		}
	}

	/**
	 * The screen, the dialog presenter, the browser launcher and the presenter are cached; the AppComponent adapters ask
	 * AppComponent on every get().
	 */
	private static final class RegisterComponentImpl implements RegisterComponent {
		/**
		 * Every provider field is assigned once in initialize and never reassigned, so each
		 * DoubleCheck-wrapped one keeps its single instance for the life of the component.
		 */
		private Provider<MainScreenView> registerViewProvider;
		private Provider<Application> applicationProvider;
		private Provider<IntentFactory> intentFactoryProvider;
		private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
		private Provider<UserAccountInteractor> userAccountInteractorProvider;
		private Provider<Resources> resourcesProvider;
		private Provider<AppConfiguration> appConfigurationProvider;
		private Provider<DialogPresenter> dialogPresenterProvider;
		private Provider<UserSession> userSessionProvider;
		private Provider<TimerSource> timerSourceProvider;
		private Provider<AnalyticsEvents> analyticsEventsProvider;
		private Provider<ErrorMapper> errorMapperProvider;
		private Provider<ApiUrlBuilder> apiUrlBuilderProvider;
		private Provider<PhoneNumberUtil> phoneNumberUtilProvider;
		private Provider<PhoneNumberParser> phoneNumberParserProvider;
		private Provider<CountryDetector> countryDetectorProvider;
		private Provider<Clock> clockProvider;
		private Provider<AuthRequestLauncher> authRequestLauncherProvider;
		private Provider<RegistrationPresenter> registrationPresenterProvider;
		private Provider<CallView> callViewProvider;

		private RegisterComponentImpl(RegisterModule registerModule, AuthModule authModule, BackendConfigurationFactory backendConfigurationFactory, AppComponent appComponent) {
			initialize(registerModule, authModule, backendConfigurationFactory, appComponent);
		}

		/**
		 * Each factory captures the providers it is given, so every provider is assigned before the line
		 * that passes it on.
		 */
		private void initialize(RegisterModule registerModule, AuthModule authModule, BackendConfigurationFactory backendConfigurationFactory, AppComponent appComponent) {
			// Because of DoubleCheck, provideRegisterView runs at most once per component, on the
			// first get, and a null result throws at that point rather than at construction.
			registerViewProvider = DoubleCheck.provider(new ViewProvider(registerModule));
			applicationProvider = new ApplicationProvider(appComponent);
			// The IntentFactory is derived from the application adapter, so the dialog pipeline
			// reaches the Application only through applicationProvider.
			intentFactoryProvider = LazyProvider.create(applicationProvider);
			backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponent);
			userAccountInteractorProvider = new UserAccountInteractorProvider(appComponent);
			resourcesProvider = new ResourcesProvider(appComponent);
			appConfigurationProvider = new AppConfigurationProvider(appComponent);
			// One dialog presenter per component, bound to the activity of the auth module.
			dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModule, intentFactoryProvider,
					backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider,
					appConfigurationProvider));
			userSessionProvider = new UserSessionProvider(appComponent);
			// A new countdown source for each presenter; it keeps no state of its own.
			timerSourceProvider = new TimerSourceProvider();
			analyticsEventsProvider = new AnalyticsEventsProvider(appComponent);
			errorMapperProvider = new ErrorMapperProvider(appComponent);
			apiUrlBuilderProvider = new ApiUrlBuilderProvider(appComponent);
			phoneNumberUtilProvider = new PhoneNumberUtilProvider(appComponent);
			// The phone number parser is built on the PhoneNumberUtil adapter, so every parser it
			// yields depends on what AppComponent.providePhoneNumberUtil returns.
			phoneNumberParserProvider = PhoneNumberUtilFactory.create(phoneNumberUtilProvider);
			// The country detector is derived from the same application adapter as the
			// IntentFactory.
			countryDetectorProvider = ApplicationFactory.create(applicationProvider);
			clockProvider = new ClockProvider(appComponent);
			// Cached, so every presenter this component builds shares one AuthRequestLauncher made
			// from backendConfigurationFactory and the backend configuration interactor provider.
			authRequestLauncherProvider = DoubleCheck.provider(ServiceClientFactory.create(backendConfigurationFactory,
					backendConfigurationInteractorProvider));
			// Not wrapped in DoubleCheck, so each get would build a new presenter. Its only reader
			// is the cached callViewProvider, which calls get once, so each component ends up with
			// exactly one RegistrationPresenter.
			registrationPresenterProvider = AccountFactory.create(registerViewProvider, userAccountInteractorProvider,
					backendConfigurationInteractorProvider, userSessionProvider, timerSourceProvider, analyticsEventsProvider,
					errorMapperProvider, dialogPresenterProvider, appConfigurationProvider, apiUrlBuilderProvider,
					phoneNumberParserProvider, countryDetectorProvider, resourcesProvider, clockProvider,
					authRequestLauncherProvider);
			// module.providePresenter receives that presenter, and the CallView it returns is the
			// value inject assigns to registerPresenter.
			callViewProvider = DoubleCheck.provider(new PresenterProvider(registerModule, registrationPresenterProvider));
		}

		@Override
		public void inject(RegisterActivity registerActivity) {
			// Reads the cached CallView, so injecting two activities with one component gives both
			// the same presenter object.
			registerActivity.registerPresenter = callViewProvider.get();
		}

		/**
		 * Adapts the module method to Provider. checkNotNullFromProvides throws
		 * NullPointerException when provideRegisterView returns null.
		 */
		private static final class ViewProvider implements Provider<MainScreenView> {
			private final RegisterModule module;

			ViewProvider(RegisterModule module) {
				this.module = module;
			}

			@Override
			public MainScreenView get() {
				return Preconditions.checkNotNullFromProvides(module.provideRegisterView());
			}
		}

		/**
		 * Calls presenterProvider.get() on each get, so only the DoubleCheck around it keeps this
		 * to one presenter. The module may wrap or return the presenter as the CallView.
		 */
		private static final class PresenterProvider implements Provider<CallView> {
			private final RegisterModule module;
			private final Provider<RegistrationPresenter> presenterProvider;

			PresenterProvider(RegisterModule module, Provider<RegistrationPresenter> presenterProvider) {
				this.module = module;
				this.presenterProvider = presenterProvider;
			}

			@Override
			public CallView get() {
				return Preconditions.checkNotNullFromProvides(module.providePresenter(presenterProvider.get()));
			}
		}

		/**
		 * Holds no references and returns a new TimerSource on every get, unlike the cached
		 * providers in this component.
		 */
		private static final class TimerSourceProvider implements Provider<TimerSource> {
			@Override
			public TimerSource get() {
				return new TimerSource();
			}
		}

		/**
		 * Calls appComponent.provideApplication on every get. checkNotNullFromComponent turns a
		 * null result into NullPointerException, and the adapters below follow the same pattern.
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
		 * Forwards to appComponent.provideErrorReporter on each get, and the result is typed as
		 * BackendConfigurationInteractor for the dialog pipeline, the launcher and the presenter.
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

		/**
		 * The UserSession comes from appComponent.provideUserAccountPersister, read each time a
		 * presenter is built.
		 */
		private static final class UserSessionProvider implements Provider<UserSession> {
			private final AppComponent appComponent;

			UserSessionProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public UserSession get() {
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

		private static final class ApiUrlBuilderProvider implements Provider<ApiUrlBuilder> {
			private final AppComponent appComponent;

			ApiUrlBuilderProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public ApiUrlBuilder get() {
				return Preconditions.checkNotNullFromComponent(appComponent.provideNetworkManager());
			}
		}

		/**
		 * Only phoneNumberParserProvider reads this adapter, through PhoneNumberUtilFactory.
		 */
		private static final class PhoneNumberUtilProvider implements Provider<PhoneNumberUtil> {
			private final AppComponent appComponent;

			PhoneNumberUtilProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public PhoneNumberUtil get() {
				return Preconditions.checkNotNullFromComponent(appComponent.providePhoneNumberUtil());
			}
		}

		/**
		 * The presenter gets its Clock from AppComponent.provideClock, read when the presenter is
		 * created.
		 */
		private static final class ClockProvider implements Provider<Clock> {
			private final AppComponent appComponent;

			ClockProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public Clock get() {
				return Preconditions.checkNotNullFromComponent(appComponent.provideClock());
			}
		}
	}
}
