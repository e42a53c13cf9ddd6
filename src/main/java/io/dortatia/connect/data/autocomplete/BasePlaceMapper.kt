/*
 * Maps one nullable Place to a nullable view model V.
 */
package io.dortatia.connect.data.autocomplete

import mapper.DataModelMapper

interface BasePlaceMapper<V> : DataModelMapper<Place?, V?>
