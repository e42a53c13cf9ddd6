package io.dortatia.connect.data.routes

import mapper.Mapper

/**
 * Fixes the mapped route view-model type to V; the input stays Any.
 */
interface BaseRouteMapper<V> : Mapper {
    override fun mapDataModelToViewModel(dataModel: Any): V
}
