package io.dortatia.connect.data.routes

import mapper.Mapper

/**
 * Fixes the mapped ticket view-model type to V; the input remains Any.
 */
interface BaseTicketMapper<V> : Mapper {
    override fun mapDataModelToViewModel(dataModel: Any): V
}
