/*
 * Declares one method that takes a nullable data model and returns a nullable view model.
 */
package mapper

/**
 * A [Mapper] whose data model may be missing.
 */
interface BaseMapper {
    fun mapDataModelToViewModel(dataModel: Any?): Any?
}
