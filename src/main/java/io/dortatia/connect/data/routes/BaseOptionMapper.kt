/*
 * Narrows a mapper so that mapping any data model returns V.
 */
package io.dortatia.connect.data.routes

import mapper.Mapper

interface BaseOptionMapper<V> : Mapper {
    override fun mapDataModelToViewModel(dataModel: Any): V
}
