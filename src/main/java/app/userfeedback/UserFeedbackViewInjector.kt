/*
 * Declares how dependencies are injected into a UserFeedbackLayout.
 */
package app.userfeedback

import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackLayout

interface UserFeedbackViewInjector {
    fun inject(userFeedbackLayout: UserFeedbackLayout)
}
