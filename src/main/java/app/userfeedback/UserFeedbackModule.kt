/*
 * Supplies the user feedback screen's dependencies. These are the UserFeedbackView passed in at
 * construction, a UserFeedbackMapper built on a RideBookingInteractor that yields a list of
 * UserFeedbackViewModel, and the UserFeedbackPresenter returned as the ScreenView.
 */
package app.userfeedback

import app.booking2.RideBookingInteractor
import app.userfeedback2.ScreenView
import app.userfeedback2.UserFeedbackPresenter
import io.dortatia.connect.data.feedback.BaseUserFeedbackMapper
import io.dortatia.connect.mainScreen.features.userFeedback.model.UserFeedbackViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackView
import userfeedback.UserFeedbackMapper

class UserFeedbackModule(private val userFeedbackView: UserFeedbackView) {

    fun provideUserFeedbackMapper(userFeedbackInteractor: RideBookingInteractor): BaseUserFeedbackMapper<List<UserFeedbackViewModel>> {
        return UserFeedbackMapper(userFeedbackInteractor)
    }

    /**
     * The same presenter instance is returned, so calls made through ScreenView reach that
     * presenter directly.
     */
    fun provideScreenView(userFeedbackPresenter: UserFeedbackPresenter): ScreenView {
        return userFeedbackPresenter
    }

    fun getUserFeedbackView(): UserFeedbackView {
        return userFeedbackView
    }

}
