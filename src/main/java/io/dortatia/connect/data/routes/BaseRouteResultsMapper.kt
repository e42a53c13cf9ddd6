package io.dortatia.connect.data.routes

import mapper.Mapper

/**
 * Fixes the mapped route-results view-model type to V; input remains Any.
 */
interface BaseRouteResultsMapper<V> : Mapper {
    override fun mapDataModelToViewModel(dataModel: Any): V
}
