/*
 * Pairs a slug with its Answer list; SendFeedbackRequest carries a list of these.
 */
package io.dortatia.connect.data.feedback.sendFeedback

data class Feedback(
    val slug: String,
    val answer: List<Answer>
)
