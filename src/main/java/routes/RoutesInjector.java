/*
 * Builds the graph for the route results layout. A Builder collects a RoutesModule and the parent
 * MainScreenComponent, and build returns a RouteResultsBinder whose bind writes the configuration
 * and presenter into a RouteResultsLayout. Construction only wires providers; objects are made
 * when bind or a get() first asks for them. The objects the module makes (view, route results
 * mapper, string resolver and final presenter) are made once per binder, while parent-backed
 * providers ask the parent on every call.
 */
package routes;

import android.app.Application;
import android.content.res.Resources;

import account.network.UserAccountInteractor;
import app.analytics.AnalyticsEvents;
import app.audio.MicrophonePermissionHelper;
import app.booking2.JourneyInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.di.config.ApplicationConfigFactory;
import app.di.config.IntermodalDisclaimerMapper;
import app.di.config.IntermodalDisclaimerMapperFactory;
import app.di.config.RideRequestDisclaimerMapper;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.header.di.PaymentRepository;
import app.injection3.MainScreenComponent;
import app.mainscreen.MainScreenView;
import app.mainscreen.RouteListPresenterFactory;
import app.mainscreen.RoutesPresenter;
import app.routes.RouteResultsMembersInjector;
import app.support.IntentFactory;
import app.support.LazyProvider;
import app.timepicker2.CalendarMapper;
import braintree.CardTypeIcons;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.data.routes.BaseRouteResultsMapper;
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel;
import io.dortatia.connect.mainScreen.features.routes.view.RouteResultsLayout;
import io.dortatia.connect.mainScreen.features.routes.view.RouteResultsView;
import java.util.List;
import javax.inject.Provider;
import login.UserSession;
import timepicker.Clock;
import timepicker.TimePickerState;

/**
 * Wires RouteResultsLayout to its RoutesPresenter, from a RoutesModule and the parent
 * MainScreenComponent.
 */
public final class RoutesInjector {

  /**
   * Each call gives a fresh Builder, so separate builds never share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RoutesModule routesModule;

    private MainScreenComponent mainScreenComponent;

    private Builder() {
    }

    /**
     * The main screen's component, which supplies everything the module does not.
     */
    public Builder viewHelper(MainScreenComponent mainScreenComponent) {
      // Null is rejected here, so a wrong argument fails where it is passed rather than at build.
      this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
      return this;
    }

    public Builder routesModule(RoutesModule routesModule) {
      this.routesModule = Preconditions.checkNotNull(routesModule);
      return this;
    }

    public RouteResultsBinder build() {
      // Both checks are still needed because a setter that was never called leaves its field null.
      // checkBuilderRequirement then throws an IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(routesModule, RoutesModule.class);
      Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
      // Each build makes a separate graph, so two binders from one Builder share the module but
      // not its cached objects.
      return new RoutesInjectorImpl(routesModule, mainScreenComponent);
    }
  }

  /**
   * Holds one provider per dependency. initialize sets each field once; bind and the factories
   * that captured the providers read them later.
   */
  private static final class RoutesInjectorImpl implements RouteResultsBinder {
    /** One instance per component: the first one [provider] makes. */
    private static <T> Provider<T> scoped(Provider<T> provider) {
      // DoubleCheck locks around the first creation, so concurrent first calls still share one
      // instance.
      return DoubleCheck.provider(provider);
    }

    private Provider<RouteResultsView> routesViewProvider;
    private Provider<mainscreen.MainScreenView> mainScreenRouterProvider;
    private Provider<JourneyInteractor> journeyInteractorProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<AnalyticsEvents> analyticsEventsProvider;
    private Provider<UserSession> userSessionProvider;
    private Provider<CardTypeIcons> cardTypeIconsProvider;
    private Provider<PaymentRepository> paymentRepositoryProvider;
    private Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;
    private Provider<AppConfiguration> appConfigurationProvider;
    private Provider<Application> applicationProvider;
    private Provider<IntentFactory> intentFactoryProvider;
    private Provider<Clock> clockProvider;
    private Provider<BaseRouteResultsMapper<List<RouteModel>>> routeResultsMapperProvider;
    private Provider<CalendarMapper<String>> calendarMapperProvider;
    private Provider<RideRequestDisclaimerMapper> rideRequestDisclaimerMapperProvider;
    private Provider<IntermodalDisclaimerMapper> intermodalDisclaimerMapperProvider;
    private Provider<ErrorMapper> errorMapperProvider;
    private Provider<DialogPresenter> dialogPresenterProvider;
    private Provider<UserAccountInteractor> userAccountInteractorProvider;
    private Provider<TimePickerState> timePickerStateProvider;
    private Provider<MicrophonePermissionHelper> microphonePermissionHelperProvider;
    private Provider<RoutesPresenter> routesPresenterProvider;
    private Provider<MainScreenView> presenterProvider;

    private RoutesInjectorImpl(final RoutesModule module, final MainScreenComponent parent) {
      initialize(module, parent);
    }

    /**
     * Each provider is assigned before it is handed to a factory, which keeps the reference.
     */
    private void initialize(final RoutesModule module, final MainScreenComponent parent) {
      // The module's view is cached, so the presenter and anything else that asks for it get the
      // same object.
      routesViewProvider = scoped(module::provideRoutesView);
      // Parent-backed providers are not cached: each get() calls the parent again, and a null from
      // the parent throws NullPointerException at that call, not during construction.
      mainScreenRouterProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMainScreenRouter());
      journeyInteractorProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMainScreenInteractor());
      resourcesProvider = () -> Preconditions.checkNotNullFromComponent(parent.getResources());
      analyticsEventsProvider = () -> Preconditions.checkNotNullFromComponent(parent.getRouteMapItemsSource());
      userSessionProvider = () -> Preconditions.checkNotNullFromComponent(parent.getLocationProvider());
      cardTypeIconsProvider = () -> Preconditions.checkNotNullFromComponent(parent.getDiscountsRepository());
      paymentRepositoryProvider = () -> Preconditions.checkNotNullFromComponent(parent.getUserSessionSource());
      backendConfigurationInteractorProvider = () -> Preconditions.checkNotNullFromComponent(parent.getPlacesSource());
      appConfigurationProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMarkerTheme());
      applicationProvider = () -> Preconditions.checkNotNullFromComponent(parent.getApplication());
      intentFactoryProvider = LazyProvider.create(applicationProvider);
      clockProvider = () -> Preconditions.checkNotNullFromComponent(parent.getRideRepository());
      errorMapperProvider = () -> Preconditions.checkNotNullFromComponent(parent.getVehicleSource());
      dialogPresenterProvider = () -> Preconditions.checkNotNullFromComponent(parent.getDataMapper());
      userAccountInteractorProvider = () -> Preconditions.checkNotNullFromComponent(parent.getPlacesHistorySource());
      timePickerStateProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMapCameraHelper());
      microphonePermissionHelperProvider = () -> Preconditions.checkNotNullFromComponent(parent.getNavigator());
      // The mapper is made once, on its first get(). Only then are the eleven providers it reads
      // consulted, and later gets return that same mapper even if the parent's values change.
      routeResultsMapperProvider = scoped(() -> module.provideRouteResultsMapper(
          resourcesProvider.get(), analyticsEventsProvider.get(), userSessionProvider.get(),
          cardTypeIconsProvider.get(), journeyInteractorProvider.get(),
          paymentRepositoryProvider.get(), backendConfigurationInteractorProvider.get(),
          appConfigurationProvider.get(), intentFactoryProvider.get(), clockProvider.get(),
          applicationProvider.get()));
      // The string resolver also comes from the module and is kept once per binder.
      calendarMapperProvider = scoped(module::provideStringResolver);
      // These factories receive providers rather than values, and are not wrapped in scoped here,
      // so any reuse is up to the factory.
      rideRequestDisclaimerMapperProvider =
          ApplicationConfigFactory.create(applicationProvider, resourcesProvider, clockProvider);
      intermodalDisclaimerMapperProvider = IntermodalDisclaimerMapperFactory.create(
          applicationProvider, resourcesProvider, clockProvider, paymentRepositoryProvider,
          cardTypeIconsProvider, userSessionProvider);
      // The nineteen providers go in the order of RoutesPresenter's constructor.
      routesPresenterProvider = RouteListPresenterFactory.create(routesViewProvider,
          mainScreenRouterProvider, journeyInteractorProvider, routeResultsMapperProvider,
          calendarMapperProvider, rideRequestDisclaimerMapperProvider,
          intermodalDisclaimerMapperProvider, errorMapperProvider, dialogPresenterProvider,
          analyticsEventsProvider, userSessionProvider, userAccountInteractorProvider,
          timePickerStateProvider, appConfigurationProvider, intentFactoryProvider,
          resourcesProvider, paymentRepositoryProvider, clockProvider,
          microphonePermissionHelperProvider);
      // The first bind builds a RoutesPresenter through routesPresenterProvider and passes it to
      // the module's providePresenter. Later binds reuse that result.
      presenterProvider = scoped(
          () -> module.providePresenter(routesPresenterProvider.get()));
    }

    @Override
    public void bind(final RouteResultsLayout layout) {
      // The configuration is fetched from the parent on every bind, while the presenter below is
      // the same instance each time.
      RouteResultsMembersInjector.injectConfig(layout, appConfigurationProvider.get());
      RouteResultsMembersInjector.injectPresenter(layout, presenterProvider.get());
    }
  }
}
