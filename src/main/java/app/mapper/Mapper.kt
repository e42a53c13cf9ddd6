/*
 * A one-way conversion; nothing here maps a view model back to data.
 */
package app.mapper

/**
 * Maps a data model of type [D] to the view model [V].
 */
interface Mapper<D, V> {
    fun mapDataModelToViewModel(dataModel: D): V
}
