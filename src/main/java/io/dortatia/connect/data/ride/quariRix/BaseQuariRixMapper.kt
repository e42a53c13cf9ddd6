/*
 * Mapper contract that narrows the untyped data model input to a view model of type V.
 */
package io.dortatia.connect.data.ride.quariRix

import mapper.ViewModelMapper

interface BaseQuariRixMapper<V> : ViewModelMapper {

    override fun mapDataModelToViewModel(dataModel: Any): V
}
