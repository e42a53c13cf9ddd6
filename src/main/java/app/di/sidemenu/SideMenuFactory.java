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
import kd.e_2;
import login.UserSession;
import mainscreen.MainScreenView;
import vo.a_2;

/**
 * Each get() call builds a new SideMenuPresenter from seventeen suppliers, and none of them is
 * resolved before that.
 */
public final class SideMenuFactory implements e_2<SideMenuPresenter> {
  private final a_2<SideMenuView> sideMenuView;

  /**
   * Several field names do not match the type they carry. For example, navigator holds an
   * ApiUrlBuilder, cacheStore a ConnectService and configReader a MainScreenView. Go by the type
   * when matching a field to its presenter argument.
   */
  private final a_2<ApiUrlBuilder> navigator;

  private final a_2<IntentFactory> sessionManager;

  private final a_2<AppConfiguration> locationProvider;

  private final a_2<LeakCanaryPreferences> profileRepository;

  private final a_2<AppRestarter> connectivityMonitor;

  private final a_2<DataDependency> preferencesStore;

  private final a_2<UserAccountInteractor> mapper;

  private final a_2<UserSession> userSession;

  private final a_2<BackendConfigurationInteractor> orderService;

  private final a_2<PaymentRepository> paymentGateway;

  private final a_2<ErrorMapper> analytics;

  private final a_2<ConnectService> cacheStore;

  private final a_2<BuildTypeWrapper> dateFormatter;

  private final a_2<MainScreenView> configReader;

  private final a_2<AnalyticsEvents> networkClient;

  private final a_2<DialogPresenter> eventBus;

  /**
   * Values travel purely by position. The parameter order here, in create and in newInstance must
   * stay identical and must match the SideMenuPresenter constructor. No parameter is null-checked,
   * so a null supplier only fails when get() calls it.
   */
  public SideMenuFactory(
      a_2<SideMenuView> sideMenuView,
      a_2<ApiUrlBuilder> navigator,
      a_2<IntentFactory> sessionManager,
      a_2<AppConfiguration> locationProvider,
      a_2<LeakCanaryPreferences> profileRepository,
      a_2<AppRestarter> connectivityMonitor,
      a_2<DataDependency> preferencesStore,
      a_2<UserAccountInteractor> mapper,
      a_2<UserSession> userSession,
      a_2<BackendConfigurationInteractor> orderService,
      a_2<PaymentRepository> paymentGateway,
      a_2<ErrorMapper> analytics,
      a_2<ConnectService> cacheStore,
      a_2<BuildTypeWrapper> dateFormatter,
      a_2<MainScreenView> configReader,
      a_2<AnalyticsEvents> networkClient,
      a_2<DialogPresenter> eventBus) {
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
    // All seventeen suppliers are called on every get(), evaluated left to right. An exception
    // from any one of them means no presenter is built, and suppliers earlier in the list will
    // already have been called.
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
   * Same result as calling the constructor directly. Keep both signatures in step when a
   * dependency is added or removed.
   */
  public static SideMenuFactory create(
      a_2<SideMenuView> sideMenuView,
      a_2<ApiUrlBuilder> navigator,
      a_2<IntentFactory> sessionManager,
      a_2<AppConfiguration> locationProvider,
      a_2<LeakCanaryPreferences> profileRepository,
      a_2<AppRestarter> connectivityMonitor,
      a_2<DataDependency> preferencesStore,
      a_2<UserAccountInteractor> mapper,
      a_2<UserSession> userSession,
      a_2<BackendConfigurationInteractor> orderService,
      a_2<PaymentRepository> paymentGateway,
      a_2<ErrorMapper> analytics,
      a_2<ConnectService> cacheStore,
      a_2<BuildTypeWrapper> dateFormatter,
      a_2<MainScreenView> configReader,
      a_2<AnalyticsEvents> networkClient,
      a_2<DialogPresenter> eventBus) {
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
   * Static entry point for callers that already hold every instance. It bypasses the suppliers
   * entirely.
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
