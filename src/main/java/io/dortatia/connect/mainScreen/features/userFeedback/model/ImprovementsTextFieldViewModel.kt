/*
 * Holds an improvements text field's slug, hint and character limit; every field has a default, so
 * it can be built with no arguments.
 */
package io.dortatia.connect.mainScreen.features.userFeedback.model

data class ImprovementsTextFieldViewModel(
        override val slug: String = "",
        val hint: String = "",
        val characterLimit: Int = 0
) : UserFeedbackViewModel
