/*
 * Dagger component that injects a RouteItemLayout with its RoutesView. builder() hands out a
 * Builder that collects a RouteItemModule and a MainScreenComponent, and build() checks both
 * before creating RouteItemComponentImpl, typed as RouteItemComponent2. The implementation wires
 * every provider once, in initialize: most forward to getters on the MainScreenComponent, a few
 * come from RouteItemModule factories, and the rest are factories built from those. inject() pulls
 * the memoized RoutesView from injectorProvider and writes it into the layout, so the first inject
 * triggers the chain through RouteItemViewModelFactory, RouteItemFactory, then the module and
 * component getters.
 */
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
import app.support.LazyProvider;
import app.timepicker2.CalendarMapper;
import account.network.UserAccountInteractor;
import braintree.CardTypeIcons;
import config.AppConfiguration;
import login.UserSession;
import mainscreen.MainScreenView;
import timepicker.Clock;
import timepicker.TimePickerState;

import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemLayout;
import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemView;

public final class RouteItemComponent {
  /**
   * Every call returns a fresh Builder with both inputs unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until routeItemModule or module is called; build() refuses to run while it is still
     * null.
     */
    private RouteItemModule routeItemModule;

    /**
     * Null until appComponent or mainScreenComponent is called; build() requires it as well.
     */
    private MainScreenComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs go through dagger.internal.Preconditions.a before the implementation exists. They are read only in its
     * constructor, so calling a setter after build() does not change a component already built.
     */
    public RouteItemComponent2 build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class, so with
      // both inputs unset the error reports RouteItemModule first.
      dagger.internal.Preconditions.checkBuilderRequirement(routeItemModule, RouteItemModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, MainScreenComponent.class);
      return new RouteItemComponentImpl(routeItemModule, appComponent);
    }

    /**
     * Sets the given module on the built {@code RouteItemComponent2}.
     *
     * <p>This is required.
     */
    public Builder routeItemModule(RouteItemModule routeItemModule) {
      // checkNotNull throws NullPointerException here, so a null argument is rejected at set time
      // and can never reach build(); a second call overwrites the first.
      this.routeItemModule = dagger.internal.Preconditions.checkNotNull(routeItemModule);
      return this;
    }

    /**
     * Sets the given {@code appComponent} on the built {@code RouteItemComponent2}.
     *
     * <p>This is required.
     */
    public Builder appComponent(MainScreenComponent appComponent) {
      // Same rule as the module setter: null is rejected immediately and the last value set wins.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The names the route item layout builds with: the same as appComponent and routeItemModule.
     */
    public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
      return appComponent(mainScreenComponent);
    }

    /**
     * Forwards to routeItemModule, so module(...) and routeItemModule(...) write the same field
     * and whichever runs last before build() is used.
     */
    public Builder module(RouteItemModule module) {
      return routeItemModule(module);
    }
  }

  /**
   * Owns all providers for one built component; they are created in the constructor and never
   * reassigned, so every inject call on the same instance draws from the same provider graph.
   */
  private static final class RouteItemComponentImpl implements RouteItemComponent2 {
    private final RouteItemComponentImpl self = this;

    /**
     * Passed only to RouteItemFactory.
     */
    private javax.inject.Provider<MainScreenView> mapProvider;

    /**
     * Passed only to RouteItemFactory.
     */
    private javax.inject.Provider<JourneyInteractor> connectivityProvider;

    /**
     * Used by ApplicationConfigFactory, IntermodalDisclaimerMapperFactory and LazyProvider, but
     * not handed to RouteItemFactory directly.
     */
    private javax.inject.Provider<Application> applicationProvider;

    /**
     * Shared by ApplicationConfigFactory, IntermodalDisclaimerMapperFactory and RouteItemFactory.
     */
    private javax.inject.Provider<Resources> resourcesProvider;

    /**
     * Shared by the same three factories as resourcesProvider.
     */
    private javax.inject.Provider<Clock> analyticsProvider;

    /**
     * Used by IntermodalDisclaimerMapperFactory and RouteItemFactory.
     */
    private javax.inject.Provider<PaymentRepository> networkProvider;

    /**
     * Used only by IntermodalDisclaimerMapperFactory.
     */
    private javax.inject.Provider<CardTypeIcons> routeRepositoryProvider;

    /**
     * Built from six other providers and passed to RouteItemFactory.
     */
    private javax.inject.Provider<IntermodalDisclaimerMapper> itemProvider;

    /**
     * Passed only to RouteItemFactory.
     */
    private javax.inject.Provider<AnalyticsEvents> dependencyProvider;

    /**
     * Used by IntermodalDisclaimerMapperFactory and RouteItemFactory.
     */
    private javax.inject.Provider<UserSession> stateProvider;

    /**
     * This field and the five after it are each passed only to RouteItemFactory.
     */
    private javax.inject.Provider<ErrorMapper> crashProvider;

    private javax.inject.Provider<DialogPresenter> dateProvider;

    private javax.inject.Provider<UserAccountInteractor> storageProvider;

    private javax.inject.Provider<TimePickerState> localeProvider;

    private javax.inject.Provider<AppConfiguration> bundleProvider;

    private javax.inject.Provider<MicrophonePermissionHelper> userProvider;

    /**
     * Memoized: the first RouteItemView from RouteItemModule.provideView is kept for the life of
     * this component.
     */
    private javax.inject.Provider<RouteItemView> presenterProvider;

    /**
     * Memoized like presenterProvider, holding the first result of provideStringMapper.
     */
    private javax.inject.Provider<CalendarMapper<String>> tokenProvider;

    /**
     * Built from the application, resources and analytics providers; not memoized.
     */
    private javax.inject.Provider<RideRequestDisclaimerMapper> settingsProvider;

    /**
     * Built from applicationProvider alone and passed to RouteItemFactory.
     */
    private javax.inject.Provider<IntentFactory> helperProvider;

    /**
     * Not memoized itself, but its only consumer is the memoized injectorProvider, so
     * RouteItemFactory is asked for a NormalRoutePresenter at most once per component.
     */
    private javax.inject.Provider<NormalRoutePresenter> viewProvider;

    /**
     * Memoized RoutesView source that inject reads; nothing else consumes it.
     */
    private javax.inject.Provider<RoutesView> injectorProvider;

    private RouteItemComponentImpl(
        RouteItemModule routeItemModuleParam,
        MainScreenComponent appComponentParam) {

      // All provider fields are assigned only inside initialize, before the constructor returns.
      initialize(routeItemModuleParam, appComponentParam);

    }

    /**
     * Order matters: each factory keeps the provider references it is given, so a provider must be
     * assigned before any factory that takes it. For example settingsProvider needs
     * applicationProvider, resourcesProvider and analyticsProvider set first, and injectorProvider
     * must come after viewProvider.
     */
    private void initialize(
        final RouteItemModule routeItemModuleParam,
        final MainScreenComponent appComponentParam) {

      // Only presenterProvider, tokenProvider and injectorProvider go through dagger.internal.DoubleCheck.b. Every
      // other provider is used as created.
      this.presenterProvider = dagger.internal.DoubleCheck.provider(RouteItemViewFactory.create(routeItemModuleParam));

      this.mapProvider = new MapProvider(appComponentParam);

      this.connectivityProvider = new ConnectivityProvider(appComponentParam);

      this.tokenProvider = dagger.internal.DoubleCheck.provider(RouteItemTitleFactory.create(routeItemModuleParam));

      this.applicationProvider = new ApplicationProvider(appComponentParam);

      this.resourcesProvider = new ResourcesProvider(appComponentParam);

      // Kept as a local of the concrete type; it shadows the field, so the later uses of
      // analyticsProvider in this method pass this same object.
      AnalyticsProvider analyticsProvider = new AnalyticsProvider(appComponentParam);

      this.analyticsProvider = analyticsProvider;

      this.settingsProvider =
          ApplicationConfigFactory.create(applicationProvider, resourcesProvider, analyticsProvider);

      this.networkProvider = new NetworkProvider(appComponentParam);

      this.routeRepositoryProvider =
          new RouteRepositoryProvider(appComponentParam);

      // Same pattern as analyticsProvider: the local shadows the field and is what
      // IntermodalDisclaimerMapperFactory and RouteItemFactory receive.
      StateProvider stateProvider = new StateProvider(appComponentParam);
      this.stateProvider = stateProvider;

      // Takes six providers, all assigned above; the argument order must match
      // IntermodalDisclaimerMapperFactory.create.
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

      this.helperProvider = LazyProvider.create(applicationProvider);

      this.userProvider = new UserProvider(appComponentParam);

      // Eighteen providers are passed by position; every one is assigned earlier in this method,
      // and the order must match the parameters of RouteItemFactory.create.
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

      // Assigned last because it needs viewProvider; the DoubleCheck wrapper means
      // RouteItemViewModelFactory.get, and with it viewProvider, runs at most once per component.
      this.injectorProvider =
          dagger.internal.DoubleCheck.provider(RouteItemViewModelFactory.create(routeItemModuleParam, viewProvider));
    }

    /**
     * Returns the same instance it was given; inject ignores the result.
     */
    private RouteItemLayout injectRouteItemLayout(RouteItemLayout instance) {
      // The first call here builds the RoutesView through RouteItemViewModelFactory and
      // viewProvider; later calls, even for other layouts, get the cached one.
      RouteItemLayoutMembersInjector.injectPresenter(instance, injectorProvider.get());
      return instance;
    }

    @Override
    public void inject(RouteItemLayout view) {
      injectRouteItemLayout(view);
    }

    /**
     * Each nested provider keeps appComponent and calls its getter on every get(), passing the
     * result through dagger.internal.Preconditions.d. Nothing is read at construction, so appComponent must stay usable
     * for as long as this component injects.
     */
    private static final class ConnectivityProvider implements javax.inject.Provider<JourneyInteractor> {
      private final MainScreenComponent appComponent;

      ConnectivityProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public JourneyInteractor get() {
        // If the getter returns null, the NullPointerException surfaces on the first inject that
        // reaches this provider, not at build().
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScreenInteractor());
      }
    }

    private static final class MapProvider implements javax.inject.Provider<MainScreenView> {
      private final MainScreenComponent appComponent;

      MapProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MainScreenView get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScreenRouter());
      }
    }

    private static final class ApplicationProvider implements javax.inject.Provider<Application> {
      private final MainScreenComponent appComponent;

      ApplicationProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getApplication());
      }
    }

    private static final class ResourcesProvider implements javax.inject.Provider<Resources> {
      private final MainScreenComponent appComponent;

      ResourcesProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getResources());
      }
    }

    /**
     * Its Clock reaches ApplicationConfigFactory, IntermodalDisclaimerMapperFactory and
     * RouteItemFactory, so getRideRepository is called whenever any of them asks for it.
     */
    private static final class AnalyticsProvider implements javax.inject.Provider<Clock> {
      private final MainScreenComponent appComponent;

      AnalyticsProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Clock get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRideRepository());
      }
    }

    private static final class NetworkProvider implements javax.inject.Provider<PaymentRepository> {
      private final MainScreenComponent appComponent;

      NetworkProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PaymentRepository get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserSessionSource());
      }
    }

    /**
     * Reached only through itemProvider, since no other factory takes routeRepositoryProvider.
     */
    private static final class RouteRepositoryProvider implements javax.inject.Provider<CardTypeIcons> {
      private final MainScreenComponent appComponent;

      RouteRepositoryProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CardTypeIcons get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDiscountsRepository());
      }
    }

    private static final class StateProvider implements javax.inject.Provider<UserSession> {
      private final MainScreenComponent appComponent;

      StateProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserSession get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider());
      }
    }

    private static final class CrashProvider implements javax.inject.Provider<ErrorMapper> {
      private final MainScreenComponent appComponent;

      CrashProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ErrorMapper get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getVehicleSource());
      }
    }

    private static final class DateProvider implements javax.inject.Provider<DialogPresenter> {
      private final MainScreenComponent appComponent;

      DateProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DialogPresenter get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDataMapper());
      }
    }

    private static final class DependencyProvider implements javax.inject.Provider<AnalyticsEvents> {
      private final MainScreenComponent appComponent;

      DependencyProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsEvents get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRouteMapItemsSource());
      }
    }

    private static final class StorageProvider implements javax.inject.Provider<UserAccountInteractor> {
      private final MainScreenComponent appComponent;

      StorageProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAccountInteractor get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPlacesHistorySource());
      }
    }

    private static final class LocaleProvider implements javax.inject.Provider<TimePickerState> {
      private final MainScreenComponent appComponent;

      LocaleProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TimePickerState get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMapCameraHelper());
      }
    }

    private static final class BundleProvider implements javax.inject.Provider<AppConfiguration> {
      private final MainScreenComponent appComponent;

      BundleProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMarkerTheme());
      }
    }

    /**
     * Last argument to RouteItemFactory.create; reached only through viewProvider.
     */
    private static final class UserProvider implements javax.inject.Provider<MicrophonePermissionHelper> {
      private final MainScreenComponent appComponent;

      UserProvider(MainScreenComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MicrophonePermissionHelper get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator());
      }
    }
  }
}
