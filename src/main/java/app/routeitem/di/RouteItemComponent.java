package app.routeitem.di;

import android.app.Application;
import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.audio.MicrophonePermissionHelper;
import app.booking2.JourneyInteractor;
import app.di.config.ApplicationConfigFactory;
import app.di.config.IntermodalDisclaimerMapper;
import app.di.config.IntermodalDisclaimerMapperFactory;
import app.di.config.RideRequestDisclaimerMapper;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.injection.routeItem.RouteItemLayoutMembersInjector;
import app.injection3.MainScreenComponent;
import app.mainscreen.routes.NormalRoutePresenter;
import app.mainscreen.routes.RouteItemFactory;
import app.mainscreen.routes.RoutesView;
import app.support.IntentFactory;
import app.support.IntentFactoryFactory;
import app.timepicker2.CalendarMapper;
import account.network.UserAccountInteractor;
import braintree.CardTypeIcons;
import configuration.AppConfiguration;
import login.UserSession;
import mainscreen.MainScreenView;
import timepicker.Clock;
import timepicker.TimePickerState;

import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemLayout;
import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemView;

/**
 * Builds the graph that gives a RouteItemLayout its presenter. The module supplies the view, the
 * title mapper and the final presenter wrapping. Everything else comes from appComponent or from
 * providers built on top of it.
 */
public final class RouteItemComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RouteItemModule routeItemModule;

    private MainScreenComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs go through kd.h_2.a before the implementation exists. They are read only in its
     * constructor, so calling a setter after build() does not change a component already built.
     */
    public RouteItemComponent2 build() {
      kd.h_2.a(routeItemModule, RouteItemModule.class);
      kd.h_2.a(appComponent, MainScreenComponent.class);
      return new RouteItemComponentImpl(routeItemModule, appComponent);
    }

    /**
     * Sets the given module on the built {@code RouteItemComponent2}.
     *
     * <p>This is required.
     */
    public Builder routeItemModule(RouteItemModule routeItemModule) {
      this.routeItemModule = kd.h_2.b(routeItemModule);
      return this;
    }

    /**
     * Sets the given {@code appComponent} on the built {@code RouteItemComponent2}.
     *
     * <p>This is required.
     */
    public Builder appComponent(MainScreenComponent appComponent) {
      this.appComponent = kd.h_2.b(appComponent);
      return this;
    }
  }

  /**
   * Every provider is created once, in initialize(). After that, inject() only reads them.
   */
  private static final class RouteItemComponentImpl implements RouteItemComponent2 {
    private final RouteItemComponentImpl self = this;

    private vo.a_2<MainScreenView> mapProvider;

    private vo.a_2<JourneyInteractor> connectivityProvider;

    private vo.a_2<Application> applicationProvider;

    private vo.a_2<Resources> resourcesProvider;

    private vo.a_2<Clock> analyticsProvider;

    private vo.a_2<PaymentRepository> networkProvider;

    private vo.a_2<CardTypeIcons> routeRepositoryProvider;

    private vo.a_2<IntermodalDisclaimerMapper> itemProvider;

    private vo.a_2<AnalyticsEvents> dependencyProvider;

    private vo.a_2<UserSession> stateProvider;

    private vo.a_2<ErrorMapper> crashProvider;

    private vo.a_2<DialogPresenter> dateProvider;

    private vo.a_2<UserAccountInteractor> storageProvider;

    private vo.a_2<TimePickerState> localeProvider;

    private vo.a_2<AppConfiguration> bundleProvider;

    private vo.a_2<MicrophonePermissionHelper> userProvider;

    private vo.a_2<RouteItemView> presenterProvider;

    private vo.a_2<CalendarMapper<String>> tokenProvider;

    private vo.a_2<RideRequestDisclaimerMapper> settingsProvider;

    private vo.a_2<IntentFactory> helperProvider;

    private vo.a_2<NormalRoutePresenter> viewProvider;

    private vo.a_2<RoutesView> injectorProvider;

    private RouteItemComponentImpl(
        RouteItemModule routeItemModuleParam,
        MainScreenComponent appComponentParam) {

      // All wiring finishes before the constructor returns, so inject() never finds an unassigned
      // provider.
      initialize(routeItemModuleParam, appComponentParam);

    }

    /**
     * Order matters here. Each factory call below receives a provider field's current value, so a
     * provider must be assigned before any factory that takes it. Moving an assignment later would
     * silently hand that factory null.
     */
    private void initialize(
        final RouteItemModule routeItemModuleParam,
        final MainScreenComponent appComponentParam) {

      // Only presenterProvider, tokenProvider and injectorProvider go through kd.d_2.b. Every
      // other provider is used as created.
      this.presenterProvider = kd.d_2.b(RouteItemViewFactory.create(routeItemModuleParam));

      this.mapProvider = new MapProvider(appComponentParam);

      this.connectivityProvider = new ConnectivityProvider(appComponentParam);

      this.tokenProvider = kd.d_2.b(RouteItemTitleFactory.create(routeItemModuleParam));

      this.applicationProvider = new ApplicationProvider(appComponentParam);

      this.resourcesProvider = new ResourcesProvider(appComponentParam);

      // Kept in a local so the factory calls below can pass it. The local and the field are the
      // same object, and stateProvider follows the same pattern.
      AnalyticsProvider analyticsProvider = new AnalyticsProvider(appComponentParam);

      this.analyticsProvider = analyticsProvider;

      // analyticsProvider supplies a Clock read from appComponent.getRideRepository(). The same
      // provider also goes to the intermodal mapper and to RouteItemFactory.
      this.settingsProvider =
          ApplicationConfigFactory.create(applicationProvider, resourcesProvider, analyticsProvider);

      this.networkProvider = new NetworkProvider(appComponentParam);

      this.routeRepositoryProvider =
          new RouteRepositoryProvider(appComponentParam);

      StateProvider stateProvider = new StateProvider(appComponentParam);
      this.stateProvider = stateProvider;

      this.itemProvider =
          IntermodalDisclaimerMapperFactory.create(
              applicationProvider,
              resourcesProvider,
              analyticsProvider,
              networkProvider,
              routeRepositoryProvider,
              stateProvider);

      this.crashProvider = new CrashProvider(appComponentParam);

      this.dateProvider = new DateProvider(appComponentParam);

      this.dependencyProvider =
          new DependencyProvider(appComponentParam);

      this.storageProvider =
          new StorageProvider(appComponentParam);

      this.localeProvider =
          new LocaleProvider(appComponentParam);

      this.bundleProvider =
          new BundleProvider(appComponentParam);

      // Depends only on applicationProvider, so it just has to follow that assignment.
      this.helperProvider = IntentFactoryFactory.create(applicationProvider);

      this.userProvider = new UserProvider(appComponentParam);

      // Takes every provider built so far except applicationProvider, so it must come after all of
      // them. Arguments are positional and must follow RouteItemFactory.create's parameter order.
      this.viewProvider =
          RouteItemFactory.create(
              presenterProvider,
              mapProvider,
              connectivityProvider,
              tokenProvider,
              settingsProvider,
              itemProvider,
              crashProvider,
              dateProvider,
              dependencyProvider,
              stateProvider,
              storageProvider,
              localeProvider,
              bundleProvider,
              helperProvider,
              resourcesProvider,
              networkProvider,
              analyticsProvider,
              userProvider);

      // Assigned last because it wraps viewProvider. injectRouteItemLayout reads only this field.
      this.injectorProvider =
          kd.d_2.b(RouteItemViewModelFactory.create(routeItemModuleParam, viewProvider));
    }

    /**
     * Each call runs injectorProvider.get() and hands the result to the layout as its presenter.
     * The same layout is returned.
     */
    private RouteItemLayout injectRouteItemLayout(RouteItemLayout instance) {
      RouteItemLayoutMembersInjector.injectPresenter(instance, injectorProvider.get());
      return instance;
    }

    @Override
    public void inject(RouteItemLayout view) {
      injectRouteItemLayout(view);
    }

    /**
     * Each nested provider keeps appComponent and calls its getter on every get(), passing the
     * result through kd.h_2.d. Nothing is read at construction, so appComponent must stay usable
     * for as long as this component injects.
     */
    private static final class ConnectivityProvider implements vo.a_2<JourneyInteractor> {
      private final MainScreenComponent appComponent;

      ConnectivityProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public JourneyInteractor get() {
        return kd.h_2.d(appComponent.getMainScreenInteractor());
      }
    }

    /**
     * Go by the generic type and the getter rather than the class name: this one supplies the
     * MainScreenView returned by getMainScreenRouter().
     */
    private static final class MapProvider implements vo.a_2<MainScreenView> {
      private final MainScreenComponent appComponent;

      MapProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MainScreenView get() {
        return kd.h_2.d(appComponent.getMainScreenRouter());
      }
    }

    private static final class ApplicationProvider implements vo.a_2<Application> {
      private final MainScreenComponent appComponent;

      ApplicationProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return kd.h_2.d(appComponent.getApplication());
      }
    }

    private static final class ResourcesProvider implements vo.a_2<Resources> {
      private final MainScreenComponent appComponent;

      ResourcesProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        return kd.h_2.d(appComponent.getResources());
      }
    }

    private static final class AnalyticsProvider implements vo.a_2<Clock> {
      private final MainScreenComponent appComponent;

      AnalyticsProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Clock get() {
        return kd.h_2.d(appComponent.getRideRepository());
      }
    }

    private static final class NetworkProvider implements vo.a_2<PaymentRepository> {
      private final MainScreenComponent appComponent;

      NetworkProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentRepository get() {
        return kd.h_2.d(appComponent.getUserSessionSource());
      }
    }

    private static final class RouteRepositoryProvider implements vo.a_2<CardTypeIcons> {
      private final MainScreenComponent appComponent;

      RouteRepositoryProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CardTypeIcons get() {
        return kd.h_2.d(appComponent.getDiscountsRepository());
      }
    }

    private static final class StateProvider implements vo.a_2<UserSession> {
      private final MainScreenComponent appComponent;

      StateProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserSession get() {
        return kd.h_2.d(appComponent.getLocationProvider());
      }
    }

    private static final class CrashProvider implements vo.a_2<ErrorMapper> {
      private final MainScreenComponent appComponent;

      CrashProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ErrorMapper get() {
        return kd.h_2.d(appComponent.getVehicleSource());
      }
    }

    private static final class DateProvider implements vo.a_2<DialogPresenter> {
      private final MainScreenComponent appComponent;

      DateProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DialogPresenter get() {
        return kd.h_2.d(appComponent.getDataMapper());
      }
    }

    private static final class DependencyProvider implements vo.a_2<AnalyticsEvents> {
      private final MainScreenComponent appComponent;

      DependencyProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsEvents get() {
        return kd.h_2.d(appComponent.getRouteMapItemsSource());
      }
    }

    private static final class StorageProvider implements vo.a_2<UserAccountInteractor> {
      private final MainScreenComponent appComponent;

      StorageProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return kd.h_2.d(appComponent.getPlacesHistorySource());
      }
    }

    private static final class LocaleProvider implements vo.a_2<TimePickerState> {
      private final MainScreenComponent appComponent;

      LocaleProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TimePickerState get() {
        return kd.h_2.d(appComponent.getMapCameraHelper());
      }
    }

    private static final class BundleProvider implements vo.a_2<AppConfiguration> {
      private final MainScreenComponent appComponent;

      BundleProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        return kd.h_2.d(appComponent.getMarkerTheme());
      }
    }

    private static final class UserProvider implements vo.a_2<MicrophonePermissionHelper> {
      private final MainScreenComponent appComponent;

      UserProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MicrophonePermissionHelper get() {
        return kd.h_2.d(appComponent.getNavigator());
      }
    }
  }
}
