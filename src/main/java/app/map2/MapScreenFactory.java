/*
 * Assembles the map feature's presenter from the map and main screen views, the journey, places
 * and backend-configuration interactors, six place, route, region and ride mappers, the ride
 * repository, and permission, resource, marker, error, analytics, configuration, clock and dialog
 * collaborators. The factory keeps only final supplier references and no other state. create and
 * the constructor store the suppliers; get() resolves each one at call time and passes the values
 * to the static provide. provide in turn calls the MapFeaturePresenter constructor. Nothing is
 * cached, so every get() resolves all suppliers again.
 */
package app.map2;

import android.content.res.Resources;

import app.analytics.AnalyticsEvents;
import app.analytics3.AnalyticsTracker;
import app.booking.RideRepository;
import app.booking2.JourneyInteractor;
import app.booking2.PlacesInteractor;
import config.AppConfiguration;
import app.detail.di.BackendConfigurationInteractor;
import app.dialog.DialogPresenter;
import app.errors.ErrorMapper;
import app.location.LocationPermissionController;
import app.map.MarkerFactory;
import app.map.mapping.BookedRideMapper;
import app.map.mapping.RouteMapper;
import io.dortatia.connect.data.autocomplete.BasePlaceMapper;
import io.dortatia.connect.data.regions.BaseRegionsMapper;
import io.dortatia.connect.data.routes.BaseRouteResultsMapper;
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapLocationModel;
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRegionsModel;
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRouteModel;
import io.dortatia.connect.mainScreen.features.mapFeature.view.MapFeatureView;

import java.util.List;

import dagger.internal.Factory;
import mainscreen.MainScreenView;
import timepicker.Clock;

/**
 * Builds a new MapFeaturePresenter on every get() from twenty-one suppliers. There is no module
 * and no Preconditions step. The presenter constructor is called directly, so the presenter receives exactly
 * what the suppliers return.
 */
public final class MapScreenFactory implements Factory<MapFeaturePresenter> {
    /**
     * Resolved first in get(), ahead of every interactor and mapper.
     */
    private final javax.inject.Provider<MapFeatureView> viewProvider;

    private final javax.inject.Provider<JourneyInteractor> journeyInteractorProvider;

    private final javax.inject.Provider<MainScreenView> mainScreenViewProvider;

    /**
     * This field and the next share the BasePlaceMapper type and differ only in the type argument,
     * String versus MapLocationModel. They feed the fourth and fifth constructor positions
     * respectively.
     */
    private final javax.inject.Provider<BasePlaceMapper<String>> stringPlaceMapperProvider;

    private final javax.inject.Provider<BasePlaceMapper<MapLocationModel>> locationPlaceMapperProvider;

    /**
     * The mapper is parameterised by a List of MapRouteModel; the supplier still yields a single
     * mapper, not a list of them.
     */
    private final javax.inject.Provider<BaseRouteResultsMapper<List<MapRouteModel>>> routeResultsMapperProvider;

    private final javax.inject.Provider<BaseRegionsMapper<MapRegionsModel>> regionsMapperProvider;

    private final javax.inject.Provider<BookedRideMapper> bookedRideMapperProvider;

    private final javax.inject.Provider<RouteMapper> routeMapperProvider;

    private final javax.inject.Provider<LocationPermissionController> locationPermissionControllerProvider;

    private final javax.inject.Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider;

    private final javax.inject.Provider<PlacesInteractor> placesInteractorProvider;

    private final javax.inject.Provider<RideRepository> rideRepositoryProvider;

    /**
     * Resources are passed as a plain value, so the presenter holds whatever instance the supplier
     * returns at the moment get() runs.
     */
    private final javax.inject.Provider<Resources> resourcesProvider;

    private final javax.inject.Provider<MarkerFactory> markerFactoryProvider;

    private final javax.inject.Provider<ErrorMapper> errorMapperProvider;

    /**
     * RepositoryFactory builds AnalyticsEvents from an AnalyticsTracker, and the presenter also
     * takes a tracker through analyticsTrackerProvider. When both come from those bindings, the
     * presenter reaches the tracker directly and through the events object. Whether that is one
     * instance depends on how the tracker supplier is scoped.
     */
    private final javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider;

    private final javax.inject.Provider<AppConfiguration> appConfigurationProvider;

    /**
     * Resolved like any other dependency, so a test can supply its own Clock through this provider
     * or pass one straight to provide.
     */
    private final javax.inject.Provider<Clock> clockProvider;

    private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * DialogPresenter is last in every parameter list. A new dependency has to be added at the
     * same position in the fields, constructor, create, provide and get so all five stay aligned.
     */
    private final javax.inject.Provider<DialogPresenter> dialogPresenterProvider;

    /**
     * Stores the suppliers without checking them. A null provider goes unnoticed until get() calls
     * it, where it throws NullPointerException.
     */
    public MapScreenFactory(javax.inject.Provider<MapFeatureView> viewProvider,
            javax.inject.Provider<JourneyInteractor> journeyInteractorProvider, javax.inject.Provider<MainScreenView> mainScreenViewProvider,
            javax.inject.Provider<BasePlaceMapper<String>> stringPlaceMapperProvider,
            javax.inject.Provider<BasePlaceMapper<MapLocationModel>> locationPlaceMapperProvider,
            javax.inject.Provider<BaseRouteResultsMapper<List<MapRouteModel>>> routeResultsMapperProvider,
            javax.inject.Provider<BaseRegionsMapper<MapRegionsModel>> regionsMapperProvider,
            javax.inject.Provider<BookedRideMapper> bookedRideMapperProvider, javax.inject.Provider<RouteMapper> routeMapperProvider,
            javax.inject.Provider<LocationPermissionController> locationPermissionControllerProvider,
            javax.inject.Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
            javax.inject.Provider<PlacesInteractor> placesInteractorProvider, javax.inject.Provider<RideRepository> rideRepositoryProvider,
            javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<MarkerFactory> markerFactoryProvider,
            javax.inject.Provider<ErrorMapper> errorMapperProvider, javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider,
            javax.inject.Provider<AppConfiguration> appConfigurationProvider, javax.inject.Provider<Clock> clockProvider,
            javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider, javax.inject.Provider<DialogPresenter> dialogPresenterProvider) {
        this.viewProvider = viewProvider;
        this.journeyInteractorProvider = journeyInteractorProvider;
        this.mainScreenViewProvider = mainScreenViewProvider;
        this.stringPlaceMapperProvider = stringPlaceMapperProvider;
        this.locationPlaceMapperProvider = locationPlaceMapperProvider;
        this.routeResultsMapperProvider = routeResultsMapperProvider;
        this.regionsMapperProvider = regionsMapperProvider;
        this.bookedRideMapperProvider = bookedRideMapperProvider;
        this.routeMapperProvider = routeMapperProvider;
        this.locationPermissionControllerProvider = locationPermissionControllerProvider;
        this.backendConfigurationInteractorProvider = backendConfigurationInteractorProvider;
        this.placesInteractorProvider = placesInteractorProvider;
        this.rideRepositoryProvider = rideRepositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.markerFactoryProvider = markerFactoryProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.analyticsEventsProvider = analyticsEventsProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.clockProvider = clockProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
    }

    /**
     * Takes the same 21 suppliers in the same order as the constructor and only forwards them, so
     * both entry points build identical factories.
     */
    public static MapScreenFactory create(javax.inject.Provider<MapFeatureView> viewProvider,
            javax.inject.Provider<JourneyInteractor> journeyInteractorProvider, javax.inject.Provider<MainScreenView> mainScreenViewProvider,
            javax.inject.Provider<BasePlaceMapper<String>> stringPlaceMapperProvider,
            javax.inject.Provider<BasePlaceMapper<MapLocationModel>> locationPlaceMapperProvider,
            javax.inject.Provider<BaseRouteResultsMapper<List<MapRouteModel>>> routeResultsMapperProvider,
            javax.inject.Provider<BaseRegionsMapper<MapRegionsModel>> regionsMapperProvider,
            javax.inject.Provider<BookedRideMapper> bookedRideMapperProvider, javax.inject.Provider<RouteMapper> routeMapperProvider,
            javax.inject.Provider<LocationPermissionController> locationPermissionControllerProvider,
            javax.inject.Provider<BackendConfigurationInteractor> backendConfigurationInteractorProvider,
            javax.inject.Provider<PlacesInteractor> placesInteractorProvider, javax.inject.Provider<RideRepository> rideRepositoryProvider,
            javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<MarkerFactory> markerFactoryProvider,
            javax.inject.Provider<ErrorMapper> errorMapperProvider, javax.inject.Provider<AnalyticsEvents> analyticsEventsProvider,
            javax.inject.Provider<AppConfiguration> appConfigurationProvider, javax.inject.Provider<Clock> clockProvider,
            javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider, javax.inject.Provider<DialogPresenter> dialogPresenterProvider) {
        return new MapScreenFactory(viewProvider, journeyInteractorProvider, mainScreenViewProvider, stringPlaceMapperProvider, locationPlaceMapperProvider, routeResultsMapperProvider, regionsMapperProvider, bookedRideMapperProvider, routeMapperProvider, locationPermissionControllerProvider, backendConfigurationInteractorProvider, placesInteractorProvider, rideRepositoryProvider, resourcesProvider, markerFactoryProvider, errorMapperProvider, analyticsEventsProvider, appConfigurationProvider, clockProvider, analyticsTrackerProvider, dialogPresenterProvider);
    }

    /**
     * Usable without any suppliers: a caller holding already-resolved values, for example in a
     * test, gets a fresh presenter per call. Nothing here validates the arguments.
     */
    public static MapFeaturePresenter provide(MapFeatureView view, JourneyInteractor journeyInteractor,
            MainScreenView mainScreenView, BasePlaceMapper<String> stringPlaceMapper,
            BasePlaceMapper<MapLocationModel> locationPlaceMapper,
            BaseRouteResultsMapper<List<MapRouteModel>> routeResultsMapper,
            BaseRegionsMapper<MapRegionsModel> regionsMapper, BookedRideMapper bookedRideMapper,
            RouteMapper routeMapper, LocationPermissionController locationPermissionController,
            BackendConfigurationInteractor backendConfigurationInteractor, PlacesInteractor placesInteractor,
            RideRepository rideRepository, Resources resources, MarkerFactory markerFactory,
            ErrorMapper errorMapper, AnalyticsEvents analyticsEvents, AppConfiguration appConfiguration,
            Clock clock, AnalyticsTracker analyticsTracker, DialogPresenter dialogPresenter) {
        // Passes the 21 values on in the positions they arrived in. This order must match
        // MapFeaturePresenter's constructor parameter order.
        return new MapFeaturePresenter(view, journeyInteractor, mainScreenView, stringPlaceMapper, locationPlaceMapper, routeResultsMapper, regionsMapper, bookedRideMapper, routeMapper, locationPermissionController, backendConfigurationInteractor, placesInteractor, rideRepository, resources, markerFactory, errorMapper, analyticsEvents, appConfiguration, clock, analyticsTracker, dialogPresenter);
    }

    @Override
    public MapFeaturePresenter get() {
        // Java evaluates the arguments left to right, so viewProvider.get() runs first and
        // dialogPresenterProvider.get() last. If any supplier throws, the later ones are never
        // called and no presenter is built. A supplier that does not cache hands each new
        // presenter its own object.
        return provide(viewProvider.get(), journeyInteractorProvider.get(), mainScreenViewProvider.get(), stringPlaceMapperProvider.get(), locationPlaceMapperProvider.get(), routeResultsMapperProvider.get(), regionsMapperProvider.get(), bookedRideMapperProvider.get(), routeMapperProvider.get(), locationPermissionControllerProvider.get(), backendConfigurationInteractorProvider.get(), placesInteractorProvider.get(), rideRepositoryProvider.get(), resourcesProvider.get(), markerFactoryProvider.get(), errorMapperProvider.get(), analyticsEventsProvider.get(), appConfigurationProvider.get(), clockProvider.get(), analyticsTrackerProvider.get(), dialogPresenterProvider.get());
    }
}
