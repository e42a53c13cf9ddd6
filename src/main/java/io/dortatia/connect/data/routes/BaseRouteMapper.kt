package io.dortatia.connect.data.routes

import mapper.DataModelMapper

/**
 * Fixes the mapped route view-model type to V, from one route.
 */
interface BaseRouteMapper<V> : DataModelMapper<Route, V> {
    override fun mapDataModelToViewModel(dataModel: Route): V
}
