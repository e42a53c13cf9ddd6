/*
 * Assembles the map feature: a Builder takes a MapFeatureModule and the parent
 * MainScreenComponent, and build() returns a MapFeatureLayoutInjector whose bindView sets a
 * MapFeatureLayout's presenter. Twenty-one dependencies are built as local providers in initialize
 * and handed to MapScreenFactory in that order. Module-made mappers are wrapped in DoubleCheck so
 * each is made at most once. Parent lookups are plain lambdas that call the parent on every get().
 * Several module mappers pull the parent's marker factory, application or resources when they are
 * first created, so nothing is asked of the parent until the first bindView.
 */
package di;

import android.app.Application;
import android.content.res.Resources;

import java.util.List;

import javax.inject.Provider;

import app.analytics.AnalyticsEvents;
import app.analytics3.AnalyticsTracker;
import app.booking.RideRepository;
import app.booking2.JourneyInteractor;
import app.booking2.PlacesInteractor;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.injection3.MainScreenComponent;
import app.location.LocationPermissionController;
import app.map.MarkerFactory;
import app.map.mapping.BookedRideMapper;
import app.map.mapping.RouteMapper;
import app.map2.MapFeaturePresenter;
import app.map2.MapScreenFactory;
import app.mapfeature.di.MapFeatureLayoutInjector;
import app.mapfeature.di.MapFeatureModule;
import config.AppConfiguration;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.dortatia.connect.data.autocomplete.BasePlaceMapper;
import io.dortatia.connect.data.regions.BaseRegionsMapper;
import io.dortatia.connect.data.routes.BaseRouteResultsMapper;
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapLocationModel;
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRegionsModel;
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRouteModel;
import io.dortatia.connect.mainScreen.features.mapFeature.view.MapFeatureLayout;
import io.dortatia.connect.mainScreen.features.mapFeature.view.MapFeatureView;
import mainscreen.MainScreenView;
import timepicker.Clock;

/**
 * Builds the map feature's graph: the MapFeatureModule and the parent MainScreenComponent must both
 * be set before build(). The layout gets one MapFeaturePresenter per component.
 */
public final class DaggerMapFeatureComponent {
  /**
   * Each call returns a new Builder with neither dependency set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MapFeatureModule mapFeatureModule;

    private MainScreenComponent mainScreenComponent;

    private Builder() {
    }

    /**
     * Null is rejected here with NullPointerException; build() separately checks that each setter
     * was called at all.
     */
    public Builder mapFeatureModule(MapFeatureModule mapFeatureModule) {
      this.mapFeatureModule = Preconditions.checkNotNull(mapFeatureModule);
      return this;
    }

    public Builder mainScreenComponent(MainScreenComponent mainScreenComponent) {
      this.mainScreenComponent = Preconditions.checkNotNull(mainScreenComponent);
      return this;
    }

    /**
     * A skipped setter makes this throw IllegalStateException, and the module is checked before
     * the parent. The declared return type is the injector interface, so callers see only
     * bindView.
     */
    public MapFeatureLayoutInjector build() {
      Preconditions.checkBuilderRequirement(mapFeatureModule, MapFeatureModule.class);
      Preconditions.checkBuilderRequirement(mainScreenComponent, MainScreenComponent.class);
      return new MapFeatureComponentImpl(mapFeatureModule, mainScreenComponent);
    }
  }

  /**
   * The module's bindings are built here; everything else is read from the MainScreenComponent on
   * each get().
   */
  private static final class MapFeatureComponentImpl implements MapFeatureLayoutInjector {
    /**
     * This is set once in initialize and read only by bindView.
     */
    private Provider<MapFeaturePresenter> mapFeaturePresenterProvider;

    private MapFeatureComponentImpl(MapFeatureModule module, MainScreenComponent parent) {
      initialize(module, parent);
    }

    private void initialize(final MapFeatureModule module, final MainScreenComponent parent) {
      // The view comes from the module and is cached, so every consumer of this provider gets the
      // same instance.
      Provider<MapFeatureView> viewProvider = cached(() -> Preconditions.checkNotNullFromProvides(module.provideMapFeatureView()));
      // Parent lookups like this one are not cached: each get() calls the parent getter again and
      // throws NullPointerException if it returns null.
      Provider<JourneyInteractor> journeyInteractorProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMainScreenInteractor());
      Provider<MainScreenView> routerProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMainScreenRouter());
      Provider<BasePlaceMapper<String>> stringPlaceMapperProvider = cached(() -> Preconditions.checkNotNullFromProvides(module.provideStringPlaceMapper()));
      Provider<BasePlaceMapper<MapLocationModel>> locationPlaceMapperProvider = cached(() -> Preconditions.checkNotNullFromProvides(module.provideLocationPlaceMapper()));
      Provider<MarkerFactory> markerFactoryProvider = () -> Preconditions.checkNotNullFromComponent(parent.getRouteMapItemsHelper());
      // Because of the cache, provideRouteResultsMapper runs once. The parent's
      // getRouteMapItemsHelper() is consulted for this mapper only on that first get().
      Provider<BaseRouteResultsMapper<List<MapRouteModel>>> routeResultsMapperProvider = cached(() -> Preconditions.checkNotNullFromProvides(module.provideRouteResultsMapper(markerFactoryProvider.get())));
      Provider<Application> applicationProvider = () -> Preconditions.checkNotNullFromComponent(parent.getApplication());
      Provider<Resources> resourcesProvider = () -> Preconditions.checkNotNullFromComponent(parent.getResources());
      // The regions mapper takes the parent's application and resources when it is first created;
      // later gets reuse it without touching the parent.
      Provider<BaseRegionsMapper<MapRegionsModel>> regionsMapperProvider = cached(() -> Preconditions.checkNotNullFromProvides(module.provideRegionsMapper(applicationProvider.get(), resourcesProvider.get())));
      // RouteMapper is constructed directly with the marker factory rather than through the
      // module. It is cached so that one instance is shared.
      Provider<RouteMapper> routeMapperProvider = cached(() -> new RouteMapper(markerFactoryProvider.get()));
      // Because routeMapperProvider is cached, the BookedRideMapper built by provideRouteMapper
      // wraps the same RouteMapper the presenter receives. One RouteMapper therefore serves both
      // the presenter and the booked-ride mapper.
      Provider<BookedRideMapper> bookedRideMapperProvider = cached(() -> Preconditions.checkNotNullFromProvides(module.provideRouteMapper(markerFactoryProvider.get(), routeMapperProvider.get())));
      // From here on, several bindings take their value from a parent getter named unlike the
      // type, such as LocationPermissionController from getMapStyleProvider() and Clock from
      // getRideRepository(). Renaming either side must keep these pairs aligned.
      Provider<LocationPermissionController> locationPermissionControllerProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMapStyleProvider());
      Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider = () -> Preconditions.checkNotNullFromComponent(parent.getPlacesSource());
      Provider<PlacesInteractor> placesInteractorProvider = () -> Preconditions.checkNotNullFromComponent(parent.getDefaultPlacesInteractor());
      Provider<RideRepository> rideRepositoryProvider = () -> Preconditions.checkNotNullFromComponent(parent.getBookingRepository());
      Provider<ErrorMapper> errorMapperProvider = () -> Preconditions.checkNotNullFromComponent(parent.getVehicleSource());
      Provider<AnalyticsEvents> analyticsEventsProvider = () -> Preconditions.checkNotNullFromComponent(parent.getRouteMapItemsSource());
      Provider<AppConfiguration> appConfigurationProvider = () -> Preconditions.checkNotNullFromComponent(parent.getMarkerTheme());
      Provider<Clock> clockProvider = () -> Preconditions.checkNotNullFromComponent(parent.getRideRepository());
      Provider<AnalyticsTracker> analyticsTrackerProvider = () -> Preconditions.checkNotNullFromComponent(parent.getFirebaseAnalyticsWrapper());
      Provider<DialogPresenter> dialogPresenterProvider = () -> Preconditions.checkNotNullFromComponent(parent.getDataMapper());
      // One presenter per component, so the layout and anything else injected here share it.
      this.mapFeaturePresenterProvider = DoubleCheck.provider(MapScreenFactory.create(viewProvider, journeyInteractorProvider, routerProvider, stringPlaceMapperProvider, locationPlaceMapperProvider, routeResultsMapperProvider, regionsMapperProvider, bookedRideMapperProvider, routeMapperProvider, locationPermissionControllerProvider, backendConfigurationInteractorProvider, placesInteractorProvider, rideRepositoryProvider, resourcesProvider, markerFactoryProvider, errorMapperProvider, analyticsEventsProvider, appConfigurationProvider, clockProvider, analyticsTrackerProvider, dialogPresenterProvider));
    }

    /**
     * This is a thin alias for DoubleCheck.provider. The wrapped provider runs on the first get(),
     * its result is returned on every later get(), and concurrent first calls are synchronized.
     */
    private static <T> Provider<T> cached(Provider<T> provider) {
      return DoubleCheck.provider(provider);
    }

    @Override
    public void bindView(MapFeatureLayout view) {
      // The first call builds the presenter and everything it needs. Later calls, even for other
      // layouts, assign that same presenter by writing the field directly.
      view.mapFeaturePresenter = mapFeaturePresenterProvider.get();
    }
  }
}
