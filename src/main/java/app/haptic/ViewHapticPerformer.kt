/*
 * Calls the wrapped View's haptic feedback only when the given type matches one of the two codes
 * in HapticConstants; any other value does nothing.
 */
package app.haptic

import android.view.View

class ViewHapticPerformer(private val view: View) : HapticPerformer {
    override fun performFeedback(feedbackType: Int) {
        if (HapticUtils.areEqualValues(feedbackType, HapticUtils.FeedbackTypes.getNone())) {
            view.performHapticFeedback(0)
        } else if (HapticUtils.areEqualValues(feedbackType, HapticUtils.FeedbackTypes.getAlt())) {
            view.performHapticFeedback(9)
        }
    }

}
