/*
 * Groups a title with a reason-pill model and a text-field model into one feedback section,
 * identified by its slug.
 */
package io.dortatia.connect.mainScreen.features.userFeedback.model

data class ImprovementsViewModel(
        override val slug: String,
        val title: String,
        val reasonPillsViewModel: ReasonPillsViewModel,
        val improvementsTextFieldViewModel: ImprovementsTextFieldViewModel
) : UserFeedbackViewModel
