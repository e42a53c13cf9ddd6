/*
 * Wraps a single string answer value for a Feedback entry's answer list.
 */
package io.dortatia.connect.data.feedback.sendFeedback

data class Answer(
    val value: String
)
