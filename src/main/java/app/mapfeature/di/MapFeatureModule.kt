/*
 * Provides the mappers and view bindings that a map feature needs, built around the MapFeatureView
 * given at construction. Place data is mapped two ways: to MapLocationModel and to a plain String
 * name. Regions map to MapRegionsModel using the application and its resources, and route results
 * map to a list of MapRouteModel. The booked-ride and route-results mappers both take a
 * MarkerFactory from the caller.
 */
package app.mapfeature.di

import android.app.Application
import android.content.res.Resources
import app.map.MarkerFactory
import app.map.mapping.BookedRideMapper
import app.map.mapping.PlaceToLocationMapper
import app.map.mapping.PlaceToNameMapper
import app.map.mapping.RegionsMapper
import app.map.mapping.RouteMapper
import app.map.mapping.RoutesMapper
import app.map2.MapFeaturePresenter
import app.map2.MapView2
import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.regions.BaseRegionsMapper
import io.dortatia.connect.data.routes.BaseRouteResultsMapper
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapLocationModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRegionsModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapRouteModel
import io.dortatia.connect.mainScreen.features.mapFeature.view.MapFeatureView

class MapFeatureModule(private val mapFeatureView: MapFeatureView) {

    /**
     * Combines marker creation with destination mapping from the supplied RouteMapper.
     */
    fun provideRouteMapper(routeMapItemsHelper: MarkerFactory, mapDestinationsMapper: RouteMapper): BookedRideMapper =
            BookedRideMapper(routeMapItemsHelper, mapDestinationsMapper)

    fun provideLocationPlaceMapper(): BasePlaceMapper<MapLocationModel> =
            PlaceToLocationMapper()

    fun provideRegionsMapper(application: Application, resources: Resources): BaseRegionsMapper<MapRegionsModel> =
            RegionsMapper(application, resources)

    fun provideRouteResultsMapper(routeMapItemsHelper: MarkerFactory): BaseRouteResultsMapper<List<MapRouteModel>> =
            RoutesMapper(routeMapItemsHelper)

    /**
     * Returns the view passed at construction, so every request gets that same instance.
     */
    fun provideMapFeatureView(): MapFeatureView = mapFeatureView

    /**
     * Exposes MapFeaturePresenter under the MapView2 type, so code that asks for MapView2 receives
     * the presenter.
     */
    fun provideMapFeaturePresenter(mapFeaturePresenter: MapFeaturePresenter): MapView2 = mapFeaturePresenter

    fun provideStringPlaceMapper(): BasePlaceMapper<String> =
            PlaceToNameMapper()

}
