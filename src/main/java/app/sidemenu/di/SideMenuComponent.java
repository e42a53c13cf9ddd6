/*
 * Provides the presenter for a SideMenuLayout. Builder takes a SideMenuModule and the parent
 * MainScreenComponent. The private implementation wraps each needed parent accessor as a Provider,
 * then joins them with the module's SideMenuView and a scheduler factory through SideMenuFactory
 * into a SideMenuPresenter, which the module turns into SideMenuActions. Both the view and the
 * final SideMenuActions are cached per component, whereas the parent accessors are called each
 * time a value is requested. inject() writes only the layout's presenter field.
 */
package app.sidemenu.di;

import android.app.Application;

import app.connect.api.ConnectService;
import app.detail.di.BackendConfigurationInteractor;
import app.di.sidemenu.SideMenuActions;
import app.di.sidemenu.SideMenuFactory;
import app.di.sidemenu.SideMenuPresenter;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.injection2.SideMenuLayoutMembersInjector;
import app.injection3.MainScreenComponent;
import app.analytics.AnalyticsEvents;
import app.support.ApiUrlBuilder;
import app.support.IntentFactory;
import app.support.LazyProvider;
import app.support.LeakCanaryPreferences;
import account.network.UserAccountInteractor;
import config.AppConfiguration;
import config.DataDependency;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuLayout;
import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuView;
import io.dortatia.connect.utils.AppRestarter;
import io.dortatia.connect.utils.DeviceInfoFactory;
import io.dortatia.connect.utils.SchedulerProvider_Factory;
import javax.inject.Provider;
import login.UserSession;
import mainscreen.MainScreenView;

public final class SideMenuComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SideMenuModule sideMenuModule;

    private MainScreenComponent appComponent;

    private Builder() {
    }

    public Builder sideMenuModule(SideMenuModule sideMenuModule) {
      // Null is refused right away with NullPointerException, so the error points at the caller
      // that passed it.
      this.sideMenuModule = Preconditions.checkNotNull(sideMenuModule);
      return this;
    }

    public Builder appComponent(MainScreenComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SideMenuLayoutInjector build() {
      // sideMenuModule is checked before appComponent; leaving either unset makes build() throw
      // IllegalStateException. Each build() gives a fresh graph whose cached view and presenter
      // are not shared with other injectors.
      Preconditions.checkBuilderRequirement(sideMenuModule, SideMenuModule.class);
      Preconditions.checkBuilderRequirement(appComponent, MainScreenComponent.class);
      return new SideMenuComponentImpl(sideMenuModule, appComponent);
    }
  }

  private static final class SideMenuComponentImpl implements SideMenuLayoutInjector {
    private final SideMenuComponentImpl self;

    /**
     * Cached through DoubleCheck, so the module's provideView() runs at most once for this
     * component.
     */
    private Provider<SideMenuView> providesViewProvider;

    private Provider<ApiUrlBuilder> getRouteStyleProvider;

    private Provider<Application> getApplicationProvider;

    /**
     * Derived from getApplicationProvider via LazyProvider rather than read from the parent.
     */
    private Provider<IntentFactory> bindsSessionManagerProvider;

    private Provider<AppConfiguration> getMarkerThemeProvider;

    private Provider<LeakCanaryPreferences> getMainScreenViewStateProvider;

    /**
     * Derived from the Application provider through DeviceInfoFactory, not taken from the parent
     * directly.
     */
    private Provider<AppRestarter> newDeviceInfoProvider;

    private Provider<DataDependency> getMainScreenRouterFactoryProvider;

    private Provider<UserAccountInteractor> getPlacesHistorySourceProvider;

    private Provider<UserSession> getLocationProvider;

    private Provider<BackendConfigurationInteractor> getPlacesSourceProvider;

    private Provider<PaymentRepository> getUserSessionSourceProvider;

    private Provider<ErrorMapper> getVehicleSourceProvider;

    private Provider<ConnectService> getPermissionsHelperProvider;

    private Provider<MainScreenView> getMainScreenRouterProvider;

    private Provider<AnalyticsEvents> getRouteMapItemsSourceProvider;

    private Provider<DialogPresenter> getDataMapperProvider;

    /**
     * Not cached by itself; it is read only through providesPresenterProvider, so one
     * SideMenuPresenter is built per component.
     */
    private Provider<SideMenuPresenter> providesDependenciesProvider;

    private Provider<SideMenuActions> providesPresenterProvider;

    private SideMenuComponentImpl(SideMenuModule sideMenuModule,
        MainScreenComponent appComponentParam) {
      this.self = this;
      initialize(sideMenuModule, appComponentParam);

    }

    private void initialize(final SideMenuModule sideMenuModule,
        final MainScreenComponent appComponentParam) {
      // The view provider is set up first since SideMenuFactory needs it. The order of the
      // following lines matters only in that every provider must be assigned before it is passed
      // to a factory, as each factory stores the reference it receives.
      this.providesViewProvider = DoubleCheck.provider(SideMenuViewModelFactory.create(sideMenuModule));
      this.getRouteStyleProvider = new GetRouteStyleProvider(appComponentParam);
      this.getApplicationProvider = new GetApplicationProvider(appComponentParam);
      // The Application provider is shared: both this IntentFactory and the AppRestarter three
      // lines down are built from it, so it has to be assigned above both.
      this.bindsSessionManagerProvider = LazyProvider.create(getApplicationProvider);
      this.getMarkerThemeProvider = new GetMarkerThemeProvider(appComponentParam);
      this.getMainScreenViewStateProvider = new GetMainScreenViewStateProvider(appComponentParam);
      this.newDeviceInfoProvider = DeviceInfoFactory.create(getApplicationProvider);
      this.getMainScreenRouterFactoryProvider = new GetMainScreenRouterFactoryProvider(appComponentParam);
      this.getPlacesHistorySourceProvider = new GetPlacesHistorySourceProvider(appComponentParam);
      this.getLocationProvider = new GetLocationProvider(appComponentParam);
      this.getPlacesSourceProvider = new GetPlacesSourceProvider(appComponentParam);
      this.getUserSessionSourceProvider = new GetUserSessionSourceProvider(appComponentParam);
      this.getVehicleSourceProvider = new GetVehicleSourceProvider(appComponentParam);
      this.getPermissionsHelperProvider = new GetPermissionsHelperProvider(appComponentParam);
      this.getMainScreenRouterProvider = new GetMainScreenRouterProvider(appComponentParam);
      this.getRouteMapItemsSourceProvider = new GetRouteMapItemsSourceProvider(appComponentParam);
      this.getDataMapperProvider = new GetDataMapperProvider(appComponentParam);
      // Seventeen providers are passed by position, in the order SideMenuFactory.create declares.
      // The scheduler provider is created inline from SchedulerProvider_Factory and not stored in
      // a field.
      this.providesDependenciesProvider = SideMenuFactory.create(providesViewProvider, getRouteStyleProvider, bindsSessionManagerProvider, getMarkerThemeProvider, getMainScreenViewStateProvider, newDeviceInfoProvider, getMainScreenRouterFactoryProvider, getPlacesHistorySourceProvider, getLocationProvider, getPlacesSourceProvider, getUserSessionSourceProvider, getVehicleSourceProvider, getPermissionsHelperProvider, SchedulerProvider_Factory.create(), getMainScreenRouterProvider, getRouteMapItemsSourceProvider, getDataMapperProvider);
      // Example: two SideMenuLayout instances injected through one injector get the same
      // SideMenuActions, because the first get() builds it via the module and later calls return
      // the stored object.
      this.providesPresenterProvider = DoubleCheck.provider(SideMenuPresenterFactory.create(sideMenuModule, providesDependenciesProvider));
    }

    private SideMenuLayout injectSideMenuLayout(SideMenuLayout instance) {
      // The first inject() pulls the whole chain on demand, including every parent accessor. Later
      // injections reuse the cached SideMenuActions and do not call the parent again.
      SideMenuLayoutMembersInjector.injectPresenter(instance, providesPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SideMenuLayout layout) {
      injectSideMenuLayout(layout);
    }

    /**
     * Adapter over MainScreenComponent.getRouteStyle(), offered as a Provider of ApiUrlBuilder.
     * Like each adapter below, it keeps only the parent reference and asks the parent again on
     * each get().
     */
    private static final class GetRouteStyleProvider implements Provider<ApiUrlBuilder> {
      private final MainScreenComponent appComponent;

      GetRouteStyleProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiUrlBuilder get() {
        // A null from the parent accessor throws NullPointerException here rather than entering
        // the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getRouteStyle());
      }
    }

    /**
     * Feeds two derived providers, and each of their requests calls getApplication() on the parent
     * anew.
     */
    private static final class GetApplicationProvider implements Provider<Application> {
      private final MainScreenComponent appComponent;

      GetApplicationProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getApplication());
      }
    }

    /**
     * Calls getMarkerTheme() and exposes the result as an AppConfiguration provider.
     */
    private static final class GetMarkerThemeProvider implements Provider<AppConfiguration> {
      private final MainScreenComponent appComponent;

      GetMarkerThemeProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMarkerTheme());
      }
    }

    /**
     * Calls getMainScreenViewState(), typed here as LeakCanaryPreferences.
     */
    private static final class GetMainScreenViewStateProvider implements Provider<LeakCanaryPreferences> {
      private final MainScreenComponent appComponent;

      GetMainScreenViewStateProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LeakCanaryPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainScreenViewState());
      }
    }

    /**
     * Calls getMainScreenRouterFactory() and hands the result on as a DataDependency.
     */
    private static final class GetMainScreenRouterFactoryProvider implements Provider<DataDependency> {
      private final MainScreenComponent appComponent;

      GetMainScreenRouterFactoryProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DataDependency get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainScreenRouterFactory());
      }
    }

    /**
     * Calls getPlacesHistorySource(), exposed as a UserAccountInteractor provider.
     */
    private static final class GetPlacesHistorySourceProvider implements Provider<UserAccountInteractor> {
      private final MainScreenComponent appComponent;

      GetPlacesHistorySourceProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPlacesHistorySource());
      }
    }

    /**
     * Calls getLocationProvider() on the parent; the value is typed UserSession.
     */
    private static final class GetLocationProvider implements Provider<UserSession> {
      private final MainScreenComponent appComponent;

      GetLocationProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider());
      }
    }

    /**
     * Calls getPlacesSource(), exposed as a BackendConfigurationInteractor provider.
     */
    private static final class GetPlacesSourceProvider implements Provider<BackendConfigurationInteractor> {
      private final MainScreenComponent appComponent;

      GetPlacesSourceProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BackendConfigurationInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPlacesSource());
      }
    }

    /**
     * Calls getUserSessionSource(), exposed as a PaymentRepository provider.
     */
    private static final class GetUserSessionSourceProvider implements Provider<PaymentRepository> {
      private final MainScreenComponent appComponent;

      GetUserSessionSourceProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserSessionSource());
      }
    }

    /**
     * Calls getVehicleSource(), exposed as an ErrorMapper provider.
     */
    private static final class GetVehicleSourceProvider implements Provider<ErrorMapper> {
      private final MainScreenComponent appComponent;

      GetVehicleSourceProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ErrorMapper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVehicleSource());
      }
    }

    /**
     * Calls getPermissionsHelper(), exposed as a ConnectService provider.
     */
    private static final class GetPermissionsHelperProvider implements Provider<ConnectService> {
      private final MainScreenComponent appComponent;

      GetPermissionsHelperProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ConnectService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPermissionsHelper());
      }
    }

    /**
     * Calls getMainScreenRouter(), exposed as a MainScreenView provider.
     */
    private static final class GetMainScreenRouterProvider implements Provider<MainScreenView> {
      private final MainScreenComponent appComponent;

      GetMainScreenRouterProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MainScreenView get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMainScreenRouter());
      }
    }

    /**
     * Calls getRouteMapItemsSource(), exposed as an AnalyticsEvents provider.
     */
    private static final class GetRouteMapItemsSourceProvider implements Provider<AnalyticsEvents> {
      private final MainScreenComponent appComponent;

      GetRouteMapItemsSourceProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsEvents get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRouteMapItemsSource());
      }
    }

    /**
     * Calls getDataMapper(), exposed as a DialogPresenter provider; it is the last argument
     * SideMenuFactory receives.
     */
    private static final class GetDataMapperProvider implements Provider<DialogPresenter> {
      private final MainScreenComponent appComponent;

      GetDataMapperProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DialogPresenter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDataMapper());
      }
    }
  }
}
