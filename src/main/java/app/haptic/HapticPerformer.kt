/*
 * Callers pass a bare Int; nothing here limits which codes an implementation accepts.
 */
package app.haptic

/**
 * Performs a haptic feedback of the given type code (see [HapticUtils.FeedbackTypes]).
 */
interface HapticPerformer {
    fun performFeedback(feedbackType: Int)
}
