/*
 * Declares the untyped Mapper and also names it ViewModelMapper. DataModelMapper aliases the
 * generic app.mapper.Mapper instead.
 */
package mapper

/**
 * Maps a backend data model to the model a view shows.
 */
interface Mapper {
    fun mapDataModelToViewModel(dataModel: Any): Any?
}

typealias ViewModelMapper = Mapper

typealias DataModelMapper<D, V> = app.mapper.Mapper<D, V>
