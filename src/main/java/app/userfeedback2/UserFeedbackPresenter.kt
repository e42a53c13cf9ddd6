/*
 * Drives a post-ride feedback screen. On subscribe it listens for booking-finished events and text
 * changes, clears any pending booking, and loads feedback view models from the interactor through
 * the mapper. Callbacks from the screen then toggle reason pills, submit rating or reason and
 * comment answers on the io scheduler, and schedule delayed view updates on the main thread. The
 * ratingModel and improvementsModel fields are filled by the load, and the submission and pill
 * handling depend on them. Subscriptions made in subscribe and the loaders are registered through
 * addDisposable.
 */
package app.userfeedback2

import android.content.Intent
import android.content.res.Resources
import android.util.Log

import app.analytics.AnalyticsEvents
import app.booking2.RideBookingInteractor
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import app.support.IntentFactory

import cgc.citylink.R

import config.AppConfiguration

import io.dortatia.connect.data.feedback.BaseUserFeedbackMapper
import io.dortatia.connect.mainScreen.features.userFeedback.model.ImprovementsViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.RatingViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.ReasonPillModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.UserFeedbackViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackView

import mainscreen.MainScreenView

import timepicker.Clock

import io.reactivex.Single

import java.util.concurrent.TimeUnit

/**
 * Log tag used when a feedback submission fails.
 */
private val TAG = UserFeedbackPresenter::class.java.simpleName

class UserFeedbackPresenter(
    private val userFeedbackView: UserFeedbackView,
    private val userFeedbackInteractor: RideBookingInteractor,
    private val userFeedbackMapper: BaseUserFeedbackMapper<List<UserFeedbackViewModel>>,
    private val mainScreenRouter: MainScreenView,
    private val appConfiguration: AppConfiguration,
    private val resources: Resources,
    private val intentHelper: IntentFactory,
    private val analyticsSender: AnalyticsEvents,
    private val clock: Clock,
    private val dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(userFeedbackView, mainScreenRouter, dialogHelper), ScreenView {

    /**
     * Set by applyModel when the mapped stream emits a RatingViewModel; submitRatingAnswer returns
     * early while it is null.
     */
    private var ratingModel: RatingViewModel? = null
    /**
     * Set by applyModel for an ImprovementsViewModel; reasonPills, characterLimit and
     * collectFeedback fall back or return while it is null.
     */
    private var improvementsModel: ImprovementsViewModel? = null

    /**
     * Set by message code 1 and cleared after code 4, so code 4 calls closeFeedback only when a
     * code 1 came before it.
     */
    private var feedbackPending: Boolean = false

    /**
     * Read from improvementsModel on each access, so toggling isSelected on an element changes the
     * model itself; empty until the improvements model has loaded.
     */
    private val reasonPills: List<ReasonPillModel>
        get() = improvementsModel?.reasonPillsViewModel?.reasonPills ?: emptyList()

    /**
     * Null when no improvements model is loaded, and updateCharacterCount then shows the emergency
     * info instead of a counter.
     */
    private val characterLimit: Int?
        get() = improvementsModel?.improvementsTextFieldViewModel?.characterLimit

    /**
     * The router and text subscriptions start first, then clearRequests drops any pending booking
     * before requestUserFeedback checks whether feedback is requested.
     */
    override fun subscribe() {
        super.subscribe()
        subscribeToRouterEvents()
        subscribeToInputChanges()
        clearRequests()
        requestUserFeedback()
    }

    /**
     * Only codes 1 and 4 have an effect; any other code is ignored.
     */
    override fun showMessageRes(code: Int) {
        when (code) {
            1 -> feedbackPending = true
            4 -> {
                if (feedbackPending) {
                    closeFeedback()
                    feedbackPending = false
                }

                userFeedbackView.reset()
                userFeedbackView.close()
            }
        }
    }

    override fun hideProgress() {
        closeFeedback()
    }

    /**
     * For every code it picks one view action, stores the code as the retry count and submits the
     * rating answer, then after DELAY ms shows the thank-you. For example, code 3 calls showError,
     * and 500 ms later showThankYou and showSubmitSuccess; code 7 falls to showSuccess, then
     * scheduleDismiss and promptForRatingIfDue. Analytics receives the code in every case.
     */
    override fun showErrorRes(code: Int) {
        when (code) {
            1 -> userFeedbackView.showDialog()
            2 -> userFeedbackView.navigateBack()
            3 -> userFeedbackView.showError()
            4 -> userFeedbackView.hideKeyboard()
            5 -> userFeedbackView.hideSubmitButton()
            else -> userFeedbackView.showSuccess()
        }

        userFeedbackInteractor.setRetryCount(code)
        submitRatingAnswer()

        Single.just(Unit)
            .delay(DELAY, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                userFeedbackView.showThankYou()
                if (code < 5) {
                    userFeedbackView.showSubmitSuccess()
                } else {
                    scheduleDismiss()
                    promptForRatingIfDue()
                }
                analyticsSender.trackRateRide(code)
            }
    }

    override fun showEmptyState() {
        showEmergencyInfo()
    }

    override fun setButtonEnabled(enabled: Boolean) {
        mainScreenRouter.setRideNowEnabled(enabled)
    }

    /**
     * Submits the selected reasons and the comment at once, then after DELAY ms hides the
     * improvements section, closes the view and starts the dismiss sequence.
     */
    override fun showMessage(improvementsTextFieldText: String) {
        userFeedbackView.setLoading(false)
        collectFeedback(improvementsTextFieldText)

        Single.just(Unit)
            .delay(DELAY, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                userFeedbackView.hideImprovements()
                userFeedbackView.close()
                scheduleDismiss()
            }
    }

    /**
     * icon must be a valid index into reasonPills; the pill's selection is flipped, the pills are
     * redrawn and the submit button is re-evaluated.
     */
    override fun showIconRes(icon: Int) {
        userFeedbackView.close()
        reasonPills[icon].isSelected = !reasonPills[icon].isSelected
        userFeedbackView.showReasonPills(reasonPills)
        enableSubmitIfSelected()
    }

    /**
     * Opens the configured emergency number as a tel: URI with ACTION_VIEW when intentHelper finds
     * a handler; otherwise it shows a dialog built from the no-phone-app strings.
     */
    override fun showDefaultState() {
        val uri = "tel:${appConfiguration.emergencyPhoneNumber}"
        val phoneIntent = intentHelper.createIntent(Intent.ACTION_VIEW, uri)
        if (intentHelper.canResolve(phoneIntent)) {
            userFeedbackView.openIntent(phoneIntent)
        } else {
            val title = resources.getString(R.string.no_phone_app_error_title)
            val message = resources.getString(R.string.no_phone_app_error_message)
            showDefaultDialog(title, message)
        }
    }

    override fun onDestroy() {
        clearRequests()
    }

    override fun onStartState() {
        // Do nothing
    }

    /**
     * toDays truncates, so 121 days and 23 hours counts as 121 and does not reach
     * RATING_INTERVAL_DAYS. When no date is stored, or at least 122 whole days have passed, the
     * current time is stored and the keyboard is dismissed.
     */
    private fun promptForRatingIfDue() {
        val now = clock.getCalendar().time
        val lastDate = userFeedbackInteractor.getFeedbackDate()
        val daysElapsed = if (lastDate != null) {
            val intervalMillis = now.time - lastDate.time
            TimeUnit.MILLISECONDS.toDays(intervalMillis)
        } else {
            null
        }
        if (daysElapsed == null || daysElapsed >= RATING_INTERVAL_DAYS) {
            userFeedbackInteractor.setFeedbackDate(now)
            mainScreenRouter.dismissKeyboard()
        }
    }

    /**
     * Runs only when the interactor reports that feedback is requested. flatMapIterable emits each
     * mapped model to applyModel, and onFeedbackLoaded runs after the last one. On error the view
     * is reset and loading is shown. It is also called again for each booking-finished event.
     */
    private fun requestUserFeedback() {
        if (userFeedbackInteractor.isFeedbackRequested()) {
            userFeedbackView.showSubmitButton()
            val disposable = userFeedbackInteractor.mapFeedback(userFeedbackMapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMapIterable { it }
                .doOnComplete {
                    onFeedbackLoaded()
                }
                .subscribe({
                    applyModel(it)
                }, {
                    resetFeedbackView()
                    userFeedbackView.showLoading()
                })

            addDisposable(disposable)
        }
    }

    private fun onFeedbackLoaded() {
        userFeedbackView.showFeedbackForm()
        resetFeedbackView()
        userFeedbackView.hideLoading()
    }

    /**
     * Puts the view back into its starting state, with the text cleared and the submit button
     * disabled. Shared by load completion and load errors.
     */
    private fun resetFeedbackView() {
        userFeedbackView.showFeedbackForm()
        userFeedbackView.showThankYou()
        userFeedbackView.hideImprovements()
        userFeedbackView.dismissScreen()
        userFeedbackView.hideRating()
        userFeedbackView.dismissDialog()
        userFeedbackView.clearText()
        userFeedbackView.setLoading(true)
        userFeedbackView.setSubmitButtonState(false)
        userFeedbackView.showSuccess()
    }

    /**
     * Clears the booking only when the interactor reports pending feedback.
     */
    private fun clearRequests() {
        if (userFeedbackInteractor.hasPendingFeedback()) {
            userFeedbackInteractor.clearBooking()
        }
    }

    /**
     * Success is ignored, and errors are only logged at debug level, so a failed submission is not
     * retried here.
     */
    private fun submitFeedback(answers: List<Pair<String, List<String>>>) {
        val disposable = userFeedbackInteractor.submitFeedback(answers)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, {
                Log.d(TAG, "Error sending user userFeedback: ", it)
            })

        addDisposable(disposable)
    }

    /**
     * Builds at most two answers: the selected pill slugs under the pills slug, and non-blank text
     * under the text-field slug. For example, two selected pills and blank text give one pair
     * (pills slug, [a, b]). The list is submitted even when it is empty.
     */
    private fun collectFeedback(improvementsText: String) {
        val model = improvementsModel ?: return

        val answers = mutableListOf<Pair<String, List<String>>>()

        val reasons = model.reasonPillsViewModel.reasonPills.filter { it.isSelected }.map { it.slug }

        if (reasons.isNotEmpty()) {
            answers.add(Pair(model.reasonPillsViewModel.slug, reasons))
            analyticsSender.trackRateReasons()
        }

        if (improvementsText.isNotBlank()) {
            answers.add(Pair(model.improvementsTextFieldViewModel.slug, listOf(improvementsText)))
            analyticsSender.trackRateComment()
        }

        submitFeedback(answers)
    }

    /**
     * The feedback count chooses the answer: a count of 3 selects answerSlugs[2], while a count of
     * 0 gives index -1, so getOrNull returns null and nothing is sent.
     */
    private fun submitRatingAnswer() {
        val model = ratingModel ?: return
        val ratingIndex = userFeedbackInteractor.getFeedbackCount() - 1

        // There is a chance that the rating does not have an answer slug
        val answer = model.answerSlugs.getOrNull(ratingIndex) ?: return
        submitFeedback(listOf(Pair(model.slug, listOf(answer))))
    }

    /**
     * The counter appears once the text is within THRESHOLD of the limit. With a limit of 200, 171
     * characters exceed 170 and show 29 remaining of 200, while 170 characters show the emergency
     * info.
     */
    private fun updateCharacterCount(text: String) {
        val limit = characterLimit
        if (limit != null) {
            if (text.length > limit - THRESHOLD) {
                val remaining = limit - text.length
                val title = resources.getString(R.string.remaining_characters, remaining, limit)
                userFeedbackView.showTitle(title)
            } else {
                showEmergencyInfo()
            }
        } else {
            showEmergencyInfo()
        }
    }

    /**
     * clearBooking runs at once, because the 3000 ms delay only postpones showLoading on the main
     * thread.
     */
    private fun scheduleDismiss() {
        userFeedbackView.focusInput()

        Single.just(Unit)
            .delay(3000L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                userFeedbackView.showLoading()
            }

        userFeedbackInteractor.clearBooking()
    }

    /**
     * Each booking-finished emission starts a new feedback load.
     */
    private fun subscribeToRouterEvents() {
        val disposable = mainScreenRouter.observeBookingFinished()
            .subscribe {
                requestUserFeedback()
            }

        addDisposable(disposable)
    }

    /**
     * Each text change re-evaluates the submit button and the character counter.
     */
    private fun subscribeToInputChanges() {
        val disposable = userFeedbackView.getTextChangedObservable()
            .subscribe {
                enableSubmitIfSelected()
                updateCharacterCount(it)
            }

        addDisposable(disposable)
    }

    /**
     * Submit is enabled when at least one pill is selected or the view reports valid input.
     */
    private fun enableSubmitIfSelected() {
        val numberSelected = reasonPills.count { it.isSelected }
        val isInputValid = userFeedbackView.isInputValid()
        userFeedbackView.setSubmitButtonState(numberSelected > 0 || isInputValid)
    }

    /**
     * Other model types are ignored, and a later model of the same type replaces the stored one.
     */
    private fun applyModel(model: UserFeedbackViewModel) {
        when (model) {
            is RatingViewModel -> {
                ratingModel = model
                userFeedbackView.showRating(model)
            }
            is ImprovementsViewModel -> {
                improvementsModel = model
                userFeedbackView.showImprovements(model)
            }
        }
    }

    /**
     * A dismissal is tracked only when no feedback is pending; the view then shows loading and the
     * booking is cleared in either case.
     */
    private fun closeFeedback() {
        if (!userFeedbackInteractor.hasPendingFeedback()) {
            analyticsSender.trackRateDismiss()
        }
        userFeedbackView.showLoading()
        userFeedbackInteractor.clearBooking()
    }

    /**
     * Shown only while the feedback count is at most LIMIT and a number is configured; a count of
     * 4 shows nothing.
     */
    private fun showEmergencyInfo() {
        val emergencyNumber = appConfiguration.emergencyPhoneNumber
        if (userFeedbackInteractor.getFeedbackCount() <= LIMIT && emergencyNumber.isNotEmpty()) {
            val title = resources.getString(R.string.emergency_info, emergencyNumber)
            userFeedbackView.showConfirmation(title, emergencyNumber)
        }
    }

    /**
     * DELAY is shared by showErrorRes and showMessage, while scheduleDismiss uses its own 3000 ms
     * delay.
     */
    companion object {
        private const val THRESHOLD = 30 // Threshold count before showing remaining text
        private const val LIMIT = 3 // Highest feedback count for which the emergency info is shown
        private const val DELAY = 500L // Delay in milliseconds before updating the view
        private const val RATING_INTERVAL_DAYS = 122L // Minimum days between two rating prompts
    }
}
