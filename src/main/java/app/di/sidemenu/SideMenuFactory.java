/*
 * Produces SideMenuPresenter objects for dependency injection from seventeen providers. The
 * constructor stores them untouched. get() resolves each one in field order and forwards the
 * values to newInstance, which calls the presenter constructor, so each get() returns a new
 * presenter. create and newInstance are static entry points that mirror the constructor and the
 * presenter constructor; newInstance works with plain values and no providers.
 */
package app.di.sidemenu;

import app.analytics.AnalyticsEvents;
import app.connect.api.ConnectService;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.support.ApiUrlBuilder;
import app.support.IntentFactory;
import app.support.LeakCanaryPreferences;
import account.network.UserAccountInteractor;
import config.AppConfiguration;
import config.DataDependency;
import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuView;
import io.dortatia.connect.utils.AppRestarter;
import io.dortatia.connect.utils.BuildTypeWrapper;
import dagger.internal.Factory;
import login.UserSession;
import mainscreen.MainScreenView;
import javax.inject.Provider;

public final class SideMenuFactory implements Factory<SideMenuPresenter> {
  /**
   * Field names often differ from the types they hold (navigator holds an ApiUrlBuilder,
   * dateFormatter a BuildTypeWrapper, locationProvider an AppConfiguration). The type and its
   * place in the argument lists are what matter.
   */
  private final Provider<SideMenuView> sideMenuView;

  private final Provider<ApiUrlBuilder> navigator;

  private final Provider<IntentFactory> sessionManager;

  private final Provider<AppConfiguration> locationProvider;

  /**
   * profileRepository holds LeakCanaryPreferences and connectivityMonitor an AppRestarter. Both
   * are handed to the presenter without being read here.
   */
  private final Provider<LeakCanaryPreferences> profileRepository;

  private final Provider<AppRestarter> connectivityMonitor;

  private final Provider<DataDependency> preferencesStore;

  /**
   * mapper, userSession, orderService, analytics and eventBus carry the same types that the other
   * factories inject. Each is resolved independently through its own provider on every get().
   */
  private final Provider<UserAccountInteractor> mapper;

  private final Provider<UserSession> userSession;

  private final Provider<BackendConfigurationInteractor> orderService;

  private final Provider<PaymentRepository> paymentGateway;

  private final Provider<ErrorMapper> analytics;

  private final Provider<ConnectService> cacheStore;

  private final Provider<BuildTypeWrapper> dateFormatter;

  /**
   * This is the imported mainscreen.MainScreenView, the same type SettingsFactory receives as
   * configReader, not the injection-package view.
   */
  private final Provider<MainScreenView> configReader;

  private final Provider<AnalyticsEvents> networkClient;

  private final Provider<DialogPresenter> eventBus;

  public SideMenuFactory(
      Provider<SideMenuView> sideMenuView,
      Provider<ApiUrlBuilder> navigator,
      Provider<IntentFactory> sessionManager,
      Provider<AppConfiguration> locationProvider,
      Provider<LeakCanaryPreferences> profileRepository,
      Provider<AppRestarter> connectivityMonitor,
      Provider<DataDependency> preferencesStore,
      Provider<UserAccountInteractor> mapper,
      Provider<UserSession> userSession,
      Provider<BackendConfigurationInteractor> orderService,
      Provider<PaymentRepository> paymentGateway,
      Provider<ErrorMapper> analytics,
      Provider<ConnectService> cacheStore,
      Provider<BuildTypeWrapper> dateFormatter,
      Provider<MainScreenView> configReader,
      Provider<AnalyticsEvents> networkClient,
      Provider<DialogPresenter> eventBus) {
    // Only stores the providers. None is invoked or checked for null until get() runs.
    this.sideMenuView = sideMenuView;
    this.navigator = navigator;
    this.sessionManager = sessionManager;
    this.locationProvider = locationProvider;
    this.profileRepository = profileRepository;
    this.connectivityMonitor = connectivityMonitor;
    this.preferencesStore = preferencesStore;
    this.mapper = mapper;
    this.userSession = userSession;
    this.orderService = orderService;
    this.paymentGateway = paymentGateway;
    this.analytics = analytics;
    this.cacheStore = cacheStore;
    this.dateFormatter = dateFormatter;
    this.configReader = configReader;
    this.networkClient = networkClient;
    this.eventBus = eventBus;
  }

  @Override
  public SideMenuPresenter get() {
    // Arguments are evaluated left to right, so sideMenuView is resolved first and eventBus last.
    // An exception from any provider aborts the call before the presenter is built.
    return newInstance(
        sideMenuView.get(),
        navigator.get(),
        sessionManager.get(),
        locationProvider.get(),
        profileRepository.get(),
        connectivityMonitor.get(),
        preferencesStore.get(),
        mapper.get(),
        userSession.get(),
        orderService.get(),
        paymentGateway.get(),
        analytics.get(),
        cacheStore.get(),
        dateFormatter.get(),
        configReader.get(),
        networkClient.get(),
        eventBus.get());
  }

  /**
   * Takes the same 17 providers as the constructor, in the same order, and does nothing beyond
   * calling new.
   */
  public static SideMenuFactory create(
      Provider<SideMenuView> sideMenuView,
      Provider<ApiUrlBuilder> navigator,
      Provider<IntentFactory> sessionManager,
      Provider<AppConfiguration> locationProvider,
      Provider<LeakCanaryPreferences> profileRepository,
      Provider<AppRestarter> connectivityMonitor,
      Provider<DataDependency> preferencesStore,
      Provider<UserAccountInteractor> mapper,
      Provider<UserSession> userSession,
      Provider<BackendConfigurationInteractor> orderService,
      Provider<PaymentRepository> paymentGateway,
      Provider<ErrorMapper> analytics,
      Provider<ConnectService> cacheStore,
      Provider<BuildTypeWrapper> dateFormatter,
      Provider<MainScreenView> configReader,
      Provider<AnalyticsEvents> networkClient,
      Provider<DialogPresenter> eventBus) {
    // All 17 parameter types are different, so a misordered argument here is a compile error
    // rather than a silent miswiring.
    return new SideMenuFactory(
        sideMenuView,
        navigator,
        sessionManager,
        locationProvider,
        profileRepository,
        connectivityMonitor,
        preferencesStore,
        mapper,
        userSession,
        orderService,
        paymentGateway,
        analytics,
        cacheStore,
        dateFormatter,
        configReader,
        networkClient,
        eventBus);
  }

  /**
   * Accepts resolved values, so the presenter can be built directly without providers. get()
   * delegates here, which keeps a single construction path.
   */
  public static SideMenuPresenter newInstance(
      SideMenuView sideMenuView,
      ApiUrlBuilder navigator,
      IntentFactory sessionManager,
      AppConfiguration locationProvider,
      LeakCanaryPreferences profileRepository,
      AppRestarter connectivityMonitor,
      DataDependency preferencesStore,
      UserAccountInteractor mapper,
      UserSession userSession,
      BackendConfigurationInteractor orderService,
      PaymentRepository paymentGateway,
      ErrorMapper analytics,
      ConnectService cacheStore,
      BuildTypeWrapper dateFormatter,
      MainScreenView configReader,
      AnalyticsEvents networkClient,
      DialogPresenter eventBus) {
    // Creates a fresh presenter per call; the factory neither caches nor retains it.
    return new SideMenuPresenter(
        sideMenuView,
        navigator,
        sessionManager,
        locationProvider,
        profileRepository,
        connectivityMonitor,
        preferencesStore,
        mapper,
        userSession,
        orderService,
        paymentGateway,
        analytics,
        cacheStore,
        dateFormatter,
        configReader,
        networkClient,
        eventBus);
  }
}
