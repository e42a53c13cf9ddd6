package io.dortatia.connect.data.routes

import mapper.DataModelMapper

/**
 * Fixes the mapped ticket view-model type to V, from the region's tariffs.
 */
interface BaseTicketMapper<V> : DataModelMapper<TariffsWrapper, V> {
    override fun mapDataModelToViewModel(dataModel: TariffsWrapper): V
}
