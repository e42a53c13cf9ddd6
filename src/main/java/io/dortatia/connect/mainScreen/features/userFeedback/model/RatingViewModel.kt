/*
 * Carries a rating step's title, comment, origin and destination text and its answer slugs,
 * identified by its slug.
 */
package io.dortatia.connect.mainScreen.features.userFeedback.model

data class RatingViewModel(
        override val slug: String,
        val title: String,
        val comment: String,
        val originText: String,
        val destinationText: String,
        val answerSlugs: List<String>
) : UserFeedbackViewModel
