package io.dortatia.connect.data.autocomplete

import mapper.DataModelMapper

/**
 * Both type arguments are nullable, so either side may be null rather than an empty list.
 */
internal interface BasePlaceListMapper<V> : DataModelMapper<List<Place>?, List<V>?>
