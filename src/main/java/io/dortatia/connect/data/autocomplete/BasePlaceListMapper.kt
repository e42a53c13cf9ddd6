package io.dortatia.connect.data.autocomplete

import mapper.DataModelMapper

/**
 * Maps the whole place list to one view model [V], such as a list of rows.
 */
interface BasePlaceListMapper<V> : DataModelMapper<List<Place>, V>
