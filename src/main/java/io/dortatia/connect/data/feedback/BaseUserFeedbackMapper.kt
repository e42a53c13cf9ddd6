package io.dortatia.connect.data.feedback

import mapper.Mapper

/**
 * This BaseUserFeedbackMapper interface maps user feedback data to the corresponding view models.
 *
 * @param V The View Model of the user feedback data to be used.
 */
interface BaseUserFeedbackMapper<V> : Mapper {

    /**
     * Takes and returns Any, so callers must cast the result to V themselves.
     */
    override fun mapDataModelToViewModel(dataModel: Any): Any
}
