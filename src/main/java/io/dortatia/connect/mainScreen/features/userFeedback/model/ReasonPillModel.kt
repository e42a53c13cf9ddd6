/*
 * Holds one selectable feedback reason; isSelected is a var, so selection can change in place
 * without building a new copy.
 */
package io.dortatia.connect.mainScreen.features.userFeedback.model

data class ReasonPillModel(
    override val slug: String,
    val reason: String,
    var isSelected: Boolean = false
) : UserFeedbackViewModel
