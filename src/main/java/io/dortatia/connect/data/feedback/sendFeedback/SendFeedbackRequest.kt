/*
 * Bundles Feedback items with the reference id and entity type they concern.
 */
package io.dortatia.connect.data.feedback.sendFeedback

data class SendFeedbackRequest(
    val referenceId: String,
    val referencedEntity: String,
    val feedback: List<Feedback>

) {
    companion object {
        const val BOOKING_ENTITY = "booking"
    }
}
