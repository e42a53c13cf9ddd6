/*
 * Declares the mapper contract used for region data.
 */
package io.dortatia.connect.data.regions

import mapper.BaseMapper

interface BaseRegionsMapper<V>: BaseMapper {
    /**
     * Takes and returns nullable untyped values, so callers must cast the result.
     */
    override fun mapDataModelToViewModel(dataModel: Any?): Any?
}
