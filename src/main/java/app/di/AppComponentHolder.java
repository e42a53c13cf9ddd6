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
import apiclient.ApiServiceWrapper;
import app.analytics.AnalyticsEvents;
import app.analytics2.AnalyticsConsentStoreFactory;
import app.analytics2.AnalyticsEventsFactory;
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
import app.config.AppConfiguration;
import app.config.DataDependency;
import app.config.FeatureFlags;
import app.connect.api.ConnectRetrofitService;
import app.connect.api.ConnectService;
import app.detail.di.BackendConfigurationInteractor;
import app.detail.di.DetailViewModelFactory;
import app.detail.di.ProviderSettingsStore;
import app.di.factory.ApiModule;
import app.di.factory.ApiRepositoryFactory;
import app.di.factory.AppUtilsFactory;
import app.di.factory.ConfigFactory;
import app.di.factory.ConnectRetrofitServiceFactory;
import app.di.factory.ConnectServiceFactory;
import app.di.factory.JsonParserFactory;
import app.di.factory.NetworkConnectivityObserverFactory;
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
import routing.RoutingService;
import search.SearchService;
import timepicker.Clock;
import timepicker.DeviceClockFactory;
import timepicker.ResourceTimeLabelFormatter;
import timepicker.ResourceTimeLabelFormatterFactory;
import timepicker.TimeLabelFormatter;
import timepicker.TimePickerState;
import timepicker.TimePickerStateImpl;
import timepicker.TimePickerStateImplFactory;

/**
 * Entry point for building the app-wide AppComponent. The implementation is private, so callers
 * must go through builder().
 */
public final class AppComponentHolder {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules for one AppComponent. The caller must set appModule and networkModule.
     * The other four modules have no setter and are created in build().
     */
    public static final class Builder {
        private AppModule appModule;

        private InteractorModule networkModule;

        private BookingModule bookingModule;

        private ProvidersModule providersModule;

        private ApiModule apiModule;

        private AnalyticsModule analyticsModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // The argument passes through kd.h_2.b before it is stored. A later call replaces the
            // earlier module.
            this.appModule = kd.h_2.b(appModule);
            return this;
        }

        public Builder networkModule(InteractorModule networkModule) {
            this.networkModule = kd.h_2.b(networkModule);
            return this;
        }

        /**
         * Both required modules are checked with kd.h_2.a before anything is created. Defaults are
         * stored on the builder, so a second build() reuses the same four default module instances
         * in a new component.
         */
        public AppComponent build() {
            kd.h_2.a(appModule, AppModule.class);
            kd.h_2.a(networkModule, InteractorModule.class);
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
            return new AppComponentImpl(appModule, networkModule, bookingModule, providersModule, apiModule, analyticsModule);
        }
    }

    /**
     * Holds one provider field per binding. Each field is assigned once in initialize() and never
     * reassigned, and every accessor below just reads one field.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final AppComponentImpl appComponentImpl = this;

        private vo.a_2<ApplicationLifecycleWrapper> applicationLifecycleWrapperProvider;

        private vo.a_2<Resources> resourcesProvider;

        private vo.a_2<AppConfiguration> appConfigurationProvider;

        private vo.a_2<Application> provideApplication2Provider;

        private vo.a_2<AppInfo> getApplicationInfoProvider;

        private vo.a_2<InstallationId> getConnectUtilsProvider;

        private vo.a_2<SharedPreferences> provideSecurePreferencesProvider;

        private vo.a_2<Gson> provideGsonProvider;

        private vo.a_2<SharedPreferencesUserSession> sharedPreferencesUserSessionProvider;

        private vo.a_2<UserSession> provideUserAccountPersisterProvider;

        private vo.a_2<BuildTypeWrapper> provideUtilsProvider;

        private vo.a_2<ApiServiceWrapper> provideRouterProvider;

        private vo.a_2<SearchService> provideJsonParserProvider;

        private vo.a_2<RoutingService> provideConfigProvider;

        private vo.a_2<SharedPreferences> provideSharedPreferencesProvider;

        private vo.a_2<DataDependency> providePreferencesStoreProvider;

        private vo.a_2<ApiService> provideStoreProvider;

        private vo.a_2<FirebaseAnalytics> firebaseAnalyticsProvider;

        private vo.a_2<com.google.firebase.crashlytics.a_2> crashlyticsProvider;

        private vo.a_2<AnalyticsTracker> provideLoggerProvider;

        private vo.a_2<PersisterImpl> persisterImplProvider;

        private vo.a_2<Persister> providePersisterProvider;

        private vo.a_2<ApiRepository> provideManagerProvider;

        private vo.a_2<ApiServiceWrapper> provideAuthServiceProvider;

        private vo.a_2<WebSocketBookingClient> webSocketBookingClientProvider;

        private vo.a_2<BookingUpdateClient> bookingUpdateClientProvider;

        private vo.a_2<BookingRefreshProvider> bookingRefreshProvider;

        private vo.a_2<NetworkConnectivityObserver> networkConnectivityObserverProvider;

        private vo.a_2<Clock> clockProvider;

        private vo.a_2<com.google.firebase.remoteconfig.a_2> provideRemoteConfigProvider;

        private vo.a_2<RemoteConfigProvider> remoteConfigProvider;

        private vo.a_2<AnalyticsConsentStore> provideAuthServiceProvider2;

        private vo.a_2<AnalyticsEvents> analyticsEventsProvider;

        private vo.a_2<RideBookingManager> provideBookingManagerProvider;

        private vo.a_2<RideRepository> bookingInteractorProvider;

        private vo.a_2<MainScreenLifecycleWrapper> provideMainScreenLifecycleWrapperProvider;

        private vo.a_2<InputMethodManager> provideInputMethodManagerProvider;

        private vo.a_2<AccessibilityManager> provideAccessibilityManagerProvider;

        private vo.a_2<AudioManager> provideAudioManagerProvider;

        private vo.a_2<NotificationManager> provideNotificationManagerProvider;

        private vo.a_2<PowerManager> providePowerManagerProvider;

        private vo.a_2<ApiUrlBuilder> apiUrlBuilderProvider;

        private vo.a_2<LeakCanaryPreferences> providePreferencesStoreProvider2;

        private vo.a_2<AppRestarter> provideConnectUtilsProvider;

        private vo.a_2<MarkerFactory> markerFactoryProvider;

        private vo.a_2<ResourceTimeLabelFormatter> providerProvider;

        private vo.a_2<TimeLabelFormatter> timeLabelFormatterProvider;

        private vo.a_2<ErrorMapper> provideEventTrackerProvider;

        private vo.a_2<FirebaseMessaging> firebaseMessagingProvider;

        private vo.a_2<com.google.i18n.phonenumbers.a_2> getPhoneNumberUtilProvider;

        private vo.a_2<PaymentRepositoryImpl> paymentRepositoryImplProvider;

        private vo.a_2<PaymentRepository> provideChatRepositoryProvider;

        private vo.a_2<ConnectRetrofitService> provideConnectRetrofitServiceProvider;

        private vo.a_2<ConnectService> provideAuthServiceProvider3;

        private vo.a_2<FeatureFlags> provideFirebaseConfigProvider;

        private vo.a_2<ProviderSettingsStore> provideStoreProvider2;

        private vo.a_2<BackendConfigurationInteractor> provideErrorReporterProvider;

        private vo.a_2<PushTokenRegistrar> provideNotificationHelperProvider;

        private vo.a_2<UserAccountInteractorImpl> provideClientProvider;

        private vo.a_2<UserAccountInteractor> provideClientProvider2;

        private vo.a_2<TimePickerStateImpl> dispatcherImplProvider;

        private vo.a_2<TimePickerState> provideDispatcherProvider;

        private vo.a_2<WakeLockManager> wakeLockManagerProvider;

        private vo.a_2<Vibrator> provideVibratorProvider;

        private vo.a_2<RingtonePlayer> ringtonePlayerProvider;

        private vo.a_2<CallManager> callManagerProvider;

        private AppComponentImpl(AppModule appModule, InteractorModule networkModule,
                BookingModule bookingModule, ProvidersModule providersModule,
                ApiModule apiModule, AnalyticsModule analyticsModule) {
            // All wiring happens in initialize(). The constructor takes no other step.
            initialize(appModule, networkModule, bookingModule, providersModule, apiModule, analyticsModule);
        }

        /**
         * Builds a new PushTokenRegistrar on every call. It receives the same six dependencies, in
         * the same order, as provideNotificationHelperProvider, but it does not read that field.
         */
        public PushTokenRegistrar pushTokenRegistrar() {
            return new PushTokenRegistrar(provideLoggerProvider.get(), firebaseMessagingProvider.get(), provideManagerProvider.get(), provideUserAccountPersisterProvider.get(), provideNotificationManagerProvider.get(), resourcesProvider.get());
        }

        /**
         * Order matters here. Each create() receives the current value of the provider fields it
         * is given, so a field must be assigned before any later line passes it on. If a line
         * moves above the assignment it reads, its factory gets a null provider and fails only on
         * its first get().
         */
        private void initialize(final AppModule appModule, final InteractorModule networkModule,
                final BookingModule bookingModule, final ProvidersModule providersModule,
                final ApiModule apiModule, final AnalyticsModule analyticsModule) {
            this.applicationLifecycleWrapperProvider = kd.d_2.b(ApplicationLifecycleWrapperFactory.create(appModule));
            this.resourcesProvider = kd.d_2.b(ResourcesFactory.create(appModule));
            // Reads resourcesProvider, so this line must stay below it.
            this.appConfigurationProvider = kd.d_2.b(SettingsProviderFactory.create(providersModule, resourcesProvider));
            this.provideApplication2Provider = kd.d_2.b(ApplicationFactory.create(appModule));
            this.getApplicationInfoProvider = AppInfoFactory.create(provideApplication2Provider);
            this.getConnectUtilsProvider = kd.d_2.b(AppUtilsFactory.create(apiModule, provideApplication2Provider));
            // These are the secure preferences, used only by the user session below. The plain
            // preferences come from SharedPreferencesFactory2 and are what
            // provideSharedPreferences() returns.
            this.provideSecurePreferencesProvider = kd.d_2.b(SharedPreferencesFactory.create(appModule));
            this.provideGsonProvider = kd.d_2.b(GsonFactory.create(appModule));
            this.sharedPreferencesUserSessionProvider = SharedPreferencesUserSessionFactory.create(provideSecurePreferencesProvider, provideGsonProvider);
            // The user session is read by both ApiServiceWrapper factories, the payment
            // repository, the notification helper, the account interactor and
            // pushTokenRegistrar().
            this.provideUserAccountPersisterProvider = kd.d_2.b(ConfigProviderFactory.create(appModule, sharedPreferencesUserSessionProvider));
            this.provideUtilsProvider = kd.d_2.b(UtilsFactory.create(appModule));
            // provideRouterProvider and provideAuthServiceProvider are both ApiServiceWrapper
            // bindings built from the same six inputs. This one comes from ServiceFactory and
            // feeds the ApiService and ConnectRetrofitService stores. The RouterFactory one feeds
            // only the WebSocket booking client.
            this.provideRouterProvider = kd.d_2.b(ServiceFactory.create(apiModule, appConfigurationProvider, getApplicationInfoProvider, getConnectUtilsProvider, provideUserAccountPersisterProvider, provideUtilsProvider));
            this.provideJsonParserProvider = JsonParserFactory.create(apiModule, provideGsonProvider);
            this.provideConfigProvider = ConfigFactory.create(apiModule);
            this.provideSharedPreferencesProvider = kd.d_2.b(SharedPreferencesFactory2.create(appModule));
            // This DataDependency reads the app configuration and the plain preferences. It feeds
            // both store factories and the URL builder, and it is returned by
            // provideEnvironmentProvider().
            this.providePreferencesStoreProvider = kd.d_2.b(PreferencesStoreFactory.create(apiModule, appConfigurationProvider, provideSharedPreferencesProvider));
            this.provideStoreProvider = kd.d_2.b(StoreFactory.create(apiModule, provideRouterProvider, provideJsonParserProvider, provideConfigProvider, providePreferencesStoreProvider));
            this.firebaseAnalyticsProvider = kd.d_2.b(AnalyticsFactory.create(analyticsModule, provideApplication2Provider));
            this.crashlyticsProvider = kd.d_2.b(CrashlyticsFactory.create(analyticsModule));
            // The AnalyticsTracker, returned by provideLogger(), needs both providers above. The
            // persister, remote config, consent store, feature flags, error mapper, notification
            // helper and call manager all receive it later.
            this.provideLoggerProvider = kd.d_2.b(LoggerFactory.create(analyticsModule, firebaseAnalyticsProvider, crashlyticsProvider));
            this.persisterImplProvider = PersisterFactory.create(provideGsonProvider, provideSharedPreferencesProvider, provideLoggerProvider);
            this.providePersisterProvider = kd.d_2.b(PersisterProviderFactory.create(appModule, persisterImplProvider));
            // ApiRepository combines the ApiService store and the Persister, so both must already
            // be assigned. It is the most widely shared dependency below.
            this.provideManagerProvider = kd.d_2.b(ApiRepositoryFactory.create(apiModule, provideStoreProvider, providePersisterProvider));
            this.provideAuthServiceProvider = kd.d_2.b(RouterFactory.create(apiModule, appConfigurationProvider, getApplicationInfoProvider, getConnectUtilsProvider, provideUserAccountPersisterProvider, provideUtilsProvider));
            // Booking updates pass from the WebSocket client into BookingUpdateClient and then on
            // to the RideBookingManager.
            this.webSocketBookingClientProvider = WebSocketBookingClientFactory.create(provideGsonProvider, provideAuthServiceProvider);
            this.bookingUpdateClientProvider = BookingUpdateClientFactory.create(bookingModule, webSocketBookingClientProvider);
            this.bookingRefreshProvider = BookingRefreshFactory.create(bookingModule);
            this.networkConnectivityObserverProvider = kd.d_2.b(NetworkConnectivityObserverFactory.create(apiModule, provideApplication2Provider));
            // The DeviceClock provider is created inline and never stored, so every other consumer
            // here depends on Clock, not DeviceClock.
            this.clockProvider = kd.d_2.b(ManagerFactory.create(appModule, DeviceClockFactory.create()));
            // Remote config needs the utils and the logger. The consent store needs remote config,
            // and analytics events need the consent store. Keep these four lines in this order.
            this.provideRemoteConfigProvider = kd.d_2.b(RemoteConfigFactory.create(providersModule, provideUtilsProvider));
            this.remoteConfigProvider = RemoteConfigProviderFactory.create(provideRemoteConfigProvider, provideLoggerProvider);
            this.provideAuthServiceProvider2 = kd.d_2.b(AnalyticsConsentStoreFactory.create(analyticsModule, provideSharedPreferencesProvider, provideLoggerProvider, remoteConfigProvider));
            this.analyticsEventsProvider = kd.d_2.b(AnalyticsEventsFactory.create(analyticsModule, provideLoggerProvider, provideAuthServiceProvider2));
            // The RideBookingManager pulls together seven earlier providers. The booking
            // repository wraps it, and that repository then feeds the account interactor and the
            // messaging-service injection.
            this.provideBookingManagerProvider = RideBookingManagerFactory.create(provideManagerProvider, bookingUpdateClientProvider, bookingRefreshProvider, networkConnectivityObserverProvider, providePersisterProvider, clockProvider, analyticsEventsProvider);
            this.bookingInteractorProvider = kd.d_2.b(BookingInteractorFactory.create(bookingModule, provideBookingManagerProvider));
            this.provideMainScreenLifecycleWrapperProvider = kd.d_2.b(MainScreenLifecycleWrapperFactory.create(appModule));
            this.provideInputMethodManagerProvider = kd.d_2.b(InputMethodManagerFactory.create(appModule));
            this.provideAccessibilityManagerProvider = kd.d_2.b(AccessibilityManagerFactory.create(appModule));
            this.provideAudioManagerProvider = kd.d_2.b(AudioManagerFactory.create(appModule, provideApplication2Provider));
            this.provideNotificationManagerProvider = kd.d_2.b(NotificationManagerFactory.create(appModule));
            this.providePowerManagerProvider = kd.d_2.b(PowerManagerFactory.create(appModule));
            this.apiUrlBuilderProvider = kd.d_2.b(ApiUrlBuilderFactory.create(appModule, appConfigurationProvider, providePreferencesStoreProvider, resourcesProvider));
            this.providePreferencesStoreProvider2 = kd.d_2.b(LeakCanaryPreferencesFactory.create(appModule, provideSharedPreferencesProvider));
            this.provideConnectUtilsProvider = kd.d_2.b(AppRestarterFactory.create(appModule));
            this.markerFactoryProvider = kd.d_2.b(MarkerFactoryFactory.create(appModule, resourcesProvider));
            // The formatter reads the clock provider, so the clock wiring must stay above this
            // line.
            this.providerProvider = ResourceTimeLabelFormatterFactory.create(resourcesProvider, clockProvider);
            this.timeLabelFormatterProvider = kd.d_2.b(TimeLabelFormatterFactory.create(appModule, providerProvider));
            this.provideEventTrackerProvider = kd.d_2.b(ResourceHelperFactory.create(appModule, provideGsonProvider, resourcesProvider, provideLoggerProvider));
            this.firebaseMessagingProvider = kd.d_2.b(FirebaseMessagingFactory.create(appModule));
            this.getPhoneNumberUtilProvider = kd.d_2.b(PhoneNumberUtilFactory.create(appModule));
            // HeaderPresenterFactory yields the PaymentRepositoryImpl, which ChatRepositoryFactory
            // turns into the PaymentRepository.
            this.paymentRepositoryImplProvider = HeaderPresenterFactory.create(provideManagerProvider, provideUserAccountPersisterProvider, providePersisterProvider);
            this.provideChatRepositoryProvider = kd.d_2.b(ChatRepositoryFactory.create(networkModule, paymentRepositoryImplProvider));
            // Takes exactly the same four providers, in the same order, as StoreFactory above. The
            // two outputs are separate bindings.
            this.provideConnectRetrofitServiceProvider = kd.d_2.b(ConnectRetrofitServiceFactory.create(apiModule, provideRouterProvider, provideJsonParserProvider, provideConfigProvider, providePreferencesStoreProvider));
            this.provideAuthServiceProvider3 = kd.d_2.b(ConnectServiceFactory.create(apiModule, provideConnectRetrofitServiceProvider));
            // FeatureFlags reads the raw remote config provider, not remoteConfigProvider.
            this.provideFirebaseConfigProvider = kd.d_2.b(FeatureFlagsFactory.create(providersModule, provideRemoteConfigProvider, provideLoggerProvider));
            // DetailViewModelFactory yields the ProviderSettingsStore. It needs the
            // ConnectService, FeatureFlags and the URL builder, all assigned above.
            this.provideStoreProvider2 = DetailViewModelFactory.create(provideManagerProvider, provideAuthServiceProvider3, providePersisterProvider, provideFirebaseConfigProvider, apiUrlBuilderProvider);
            this.provideErrorReporterProvider = kd.d_2.b(BackendConfigurationFactory.create(providersModule, provideStoreProvider2));
            this.provideNotificationHelperProvider = NotificationHelperFactory.create(provideLoggerProvider, firebaseMessagingProvider, provideManagerProvider, provideUserAccountPersisterProvider, provideNotificationManagerProvider, resourcesProvider);
            // The account interactor needs the payment, booking, backend configuration and
            // notification helper bindings, so it must come after all of them.
            this.provideClientProvider = AccountModule_ProvideFactory.create(provideManagerProvider, provideUserAccountPersisterProvider, provideChatRepositoryProvider, bookingInteractorProvider, provideErrorReporterProvider, provideNotificationHelperProvider);
            this.provideClientProvider2 = kd.d_2.b(ClientFactory.create(networkModule, provideClientProvider));
            this.dispatcherImplProvider = TimePickerStateImplFactory.create(clockProvider);
            this.provideDispatcherProvider = kd.d_2.b(DispatcherFactory.create(networkModule, dispatcherImplProvider));
            this.wakeLockManagerProvider = kd.d_2.b(SchedulerFactory.create(appModule));
            this.provideVibratorProvider = kd.d_2.b(VibratorFactory.create(appModule));
            this.ringtonePlayerProvider = kd.d_2.b(RingtonePlayerFactory.create(appModule));
            // Placed last because it needs the wake lock, vibrator and ringtone providers just
            // above, plus the clock, analytics events, logger and audio manager.
            this.callManagerProvider = kd.d_2.b(NotifierFactory.create(networkModule, analyticsEventsProvider, clockProvider, wakeLockManagerProvider, provideVibratorProvider, ringtonePlayerProvider, provideLoggerProvider, provideAudioManagerProvider));
        }

        @Override
        public void injectApplication(ConnectApplication connectApplication) {
            // Only the lifecycle wrapper is set on the application, and the returned instance is
            // discarded.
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
            // Calls pushTokenRegistrar(), so each injected service gets its own registrar. The
            // booking repository and the clock come from the stored providers.
            FirebaseMessagingInjector.setFirebaseInstanceIdHelper(instance, pushTokenRegistrar());
            FirebaseMessagingInjector.setBookingInteractor(instance, bookingInteractorProvider.get());
            FirebaseMessagingInjector.setClock(instance, clockProvider.get());
            return instance;
        }

        /**
         * Accessor names follow AppComponent, so trust the return type over the name.
         * provideNavigator returns the consent store, provideNetworkManager the ApiUrlBuilder,
         * provideLocalStorage the LeakCanaryPreferences and provideResourceProvider the
         * MarkerFactory. provideEventTracker returns the ErrorMapper, provideErrorReporter the
         * BackendConfigurationInteractor and provideAlertManager the CallManager.
         */
        @Override
        public MainScreenLifecycleWrapper provideMainScreenLifecycleWrapper() {
            return provideMainScreenLifecycleWrapperProvider.get();
        }

        @Override
        public ApplicationLifecycleWrapper provideApplicationLifecycleWrapper() {
            return applicationLifecycleWrapperProvider.get();
        }

        @Override
        public FeatureFlags provideFeatureFlags() {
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

        /**
         * Returns the plain preferences, not the secure ones used by the user session.
         */
        @Override
        public SharedPreferences provideSharedPreferences() {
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
        public ApiRepository provideManager() {
            return provideManagerProvider.get();
        }

        @Override
        public AudioManager provideAudioManager() {
            return provideAudioManagerProvider.get();
        }

        @Override
        public UserAccountInteractor provideUserAccountInteractor() {
            return provideClientProvider2.get();
        }

        @Override
        public AnalyticsTracker provideLogger() {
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
            return provideAuthServiceProvider2.get();
        }

        @Override
        public com.google.i18n.phonenumbers.a_2 providePhoneNumberUtil() {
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
            // Returns the DataDependency stored in providePreferencesStoreProvider.
            return providePreferencesStoreProvider.get();
        }

        @Override
        public BackendConfigurationInteractor provideErrorReporter() {
            return provideErrorReporterProvider.get();
        }

        @Override
        public CallManager provideAlertManager() {
            return callManagerProvider.get();
        }

        /**
         * Returns the ConnectService from provideAuthServiceProvider3, not either
         * ApiServiceWrapper field.
         */
        @Override
        public ConnectService provideAuthService() {
            return provideAuthServiceProvider3.get();
        }

        @Override
        public InputMethodManager provideInputMethodManager() {
            return provideInputMethodManagerProvider.get();
        }

        @Override
        public Persister providePersister() {
            return providePersisterProvider.get();
        }

        @Override
        public AnalyticsEvents provideAnalyticsSender() {
            return analyticsEventsProvider.get();
        }

        @Override
        public PaymentRepository providePaymentRepository() {
            return provideChatRepositoryProvider.get();
        }

        @Override
        public Clock provideClock() {
            return clockProvider.get();
        }

        @Override
        public RideRepository provideBookingRepository() {
            return bookingInteractorProvider.get();
        }

        @Override
        public TimePickerState provideTimeInteractor() {
            return provideDispatcherProvider.get();
        }
    }
}
