package io.dortatia.connect.data.routes

import mapper.DataModelMapper

/**
 * Fixes the mapped route-results view-model type to V, from the route results.
 */
interface BaseRouteResultsMapper<V> : DataModelMapper<RouteResults, V> {
    override fun mapDataModelToViewModel(dataModel: RouteResults): V
}
