/*
 * Narrows the generic mapper to untyped input and a nullable view model of type V.
 */
package io.dortatia.connect.data.ride

import mapper.DataModelMapper

interface BaseBookedRideMapper<V> : DataModelMapper<Any, V?> {

  override fun mapDataModelToViewModel(dataModel: Any): V?
}
