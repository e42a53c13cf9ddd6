/*
 * Builds the application's dependency graph from Dagger providers. The Builder collects six
 * modules, and AppComponentImpl's constructor runs initialize() once to create every provider in
 * dependency order. The public methods then read from those providers. Most providers are wrapped
 * in DoubleCheck, which makes each one a per-component singleton created on its first get(); the
 * rest go back to their factory every time they are read. Two entry points inject existing Android
 * objects, the application and the messaging service. initialize() only creates providers and
 * calls no get(), so objects are made on the first request that reaches a provider.
 */
package app.di;

import account.network.AccountModule_ProvideFactory;
import account.network.UserAccountInteractor;
import account.network.UserAccountInteractorImpl;
import analytics.consent.AnalyticsConsentStore;
import android.app.Application;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import api.ApiRepository;
import api.ApiService;
import http.ApiClient;
import app.analytics.AnalyticsEvents;
import app.analytics2.SettingsFactory;
import app.analytics2.RepositoryFactory;
import app.analytics2.AnalyticsFactory;
import app.analytics2.AnalyticsModule;
import app.analytics2.CrashlyticsFactory;
import app.analytics2.LoggerFactory;
import app.analytics3.AnalyticsTracker;
import app.audio.RingtonePlayer;
import app.audio.WakeLockManager;
import app.base.ConnectApplicationInjector;
import app.booking.RideBookingManager;
import app.booking.RideBookingManagerFactory;
import app.booking.RideRepository;
import app.booking.socket.BookingUpdateClient;
import app.booking.socket.WebSocketBookingClient;
import app.booking.socket.WebSocketBookingClientFactory;
import app.booking3.BookingRefreshProvider;
import app.call2.CallManager;
import config.AppConfiguration;
import config.DataDependency;
import settings.AmountFormatter;
import app.connect.api.ConnectRetrofitService;
import app.connect.api.ConnectService;
import app.detail.di.BackendConfigurationInteractor;
import app.detail.di.DetailViewModelFactory;
import app.detail.di.ProviderSettingsStore;
import app.di.factory.ApiModule;
import app.di.factory.AppUtilsFactory;
import app.di.factory.ConfigFactory;
import app.di.factory.JsonParserFactory;
import app.di.factory.PreferencesStoreFactory;
import app.di.factory.RouterFactory;
import app.di.factory.ServiceFactory;
import app.di.factory.StoreFactory;
import app.errors.ErrorMapper;
import app.header.di.HeaderPresenterFactory;
import app.header.di.PaymentRepository;
import app.header.di.PaymentRepositoryImpl;
import app.injection.BackendConfigurationFactory;
import app.injection.FeatureFlagsFactory;
import app.injection.ProvidersModule;
import app.injection.RemoteConfigFactory;
import app.injection.SettingsProviderFactory;
import app.map.MarkerFactory;
import app.network.NetworkConnectivityObserver;
import app.notify.NotificationHelperFactory;
import app.notify.PushTokenRegistrar;
import app.push.FirebaseMessagingInjector;
import app.support.ApiUrlBuilder;
import app.support.AppInfo;
import app.support.AppInfoFactory;
import app.support.LeakCanaryPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import di.booking.BookingInteractorFactory;
import di.booking.BookingModule;
import di.booking.BookingRefreshFactory;
import di.booking.BookingUpdateClientFactory;
import io.dortatia.connect.base.ConnectApplication;
import io.dortatia.connect.base.pushNotifications.FirebaseMessagingService;
import io.dortatia.connect.utils.AppRestarter;
import io.dortatia.connect.utils.ApplicationLifecycleWrapper;
import io.dortatia.connect.utils.BuildTypeWrapper;
import io.dortatia.connect.utils.InstallationId;
import io.dortatia.connect.utils.MainScreenLifecycleWrapper;
import login.SharedPreferencesUserSession;
import login.SharedPreferencesUserSessionFactory;
import login.UserSession;
import persistence.Persister;
import persistence.PersisterFactory;
import persistence.PersisterImpl;
import remoteconfig.RemoteConfigProvider;
import remoteconfig.RemoteConfigProviderFactory;
import config.Config;
import json.JsonParser;
import timepicker.Clock;
import timepicker.DeviceClockFactory;
import timepicker.ResourceTimeLabelFormatter;
import timepicker.ResourceTimeLabelFormatterFactory;
import timepicker.TimeLabelFormatter;
import timepicker.TimePickerState;
import timepicker.TimePickerStateImpl;
import timepicker.TimePickerStateImplFactory;

public final class AppComponentHolder {
    /**
     * Each call returns a fresh Builder, so modules set on one builder never carry over into
     * another builder's component.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * This module and networkModule are required: build() throws IllegalStateException if
         * either is still null.
         */
        private AppModule appModule;

        private InteractorModule networkModule;

        /**
         * The Builder has no setters for bookingModule, providersModule, apiModule or
         * analyticsModule, so build() always fills them with default instances.
         */
        private BookingModule bookingModule;

        private ProvidersModule providersModule;

        private ApiModule apiModule;

        private AnalyticsModule analyticsModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // The argument passes through dagger.internal.Preconditions.b before it is stored. A later call replaces the
            // earlier module.
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(InteractorModule networkModule) {
            // A null argument throws NullPointerException at once, not later at build().
            this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Both required modules are checked with dagger.internal.Preconditions.a before anything is created. Defaults are
         * stored on the builder, so a second build() reuses the same four default module instances
         * in a new component.
         */
        public AppComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(networkModule, InteractorModule.class);
            if (bookingModule == null) {
                this.bookingModule = new BookingModule();
            }
            if (providersModule == null) {
                this.providersModule = new ProvidersModule();
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            // The modules go only to the constructor; AppComponentImpl keeps no module fields once
            // initialize() has handed them to the factories.
            return new AppComponentImpl(appModule, networkModule, bookingModule, providersModule, apiModule, analyticsModule);
        }
    }

    /**
     * Holds one Provider per binding. Scoped providers keep their instance for the lifetime of
     * this component, so two components built from the same Builder share module objects but not
     * cached instances.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final AppComponentImpl appComponentImpl = this;

        private javax.inject.Provider<ApplicationLifecycleWrapper> applicationLifecycleWrapperProvider;

        private javax.inject.Provider<Resources> resourcesProvider;

        private javax.inject.Provider<AmountFormatter> appConfigurationProvider;

        /**
         * The Application source for app info, the app-utils binding, Firebase Analytics, the
         * connectivity observer and the AudioManager.
         */
        private javax.inject.Provider<Application> provideApplication2Provider;

        private javax.inject.Provider<AppInfo> getApplicationInfoProvider;

        private javax.inject.Provider<InstallationId> getConnectUtilsProvider;

        /**
         * Kept apart from provideSharedPreferencesProvider. This store backs only the user
         * session, while the other serves the preferences stores, the persister and the consent
         * store.
         */
        private javax.inject.Provider<SharedPreferences> provideSecurePreferencesProvider;

        private javax.inject.Provider<Gson> provideGsonProvider;

        private javax.inject.Provider<SharedPreferencesUserSession> sharedPreferencesUserSessionProvider;

        private javax.inject.Provider<UserSession> provideUserAccountPersisterProvider;

        private javax.inject.Provider<BuildTypeWrapper> provideUtilsProvider;

        /**
         * This field and provideAuthServiceProvider are both ApiClient bindings, built from the
         * same inputs by different factories and cached separately. This one feeds ApiService and
         * ConnectRetrofitService; the other feeds the WebSocket booking client.
         */
        private javax.inject.Provider<ApiClient> provideRouterProvider;

        private javax.inject.Provider<JsonParser> provideJsonParserProvider;

        private javax.inject.Provider<Config> provideConfigProvider;

        private javax.inject.Provider<SharedPreferences> provideSharedPreferencesProvider;

        private javax.inject.Provider<DataDependency> providePreferencesStoreProvider;

        private javax.inject.Provider<ApiService> provideStoreProvider;

        private javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

        private javax.inject.Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> crashlyticsProvider;

        private javax.inject.Provider<AnalyticsTracker> provideLoggerProvider;

        /**
         * Not cached. Its only reader is the cached providePersisterProvider, so this component
         * asks it for a PersisterImpl at most once.
         */
        private javax.inject.Provider<PersisterImpl> persisterImplProvider;

        private javax.inject.Provider<Persister> providePersisterProvider;

        private javax.inject.Provider<ApiRepository> provideManagerProvider;

        private javax.inject.Provider<ApiClient> provideAuthServiceProvider;

        private javax.inject.Provider<WebSocketBookingClient> webSocketBookingClientProvider;

        private javax.inject.Provider<BookingUpdateClient> bookingUpdateClientProvider;

        private javax.inject.Provider<BookingRefreshProvider> bookingRefreshProvider;

        private javax.inject.Provider<NetworkConnectivityObserver> networkConnectivityObserverProvider;

        private javax.inject.Provider<Clock> clockProvider;

        private javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> provideRemoteConfigProvider;

        private javax.inject.Provider<RemoteConfigProvider> remoteConfigProvider;

        private javax.inject.Provider<AnalyticsConsentStore> provideAuthServiceProvider2;

        private javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider;

        private javax.inject.Provider<RideBookingManager> provideBookingManagerProvider;

        private javax.inject.Provider<RideRepository> bookingInteractorProvider;

        private javax.inject.Provider<MainScreenLifecycleWrapper> provideMainScreenLifecycleWrapperProvider;

        private javax.inject.Provider<InputMethodManager> provideInputMethodManagerProvider;

        private javax.inject.Provider<AccessibilityManager> provideAccessibilityManagerProvider;

        private javax.inject.Provider<AudioManager> provideAudioManagerProvider;

        private javax.inject.Provider<NotificationManager> provideNotificationManagerProvider;

        private javax.inject.Provider<PowerManager> providePowerManagerProvider;

        private javax.inject.Provider<ApiUrlBuilder> apiUrlBuilderProvider;

        private javax.inject.Provider<LeakCanaryPreferences> providePreferencesStoreProvider2;

        private javax.inject.Provider<AppRestarter> provideConnectUtilsProvider;

        private javax.inject.Provider<MarkerFactory> markerFactoryProvider;

        private javax.inject.Provider<ResourceTimeLabelFormatter> providerProvider;

        private javax.inject.Provider<TimeLabelFormatter> timeLabelFormatterProvider;

        private javax.inject.Provider<ErrorMapper> provideEventTrackerProvider;

        private javax.inject.Provider<FirebaseMessaging> firebaseMessagingProvider;

        private javax.inject.Provider<com.google.i18n.phonenumbers.PhoneNumberUtil> getPhoneNumberUtilProvider;

        private javax.inject.Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

        private javax.inject.Provider<PaymentRepository> provideChatRepositoryProvider;

        private javax.inject.Provider<ConnectRetrofitService> provideConnectRetrofitServiceProvider;

        private javax.inject.Provider<ConnectService> provideAuthServiceProvider3;

        private javax.inject.Provider<AppConfiguration> provideFirebaseConfigProvider;

        private javax.inject.Provider<ProviderSettingsStore> provideStoreProvider2;

        private javax.inject.Provider<BackendConfigurationInteractor> provideErrorReporterProvider;

        private javax.inject.Provider<PushTokenRegistrar> provideNotificationHelperProvider;

        private javax.inject.Provider<UserAccountInteractorImpl> provideClientProvider;

        private javax.inject.Provider<UserAccountInteractor> provideClientProvider2;

        private javax.inject.Provider<TimePickerStateImpl> dispatcherImplProvider;

        private javax.inject.Provider<TimePickerState> provideDispatcherProvider;

        private javax.inject.Provider<WakeLockManager> wakeLockManagerProvider;

        private javax.inject.Provider<Vibrator> provideVibratorProvider;

        private javax.inject.Provider<RingtonePlayer> ringtonePlayerProvider;

        private javax.inject.Provider<CallManager> callManagerProvider;

        private AppComponentImpl(AppModule appModule, InteractorModule networkModule,
                BookingModule bookingModule, ProvidersModule providersModule,
                ApiModule apiModule, AnalyticsModule analyticsModule) {
            initialize(appModule, networkModule, bookingModule, providersModule, apiModule, analyticsModule);
        }

        /**
         * Builds a new PushTokenRegistrar on every call instead of caching one. Its six
         * dependencies are all cached: tracker, FirebaseMessaging, ApiRepository, user session,
         * NotificationManager and Resources.
         */
        public PushTokenRegistrar pushTokenRegistrar() {
            return new PushTokenRegistrar(provideLoggerProvider.get(), firebaseMessagingProvider.get(), provideManagerProvider.get(), provideUserAccountPersisterProvider.get(), provideNotificationManagerProvider.get(), resourcesProvider.get());
        }

        /**
         * Assigns every provider field exactly once, in dependency order. Each create() call
         * receives the current value of the provider fields it depends on, so a field used as an
         * argument must already be assigned. Moving a line above the assignment of one of its
         * inputs passes null, and that only fails later, with NullPointerException, when get()
         * runs.
         */
        private void initialize(final AppModule appModule, final InteractorModule networkModule,
                final BookingModule bookingModule, final ProvidersModule providersModule,
                final ApiModule apiModule, final AnalyticsModule analyticsModule) {
            this.applicationLifecycleWrapperProvider = dagger.internal.DoubleCheck.provider(ApplicationLifecycleWrapperFactory.create(appModule));
            this.resourcesProvider = dagger.internal.DoubleCheck.provider(ResourcesFactory.create(appModule));
            // The AmountFormatter depends only on Resources, so resourcesProvider must be set on
            // the line before.
            this.appConfigurationProvider = dagger.internal.DoubleCheck.provider(SettingsProviderFactory.create(providersModule, resourcesProvider));
            this.provideApplication2Provider = dagger.internal.DoubleCheck.provider(ApplicationFactory.create(appModule));
            // Not cached: each get() goes back to AppInfoFactory, though its Application input is
            // the cached one.
            this.getApplicationInfoProvider = AppInfoFactory.create(provideApplication2Provider);
            this.getConnectUtilsProvider = dagger.internal.DoubleCheck.provider(AppUtilsFactory.create(apiModule, provideApplication2Provider));
            this.provideSecurePreferencesProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesFactory.create(appModule));
            this.provideGsonProvider = dagger.internal.DoubleCheck.provider(GsonFactory.create(appModule));
            // The session is built over the secure preferences and the shared Gson.
            // ConfigProviderFactory on the next line passes it through
            // AppModule.provideUserAccountPersister and caches the resulting UserSession.
            this.sharedPreferencesUserSessionProvider = SharedPreferencesUserSessionFactory.create(provideSecurePreferencesProvider, provideGsonProvider);
            this.provideUserAccountPersisterProvider = dagger.internal.DoubleCheck.provider(ConfigProviderFactory.create(appModule, sharedPreferencesUserSessionProvider));
            this.provideUtilsProvider = dagger.internal.DoubleCheck.provider(UtilsFactory.create(appModule));
            // This ApiClient and the RouterFactory one further down take the module plus the same
            // five providers: formatter, app info, installation id, user session and build-type
            // wrapper.
            this.provideRouterProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(apiModule, appConfigurationProvider, getApplicationInfoProvider, getConnectUtilsProvider, provideUserAccountPersisterProvider, provideUtilsProvider));
            this.provideJsonParserProvider = JsonParserFactory.create(apiModule, provideGsonProvider);
            this.provideConfigProvider = ConfigFactory.create(apiModule);
            this.provideSharedPreferencesProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesFactory2.create(appModule));
            this.providePreferencesStoreProvider = dagger.internal.DoubleCheck.provider(PreferencesStoreFactory.create(apiModule, appConfigurationProvider, provideSharedPreferencesProvider));
            // JsonParserFactory and ConfigFactory are not wrapped in DoubleCheck. They are read
            // only when this cached ApiService, or the cached ConnectRetrofitService below, is
            // first built.
            this.provideStoreProvider = dagger.internal.DoubleCheck.provider(StoreFactory.create(apiModule, provideRouterProvider, provideJsonParserProvider, provideConfigProvider, providePreferencesStoreProvider));
            this.firebaseAnalyticsProvider = dagger.internal.DoubleCheck.provider(AnalyticsFactory.create(analyticsModule, provideApplication2Provider));
            this.crashlyticsProvider = dagger.internal.DoubleCheck.provider(CrashlyticsFactory.create(analyticsModule));
            // The AnalyticsTracker is built from Firebase Analytics and Crashlytics and shared by
            // persistence, remote config, consent, events, error mapping, feature flags, push
            // registration and CallManager.
            this.provideLoggerProvider = dagger.internal.DoubleCheck.provider(LoggerFactory.create(analyticsModule, firebaseAnalyticsProvider, crashlyticsProvider));
            // This uses the imported persistence.PersisterFactory. The next line names
            // app.di.PersisterFactory in full because the single-type import would otherwise
            // shadow the same-package class.
            this.persisterImplProvider = PersisterFactory.create(provideGsonProvider, provideSharedPreferencesProvider, provideLoggerProvider);
            this.providePersisterProvider = dagger.internal.DoubleCheck.provider(app.di.PersisterFactory.create(appModule, persisterImplProvider));
            // app.di.factory.ManagerFactory is written in full because the simple name
            // ManagerFactory means app.di.ManagerFactory, which supplies the Clock further down.
            // ApiRepository combines ApiService with the Persister.
            this.provideManagerProvider = dagger.internal.DoubleCheck.provider(app.di.factory.ManagerFactory.create(apiModule, provideStoreProvider, providePersisterProvider));
            this.provideAuthServiceProvider = dagger.internal.DoubleCheck.provider(RouterFactory.create(apiModule, appConfigurationProvider, getApplicationInfoProvider, getConnectUtilsProvider, provideUserAccountPersisterProvider, provideUtilsProvider));
            // Not cached, like the BookingUpdateClient and refresh providers built after it. It
            // uses the second ApiClient binding.
            this.webSocketBookingClientProvider = WebSocketBookingClientFactory.create(provideGsonProvider, provideAuthServiceProvider);
            this.bookingUpdateClientProvider = BookingUpdateClientFactory.create(bookingModule, webSocketBookingClientProvider);
            this.bookingRefreshProvider = BookingRefreshFactory.create(bookingModule);
            // app.di.factory.DispatcherFactory is named in full because DispatcherFactory alone
            // means the same-package class that yields TimePickerState.
            this.networkConnectivityObserverProvider = dagger.internal.DoubleCheck.provider(app.di.factory.DispatcherFactory.create(apiModule, provideApplication2Provider));
            // The DeviceClockFactory provider goes in without caching; only the resulting Clock is
            // cached. That Clock is shared by booking, time labels, the time picker, CallManager
            // and the messaging service.
            this.clockProvider = dagger.internal.DoubleCheck.provider(ManagerFactory.create(appModule, DeviceClockFactory.create()));
            this.provideRemoteConfigProvider = dagger.internal.DoubleCheck.provider(RemoteConfigFactory.create(providersModule, provideUtilsProvider));
            // RemoteConfigProvider is not cached and is read by the consent store on the next
            // line. The FirebaseRemoteConfig it wraps is cached, and FeatureFlagsFactory reuses
            // that same instance.
            this.remoteConfigProvider = RemoteConfigProviderFactory.create(provideRemoteConfigProvider, provideLoggerProvider);
            this.provideAuthServiceProvider2 = dagger.internal.DoubleCheck.provider(SettingsFactory.create(analyticsModule, provideSharedPreferencesProvider, provideLoggerProvider, remoteConfigProvider));
            // AnalyticsEvents needs the tracker and the consent store, so both must be assigned
            // first. It then feeds RideBookingManager, CallManager and provideAnalyticsSender().
            this.analyticsEventsProvider = dagger.internal.DoubleCheck.provider(RepositoryFactory.create(analyticsModule, provideLoggerProvider, provideAuthServiceProvider2));
            // RideBookingManager is not cached itself; its only reader here is the cached
            // RideRepository binding on the next line.
            this.provideBookingManagerProvider = RideBookingManagerFactory.create(provideManagerProvider, bookingUpdateClientProvider, bookingRefreshProvider, networkConnectivityObserverProvider, providePersisterProvider, clockProvider, analyticsEventsProvider);
            this.bookingInteractorProvider = dagger.internal.DoubleCheck.provider(BookingInteractorFactory.create(bookingModule, provideBookingManagerProvider));
            this.provideMainScreenLifecycleWrapperProvider = dagger.internal.DoubleCheck.provider(MainScreenLifecycleWrapperFactory.create(appModule));
            this.provideInputMethodManagerProvider = dagger.internal.DoubleCheck.provider(InputMethodManagerFactory.create(appModule));
            this.provideAccessibilityManagerProvider = dagger.internal.DoubleCheck.provider(AccessibilityManagerFactory.create(appModule));
            this.provideAudioManagerProvider = dagger.internal.DoubleCheck.provider(AudioManagerFactory.create(appModule, provideApplication2Provider));
            this.provideNotificationManagerProvider = dagger.internal.DoubleCheck.provider(NotificationManagerFactory.create(appModule));
            this.providePowerManagerProvider = dagger.internal.DoubleCheck.provider(PowerManagerFactory.create(appModule));
            this.apiUrlBuilderProvider = dagger.internal.DoubleCheck.provider(ApiUrlBuilderFactory.create(appModule, appConfigurationProvider, providePreferencesStoreProvider, resourcesProvider));
            // app.di.PreferencesStoreFactory is written in full because PreferencesStoreFactory
            // alone refers to the imported app.di.factory class used for DataDependency.
            this.providePreferencesStoreProvider2 = dagger.internal.DoubleCheck.provider(app.di.PreferencesStoreFactory.create(appModule, provideSharedPreferencesProvider));
            this.provideConnectUtilsProvider = dagger.internal.DoubleCheck.provider(ConnectUtilsFactory.create(appModule));
            this.markerFactoryProvider = dagger.internal.DoubleCheck.provider(MarkerFactoryFactory.create(appModule, resourcesProvider));
            // Time labels are built from Resources and the shared Clock. This formatter is not
            // cached, and its only reader is the cached TimeLabelFormatter binding on the next
            // line.
            this.providerProvider = ResourceTimeLabelFormatterFactory.create(resourcesProvider, clockProvider);
            this.timeLabelFormatterProvider = dagger.internal.DoubleCheck.provider(TimeLabelFormatterFactory.create(appModule, providerProvider));
            this.provideEventTrackerProvider = dagger.internal.DoubleCheck.provider(ResourceHelperFactory.create(appModule, provideGsonProvider, resourcesProvider, provideLoggerProvider));
            this.firebaseMessagingProvider = dagger.internal.DoubleCheck.provider(FirebaseMessagingFactory.create(appModule));
            this.getPhoneNumberUtilProvider = dagger.internal.DoubleCheck.provider(PhoneNumberUtilFactory.create(appModule));
            // PaymentRepositoryImpl combines ApiRepository, the user session and the Persister.
            // ChatRepositoryFactory on the next line exposes it as the cached PaymentRepository.
            this.paymentRepositoryImplProvider = HeaderPresenterFactory.create(provideManagerProvider, provideUserAccountPersisterProvider, providePersisterProvider);
            this.provideChatRepositoryProvider = dagger.internal.DoubleCheck.provider(ChatRepositoryFactory.create(networkModule, paymentRepositoryImplProvider));
            // app.di.factory.RepositoryFactory is spelled out because the simple name is imported
            // from app.analytics2 for AnalyticsEvents. The retrofit service takes the first
            // ApiClient and the same parser, Config and DataDependency inputs as ApiService.
            this.provideConnectRetrofitServiceProvider = dagger.internal.DoubleCheck.provider(app.di.factory.RepositoryFactory.create(apiModule, provideRouterProvider, provideJsonParserProvider, provideConfigProvider, providePreferencesStoreProvider));
            // app.di.factory.ClientFactory is spelled out because ClientFactory alone is the
            // same-package factory for UserAccountInteractor.
            this.provideAuthServiceProvider3 = dagger.internal.DoubleCheck.provider(app.di.factory.ClientFactory.create(apiModule, provideConnectRetrofitServiceProvider));
            this.provideFirebaseConfigProvider = dagger.internal.DoubleCheck.provider(FeatureFlagsFactory.create(providersModule, provideRemoteConfigProvider, provideLoggerProvider));
            // An uncached ProviderSettingsStore built from ApiRepository, ConnectService,
            // Persister, AppConfiguration and ApiUrlBuilder. All five must be assigned earlier,
            // which is why this line follows the ConnectService and feature-flag lines.
            this.provideStoreProvider2 = DetailViewModelFactory.create(provideManagerProvider, provideAuthServiceProvider3, providePersisterProvider, provideFirebaseConfigProvider, apiUrlBuilderProvider);
            this.provideErrorReporterProvider = dagger.internal.DoubleCheck.provider(BackendConfigurationFactory.create(providersModule, provideStoreProvider2));
            // Takes the same six inputs as pushTokenRegistrar(), but within this component this
            // provider feeds only UserAccountInteractorImpl.
            this.provideNotificationHelperProvider = NotificationHelperFactory.create(provideLoggerProvider, firebaseMessagingProvider, provideManagerProvider, provideUserAccountPersisterProvider, provideNotificationManagerProvider, resourcesProvider);
            // The account implementation depends on six earlier bindings, including the payment
            // repository, the booking repository, the backend configuration and the push
            // registrar, so it must come after all of them.
            this.provideClientProvider = AccountModule_ProvideFactory.create(provideManagerProvider, provideUserAccountPersisterProvider, provideChatRepositoryProvider, bookingInteractorProvider, provideErrorReporterProvider, provideNotificationHelperProvider);
            this.provideClientProvider2 = dagger.internal.DoubleCheck.provider(ClientFactory.create(networkModule, provideClientProvider));
            this.dispatcherImplProvider = TimePickerStateImplFactory.create(clockProvider);
            this.provideDispatcherProvider = dagger.internal.DoubleCheck.provider(DispatcherFactory.create(networkModule, dispatcherImplProvider));
            this.wakeLockManagerProvider = dagger.internal.DoubleCheck.provider(SchedulerFactory.create(appModule));
            this.provideVibratorProvider = dagger.internal.DoubleCheck.provider(VibratorFactory.create(appModule));
            this.ringtonePlayerProvider = dagger.internal.DoubleCheck.provider(RingtonePlayerFactory.create(appModule));
            // CallManager comes last because it needs analytics events, Clock, wake lock,
            // vibrator, ringtone player, tracker and AudioManager, all assigned above.
            this.callManagerProvider = dagger.internal.DoubleCheck.provider(NotifierFactory.create(networkModule, analyticsEventsProvider, clockProvider, wakeLockManagerProvider, provideVibratorProvider, ringtonePlayerProvider, provideLoggerProvider, provideAudioManagerProvider));
        }

        @Override
        public void injectApplication(ConnectApplication connectApplication) {
            // Only the lifecycle wrapper is injected into the application. It is the same cached
            // object that provideApplicationLifecycleWrapper() later returns.
            injectApplication2(connectApplication);
        }

        private ConnectApplication injectApplication2(ConnectApplication instance) {
            ConnectApplicationInjector.setApplicationLifecycleWrapper(instance, applicationLifecycleWrapperProvider.get());
            return instance;
        }

        @Override
        public void injectMessagingService(FirebaseMessagingService firebaseMessagingService) {
            injectService(firebaseMessagingService);
        }

        private FirebaseMessagingService injectService(FirebaseMessagingService instance) {
            // Each injection gets its own PushTokenRegistrar from pushTokenRegistrar(), while the
            // RideRepository and Clock are the component's shared instances.
            FirebaseMessagingInjector.setFirebaseInstanceIdHelper(instance, pushTokenRegistrar());
            FirebaseMessagingInjector.setBookingInteractor(instance, bookingInteractorProvider.get());
            FirebaseMessagingInjector.setClock(instance, clockProvider.get());
            return instance;
        }

        @Override
        public MainScreenLifecycleWrapper provideMainScreenLifecycleWrapper() {
            return provideMainScreenLifecycleWrapperProvider.get();
        }

        @Override
        public ApplicationLifecycleWrapper provideApplicationLifecycleWrapper() {
            return applicationLifecycleWrapperProvider.get();
        }

        @Override
        public AppConfiguration provideEnvironment() {
            // Returns the cached AppConfiguration built from remote config and the tracker, the
            // same instance that ProviderSettingsStore receives.
            return provideFirebaseConfigProvider.get();
        }

        @Override
        public ApiUrlBuilder provideNetworkManager() {
            return apiUrlBuilderProvider.get();
        }

        @Override
        public LeakCanaryPreferences provideLocalStorage() {
            return providePreferencesStoreProvider2.get();
        }

        @Override
        public PowerManager providePowerManager() {
            return providePowerManagerProvider.get();
        }

        @Override
        public SharedPreferences provideSharedPreferences() {
            // Returns the general preferences store, not the secure one behind the user session.
            return provideSharedPreferencesProvider.get();
        }

        @Override
        public AccessibilityManager getAccessibilityManager() {
            return provideAccessibilityManagerProvider.get();
        }

        @Override
        public Resources provideResources() {
            return resourcesProvider.get();
        }

        @Override
        public ApiRepository provideSessionStore() {
            // Returns the cached ApiRepository shared with booking, payments, account, settings
            // and push registration.
            return provideManagerProvider.get();
        }

        @Override
        public AudioManager provideAudioManager() {
            return provideAudioManagerProvider.get();
        }

        @Override
        public UserAccountInteractor provideUserAccountRepository() {
            // The first call builds the account implementation and, through it, the payment,
            // booking, backend configuration and push bindings it depends on; later calls return
            // the cached instance.
            return provideClientProvider2.get();
        }

        @Override
        public AnalyticsTracker provideFirebaseAnalyticsWrapper() {
            return provideLoggerProvider.get();
        }

        @Override
        public UserSession provideUserAccountPersister() {
            return provideUserAccountPersisterProvider.get();
        }

        @Override
        public NotificationManager provideNotificationManager() {
            return provideNotificationManagerProvider.get();
        }

        @Override
        public AnalyticsConsentStore provideNavigator() {
            // Returns the AnalyticsConsentStore that SettingsFactory builds from the general
            // preferences, the tracker and remote config.
            return provideAuthServiceProvider2.get();
        }

        @Override
        public com.google.i18n.phonenumbers.PhoneNumberUtil providePhoneNumberUtil() {
            return getPhoneNumberUtilProvider.get();
        }

        @Override
        public Application provideApplication() {
            return provideApplication2Provider.get();
        }

        @Override
        public MarkerFactory provideResourceProvider() {
            return markerFactoryProvider.get();
        }

        @Override
        public TimeLabelFormatter provideTaskTimeFormatter() {
            return timeLabelFormatterProvider.get();
        }

        @Override
        public ErrorMapper provideEventTracker() {
            return provideEventTrackerProvider.get();
        }

        @Override
        public DataDependency provideEnvironmentProvider() {
            return providePreferencesStoreProvider.get();
        }

        @Override
        public BackendConfigurationInteractor provideErrorReporter() {
            return provideErrorReporterProvider.get();
        }

        @Override
        public CallManager provideAlertManager() {
            // The first call also creates the wake lock manager, vibrator, ringtone player and
            // AudioManager if nothing has requested them yet.
            return callManagerProvider.get();
        }

        @Override
        public ConnectService provideAuthService() {
            // ConnectService wraps the ConnectRetrofitService that uses the first ApiClient
            // binding.
            return provideAuthServiceProvider3.get();
        }

        @Override
        public InputMethodManager provideInputMethodManager() {
            return provideInputMethodManagerProvider.get();
        }

        @Override
        public Persister providePersister() {
            // Returns the cached Persister, built over the general preferences, Gson and the
            // tracker.
            return providePersisterProvider.get();
        }

        @Override
        public AnalyticsEvents provideAnalyticsSender() {
            return analyticsEventsProvider.get();
        }

        @Override
        public PaymentRepository providePaymentsInteractor() {
            // Returns the cached PaymentRepository that also feeds the account implementation.
            return provideChatRepositoryProvider.get();
        }

        @Override
        public Clock provideClock() {
            return clockProvider.get();
        }

        @Override
        public RideRepository provideBookingRepository() {
            // The same cached RideRepository that injectMessagingService places into the messaging
            // service.
            return bookingInteractorProvider.get();
        }

        @Override
        public TimePickerState provideTimeInteractor() {
            // Returns the cached TimePickerState, whose implementation is built from the shared
            // Clock.
            return provideDispatcherProvider.get();
        }
    }
}
