/*
 * Declares the calls a presenter makes on the feedback sheet. Only two members have bodies, and
 * both delegate, so an implementation supplies everything else. Data comes in only through the
 * three model-taking show methods, and text goes out through getTextChangedObservable.
 */
package io.dortatia.connect.mainScreen.features.userFeedback.view

import android.content.Intent
import android.view.View
import io.dortatia.connect.mainScreen.features.userFeedback.model.ImprovementsViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.RatingViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.ReasonPillModel
import io.reactivex.Observable
import mainscreen.injection.MvpView

/**
 * The post-ride feedback sheet as its presenter drives it: the rating card, the improvements card
 * with its reason pills and text field, the thank-you card, and the top sheet holding them.
 */
interface UserFeedbackView : MvpView {

    /** Builds the feedback component and injects this view. */
    fun View.injectView()

    /**
     * Overrides MvpView's hook with injectView, so implementations write only injectView.
     */
    override fun View.injectDependencies() = injectView()

    /** Collapses the top sheet. */
    fun showLoading()

    /** Shows the rating card. */
    fun hideLoading()

    /** Lets the submit button take clicks, or not. */
    fun setLoading(loading: Boolean)

    /** Hides the loading overlay. */
    fun showFeedbackForm()

    /** Shows the loading overlay. */
    fun showSubmitButton()

    /** Hides the info line under the text field. */
    fun clearText()

    fun setSubmitButtonState(enabled: Boolean)

    /** Shows the thank-you card. */
    fun focusInput()

    /** Hides the thank-you card. */
    fun hideRating()

    /** Hides the rating card. */
    fun showThankYou()

    /** Shows the improvements card. */
    fun showSubmitSuccess()

    fun hideImprovements()

    fun showRating(ratingViewModel: RatingViewModel)

    fun showImprovements(improvementsViewModel: ImprovementsViewModel)

    fun showReasonPills(reasonPillModels: List<ReasonPillModel>)

    /** Marks one star. */
    fun showDialog()

    /** Marks two stars. */
    fun navigateBack()

    /** Marks three stars. */
    fun showError()

    /** Marks four stars. */
    fun hideKeyboard()

    /** Marks five stars. */
    fun hideSubmitButton()

    /** Clears the stars and lets them take clicks again. */
    fun showSuccess()

    /** Shows the remaining-characters line. */
    fun showTitle(remainingCharactersText: String)

    /** Shows the emergency line with its number to call. */
    fun showConfirmation(infoText: String, phoneNumber: String)

    fun openIntent(intent: Intent)

    /** Empties the text field. */
    fun dismissDialog()

    /** Reports the first focus of the text field. */
    fun dismissScreen()

    /** Takes the focus and the keyboard away from the text field. */
    fun close()

    /** Hides the sheet once it has collapsed. */
    fun dismiss()

    /**
     * A default body, so reset and dismiss behave alike unless an implementation overrides reset.
     */
    fun reset() = dismiss()

    /**
     * Answers at once, unlike the text stream, so a caller can check the field at any moment.
     */
    fun isInputValid(): Boolean

    fun getTextChangedObservable(): Observable<String>
}
