/*
 * Builds the dependency graph for the account management screens from a parent AppComponent. The
 * Builder collects the parent, the activity's presenter and an AuthModule, and build() checks all
 * three before creating AccountManagementComponentImpl. That class's initialize() creates the
 * providers in the order they depend on one another. Each getter then either asks AppComponent
 * directly or goes through those providers, and a null coming back from AppComponent raises
 * NullPointerException at the getter through checkNotNullFromComponent.
 */
package accountmanagement;

import android.app.Application;
import android.content.res.Resources;

import javax.inject.Provider;

import account.network.UserAccountInteractor;
import app.accountmanagement.di.AccountManagementComponent;
import app.accountmanagement.di.AccountManagementPresenter;
import app.analytics.AnalyticsEvents;
import app.booking.RideRepository;
import app.detail.di.BackendConfigurationInteractor;
import app.di.AppComponent;
import app.di2.ApplicationFactory;
import app.di2.CountryDetector;
import app.di2.PhoneNumberParser;
import app.di2.PhoneNumberUtilFactory;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.support.IntentFactory;
import auth.AuthModule;
import auth.PipelineFactory;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.AccountManagementActivity;
import login.UserSession;
import persistence.Persister;
import timepicker.Clock;

/**
 * Builds the account management graph, the parent of every account screen's component. The parent
 * AppComponent, the activity's presenter and the auth module must all be set before build().
 */
public final class DaggerAccountManagementComponent {
	/**
	 * Each call returns a new, empty Builder, so builders share no state.
	 */
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private AppComponent appComponent;
		private AccountManagementPresenter presenter;
		private AuthModule authModule;

		public Builder appComponent(AppComponent appComponent) {
			// checkNotNull throws NullPointerException at once, so a null is reported at the
			// setter that received it rather than later at build(). The two setters below behave
			// the same way.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		public Builder presenter(AccountManagementPresenter presenter) {
			this.presenter = Preconditions.checkNotNull(presenter);
			return this;
		}

		public Builder authModule(AuthModule module) {
			this.authModule = Preconditions.checkNotNull(module);
			return this;
		}

		/**
		 * A setter that was never called makes build() throw IllegalStateException.
		 */
		public AccountManagementComponent build() {
			// The fields are checked in this order, so when several are missing the
			// IllegalStateException names AppComponent first.
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			Preconditions.checkBuilderRequirement(presenter, AccountManagementPresenter.class);
			Preconditions.checkBuilderRequirement(authModule, AuthModule.class);
			// The Builder keeps its fields, so calling build() again gives a second, independent
			// component with its own cached DialogPresenter.
			return new AccountManagementComponentImpl(appComponent, presenter, authModule);
		}

		/**
		 * The constructor is private, so builder() is the way to get a Builder.
		 */
		private Builder() {}
	}

	/**
	 * The dialog presenter is cached, so every account screen shows its dialogs through one
	 * DialogPresenter bound to the activity. Everything else is asked of AppComponent on each get.
	 */
	private static final class AccountManagementComponentImpl implements AccountManagementComponent {
		private final AppComponent appComponent;
		private final AccountManagementPresenter accountManagementPresenter;
		/**
		 * These fields are assigned in initialize() rather than in the constructor, which is why
		 * they cannot be final.
		 */
		private Provider<Application> applicationProvider;
		private Provider<IntentFactory> intentFactoryProvider;
		private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
		private Provider<UserAccountInteractor> userAccountInteractorProvider;
		private Provider<Resources> resourcesProvider;
		private Provider<AppConfiguration> appConfigurationProvider;
		private Provider<DialogPresenter> dialogPresenterProvider;
		private Provider<PhoneNumberParser> phoneNumberParserProvider;
		private Provider<CountryDetector> countryDetectorProvider;

		private AccountManagementComponentImpl(AppComponent appComponent, AccountManagementPresenter presenter,
				AuthModule authModule) {
			this.appComponent = appComponent;
			this.accountManagementPresenter = presenter;
			// This call must come after the appComponent assignment above, because initialize()
			// hands that field to every adapter it creates.
			initialize(authModule);
		}

		/**
		 * Each factory captures the providers it is given, so they are assigned in this order.
		 */
		private void initialize(AuthModule authModule) {
			// The application provider is created first because IntentFactoryProvider and
			// ApplicationFactory below both take it.
			applicationProvider = new ApplicationProvider(appComponent);
			intentFactoryProvider = new IntentFactoryProvider(applicationProvider);
			backendConfigurationInteractorProvider = new BackendConfigurationInteractorProvider(appComponent);
			userAccountInteractorProvider = new UserAccountInteractorProvider(appComponent);
			resourcesProvider = new ResourcesProvider(appComponent);
			appConfigurationProvider = new AppConfigurationProvider(appComponent);
			// DoubleCheck runs the wrapped PipelineFactory on the first get() and returns that
			// object on later calls. If the first build throws, nothing is stored and the next
			// get() tries again.
			dialogPresenterProvider = DoubleCheck.provider(PipelineFactory.create(authModule, intentFactoryProvider,
					backendConfigurationInteractorProvider, userAccountInteractorProvider, resourcesProvider,
					appConfigurationProvider));
			// This provider is not wrapped in DoubleCheck, so any reuse of the PhoneNumberParser
			// is left to PhoneNumberUtilFactory.
			phoneNumberParserProvider = PhoneNumberUtilFactory.create(new PhoneNumberUtilProvider(appComponent));
			// The CountryDetector comes from ApplicationFactory, fed the same Application
			// provider, with no caching added here.
			countryDetectorProvider = ApplicationFactory.create(applicationProvider);
		}

		@Override
		public ErrorMapper getErrorMapper() {
			// Returns whatever AppComponent's provideEventTracker() gives, which has the
			// ErrorMapper type. A null result throws NullPointerException here.
			return Preconditions.checkNotNullFromComponent(appComponent.provideEventTracker());
		}

		@Override
		public BackendConfigurationInteractor getAccountRepository() {
			// AppComponent is asked afresh on each call, so the object is shared between calls
			// only if AppComponent shares it. The same holds for the other provider-backed getters
			// except getDialogHelper.
			return backendConfigurationInteractorProvider.get();
		}

		@Override
		public UserAccountInteractor getUserAccountInteractor() {
			return userAccountInteractorProvider.get();
		}

		@Override
		public Resources getResources() {
			return resourcesProvider.get();
		}

		@Override
		public UserSession getUserAccountPersisterHelper() {
			return Preconditions.checkNotNullFromComponent(appComponent.provideUserAccountPersister());
		}

		@Override
		public DialogPresenter getDialogHelper() {
			// Unlike the other getters, this returns the same object on every call for the life of
			// this component.
			return dialogPresenterProvider.get();
		}

		@Override
		public Persister getPaymentRouter() {
			return Preconditions.checkNotNullFromComponent(appComponent.providePersister());
		}

		@Override
		public PhoneNumberParser getPaymentRepository() {
			// Returns the PhoneNumberParser from phoneNumberParserProvider, which
			// PhoneNumberUtilFactory built in initialize().
			return phoneNumberParserProvider.get();
		}

		@Override
		public RideRepository getAccountNavigator() {
			return Preconditions.checkNotNullFromComponent(appComponent.provideBookingRepository());
		}

		@Override
		public IntentFactory getPaymentMethodsProvider() {
			// Returns a new IntentFactory on each call, because IntentFactoryProvider is not
			// cached.
			return intentFactoryProvider.get();
		}

		@Override
		public CountryDetector getPaymentTracker() {
			// Returns a CountryDetector made by ApplicationFactory, with no caching added here.
			return countryDetectorProvider.get();
		}

		@Override
		public AnalyticsEvents getAccountDataSource() {
			return Preconditions.checkNotNullFromComponent(appComponent.provideAnalyticsSender());
		}

		@Override
		public Clock getAccountTracker() {
			return Preconditions.checkNotNullFromComponent(appComponent.provideClock());
		}

		/**
		 * The activity declares no injected members; the call keeps the component's contract.
		 */
		@Override
		public void inject(AccountManagementActivity activity) {
			// Throws NullPointerException for a null activity and otherwise does nothing.
			Preconditions.checkNotNull(activity);
		}

		private static final class ApplicationProvider implements Provider<Application> {
			private final AppComponent appComponent;

			ApplicationProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public Application get() {
				// AppComponent is asked on every get() instead of the Application being stored, so
				// this adapter holds only the component reference.
				return Preconditions.checkNotNullFromComponent(appComponent.provideApplication());
			}
		}

		/**
		 * IntentFactory has no module binding; it is built from the Application on each get().
		 */
		private static final class IntentFactoryProvider implements Provider<IntentFactory> {
			private final Provider<Application> applicationProvider;

			IntentFactoryProvider(Provider<Application> applicationProvider) {
				this.applicationProvider = applicationProvider;
			}

			@Override
			public IntentFactory get() {
				return new IntentFactory(applicationProvider.get());
			}
		}

		private static final class BackendConfigurationInteractorProvider implements Provider<BackendConfigurationInteractor> {
			private final AppComponent appComponent;

			BackendConfigurationInteractorProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public BackendConfigurationInteractor get() {
				// Returns the result of AppComponent's provideErrorReporter(), which is typed as
				// BackendConfigurationInteractor. A null result throws NullPointerException.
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
				// The UserAccountInteractor comes from provideUserAccountRepository() on
				// AppComponent.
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
				// The AppConfiguration comes from provideEnvironment() on AppComponent.
				return Preconditions.checkNotNullFromComponent(appComponent.provideEnvironment());
			}
		}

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
	}
}
