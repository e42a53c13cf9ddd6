/*
 * Hosts a user feedback top sheet made of a rating card with five star buttons, an improvements
 * card with reason pills, a text field and a submit button, and a thank-you card. Clicks, text
 * changes, top sheet state changes and keyboard visibility are forwarded to the injected
 * presenter. The presenter drives the layout back through the UserFeedbackView overrides, which
 * toggle card visibility, star selection, text and accessibility focus. Construction wires
 * listeners and then starts the presenter, so the Dagger-filled fields must be set before that
 * wiring runs. Several steps are deferred with RxJava delays so that they land on the main thread
 * after the sheet or card has appeared.
 */
package io.dortatia.connect.mainScreen.features.userFeedback.view

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.flexbox.FlexboxLayoutManager

import app.ui.binding.FeatureUserFeedbackBinding
import app.ui.binding.ImprovementsFeedbackBinding
import app.ui.binding.RatingCardBinding
import app.ui.binding.ThankYouBinding

import app.userfeedback.DaggerUserFeedbackComponent
import app.userfeedback.UserFeedbackModule

import app.userfeedback2.ScreenView

import app.injection.feedback.ReasonPillAdapter

import cgc.citylink.R

import io.dortatia.connect.mainScreen.features.userFeedback.model.ImprovementsViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.RatingViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.ReasonPillModel

import io.dortatia.connect.utils.removeClickAction
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.underlineSpans

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import layoutlistener.KeyboardUtils
import layoutlistener.KeyboardVisibilityListener
import layoutlistener.Releasable

import io.reactivex.Observable
import io.reactivex.Single

import app.text.TextChangeWatcher

import io.reactivex.android.schedulers.AndroidSchedulers

class UserFeedbackLayout(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs), UserFeedbackView {

    /**
     * Receives every user event from this layout. It is lateinit and filled by the component built
     * in injectView, so reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var userFeedbackPresenter: ScreenView

    /**
     * Backs the reason pill list. Stable ids are switched on for it before it is attached in
     * setupReasonPills.
     */
    @Inject lateinit var reasonPillsRecyclerViewAdapter: ReasonPillAdapter

    /**
     * Attached to the improvements field in setupListeners; getTextChangedObservable exposes its
     * changes.
     */
    @Inject lateinit var textWatcher: TextChangeWatcher

    @Inject lateinit var inputMethodManager: InputMethodManager

    @Inject lateinit var accessibilityManager: AccessibilityManager

    override fun View.getLayoutId(): Int =
        R.layout.feature_user_feedback

    val inflater: LayoutInflater = LayoutInflater.from(context)

    val view: View = inflater.inflate(R.layout.feature_user_feedback, null)

    /**
     * The first access inflates the layout with this layout as parent and attachToParent set to
     * true, so the views become children of this CoordinatorLayout. setupListeners makes that
     * first access.
     */
    private val binding: FeatureUserFeedbackBinding by lazy {
        FeatureUserFeedbackBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Assigned in setupTopSheet. collapseTopSheet and the deferred step in showFeedback would
     * throw if they ran before it.
     */
    private lateinit var topSheetBehavior: TopSheetBehavior<CoordinatorLayout>

    /**
     * Holds the keyboard listener registration while the keyboard-shown mode is active. It is null
     * when nothing is registered.
     */
    private var keyboardCallback: Releasable? = null

    init {
        setUp(context)
    }

    /**
     * initialize runs before the listeners are wired, because the wiring reads the lateinit
     * injected fields. The presenter is started last, so any view callbacks it triggers find the
     * listeners, the adapter and the top sheet behavior already in place.
     */
    private fun setUp(context: Context) {
        initialize(context)
        setupListeners()
        userFeedbackPresenter.start()
    }

    private fun setupListeners() {
        binding.dismissRatingCardButton.setOnClickListener { userFeedbackPresenter.onDismissClicked() }
        binding.ratingCard.oneStarButton.setOnClickListener { userFeedbackPresenter.onRatingSelected(1) }
        binding.ratingCard.twoStarsButton.setOnClickListener { userFeedbackPresenter.onRatingSelected(2) }
        binding.ratingCard.threeStarsButton.setOnClickListener { userFeedbackPresenter.onRatingSelected(3) }
        binding.ratingCard.fourStarsButton.setOnClickListener { userFeedbackPresenter.onRatingSelected(4) }
        binding.ratingCard.fiveStarsButton.setOnClickListener { userFeedbackPresenter.onRatingSelected(5) }
        // Reads the field's current text at click time, not the text it held when the listener was
        // set.
        binding.improvementsCard.submitFeedbackButton.setOnClickListener { userFeedbackPresenter.onSubmitClicked(binding.improvementsCard.improvementsEditText.text.toString()) }
        binding.improvementsCard.improvementsEditText.addTextChangedListener(textWatcher)
        setupReasonPills()
        setupTopSheet()
        setAccessibilityLabels()
    }

    /**
     * Only clickability changes here; the selected state of each star is left to the caller.
     */
    private fun setStarsClickable(enabled: Boolean) {
        binding.ratingCard.oneStarButton.isClickable = enabled
        binding.ratingCard.twoStarsButton.isClickable = enabled
        binding.ratingCard.threeStarsButton.isClickable = enabled
        binding.ratingCard.fourStarsButton.isClickable = enabled
        binding.ratingCard.fiveStarsButton.isClickable = enabled
    }

    private fun setupReasonPills() {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setJustifyContent(2)
        // RecyclerView rejects a stable-ids change once the adapter has registered observers, so
        // this must come before the adapter is assigned to the list.
        reasonPillsRecyclerViewAdapter.setHasStableIds(true)
        binding.improvementsCard.reasonPillsRecyclerView.layoutManager = flexboxLayoutManager
        binding.improvementsCard.reasonPillsRecyclerView.adapter = reasonPillsRecyclerViewAdapter
        // Pill clicks arrive as adapter positions and are handed to the presenter unchanged.
        reasonPillsRecyclerViewAdapter.onPillClickListener = { position -> userFeedbackPresenter.onReasonPillClicked(position) }
    }

    private fun setupTopSheet() {
        topSheetBehavior = TopSheetBehavior.from(binding.userFeedbackTopSheet)
        topSheetBehavior.setTopSheetCallback(object : TopSheetBehavior.TopSheetCallback {
            // Slide progress is ignored; only completed state changes reach the presenter.
            override fun onSlide(bottomSheet: View, slideOffset: Float, isOpening: Boolean?) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                userFeedbackPresenter.onTopSheetStateChanged(newState)
            }
        })
    }

    /**
     * Does nothing unless the accessibility manager is enabled and an activity is found. When
     * keyboardShown is true, the window resizes for the keyboard and a visibility listener is
     * registered. When it is false, the window pans instead and the registration is released
     * later.
     */
    private fun setupKeyboardModeBasedOnAccessibility(keyboardShown: Boolean) {
        if (accessibilityManager.isEnabled) {
            findActivity()?.let {
                val keyboardMode = if (keyboardShown) {
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                } else {
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                }
                it.window.setSoftInputMode(keyboardMode)
                registerKeyboardListener(it, keyboardShown)
            }
        }
    }

    private fun registerKeyboardListener(
        activity: Activity,
        keyboardShown: Boolean
    ) {
        if (keyboardShown) {
            val keyboardVisibilityListener = KeyboardVisibilityListener { visible ->
                userFeedbackPresenter.onKeyboardVisibilityChanged(visible)
            }
            // Keeps the returned registration so that the false branch can release it later.
            keyboardCallback = KeyboardUtils.register(activity, keyboardVisibilityListener)
        } else {
            // The release waits 1000 ms and then runs on the main thread. Clearing the field
            // afterwards makes a later release a no-op until a new registration exists.
            Single.just(Unit)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    keyboardCallback?.release()
                    keyboardCallback = null
                }
        }
    }

    private fun setAccessibilityLabels() {
        binding.dismissRatingCardButton.setAccessibilityActionRes(R.string.dismiss)
        binding.improvementsCard.submitFeedbackButton.setAccessibilityActionRes(R.string.submit_action)
        // All five stars share one action label; the buttons themselves tell them apart.
        binding.ratingCard.oneStarButton.setAccessibilityActionRes(R.string.rate_ride_action)
        binding.ratingCard.twoStarsButton.setAccessibilityActionRes(R.string.rate_ride_action)
        binding.ratingCard.threeStarsButton.setAccessibilityActionRes(R.string.rate_ride_action)
        binding.ratingCard.fourStarsButton.setAccessibilityActionRes(R.string.rate_ride_action)
        binding.ratingCard.fiveStarsButton.setAccessibilityActionRes(R.string.rate_ride_action)
    }

    override fun showLoading() {
        collapseTopSheet()
    }

    /**
     * Makes the rating card visible, then moves accessibility focus to its title 1000 ms later on
     * the main thread. Traversal is also set so that the dismiss button is reached after that
     * title.
     */
    override fun hideLoading() {
        binding.ratingCard.ratingContainer.visibility = View.VISIBLE
        Single.just(Unit)
            .delay(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.ratingCard.ratingTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        binding.dismissRatingCardButton.setAccessibilityTraversalAfter(R.id.ratingTitle)
    }

    /**
     * Both clickability and focusability of the submit button follow the flag directly.
     */
    override fun setLoading(loading: Boolean) {
        binding.improvementsCard.submitFeedbackButton.let {
            it.isClickable = loading
            it.isFocusable = loading
        }
    }

    /**
     * Removing the layout transition first keeps child changes in the container from animating
     * while the sheet moves to state 4. showFeedback installs a new transition before it changes
     * the state again.
     */
    fun collapseTopSheet() {
        binding.userFeedbackContainer.layoutTransition = null
        topSheetBehavior.setState(4)
        setupKeyboardModeBasedOnAccessibility(keyboardShown = false)
    }

    override fun showFeedbackForm() {
        binding.backgroundOverlay.visibility = View.GONE
    }

    override fun clearText() {
        binding.improvementsCard.improvementsEditTextInfo.visibility = View.GONE
    }

    override fun setSubmitButtonState(enabled: Boolean) {
        binding.improvementsCard.submitFeedbackButton.isEnabled = enabled
    }

    /**
     * Reveals the thank-you card. As in hideLoading, focus is sent to its title after 1000 ms and
     * the dismiss button is ordered after that title.
     */
    override fun focusInput() {
        binding.thankYouCard.thankYouContainer.visibility = View.VISIBLE
        Single.just(Unit)
            .delay(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.thankYouCard.thankYouTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        binding.dismissRatingCardButton.setAccessibilityTraversalAfter(R.id.thankYouTitle)
    }

    /**
     * Selects all five stars and locks them against further clicks.
     */
    override fun hideSubmitButton() {
        binding.ratingCard.let {
            it.oneStarButton.isSelected = true
            it.twoStarsButton.isSelected = true
            it.threeStarsButton.isSelected = true
            it.fourStarsButton.isSelected = true
            it.fiveStarsButton.isSelected = true
            setStarsClickable(false)
        }
    }

    override fun showRating(ratingViewModel: RatingViewModel) {
        binding.ratingCard.let {
            it.ratingTitle.text = ratingViewModel.title
            it.ratingComment.text = ratingViewModel.comment
            it.ratingOrigin.text = ratingViewModel.originText
            it.ratingDestination.text = ratingViewModel.destinationText
        }
    }

    /**
     * Shows the improvements card, moves accessibility focus to its title after 1000 ms, and
     * places the dismiss button after that title in traversal order.
     */
    override fun showSubmitSuccess() {
        binding.improvementsCard.improvementsContainer.visibility = View.VISIBLE
        Single.just(Unit)
            .delay(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.improvementsCard.improvementsTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        binding.dismissRatingCardButton.setAccessibilityTraversalAfter(R.id.improvementsTitle)
    }

    /**
     * Selects only the first star and locks all five.
     */
    override fun showDialog() {
        binding.ratingCard.run {
            oneStarButton.isSelected = true
            setStarsClickable(false)
        }
    }

    override fun dismiss() {
        hide()
        setupKeyboardModeBasedOnAccessibility(keyboardShown = false)
    }

    /**
     * This info view is shared with showConfirmation, which makes it clickable with a call action.
     * Here clicking is turned off again so that the plain counter text cannot trigger a call.
     */
    override fun showTitle(remainingCharactersText: String) {
        binding.improvementsCard.improvementsEditTextInfo.let {
            it.text = remainingCharactersText
            it.visibility = View.VISIBLE
            it.isClickable = false
            it.removeClickAction()
        }
    }

    override fun hideImprovements() {
        binding.improvementsCard.improvementsContainer.visibility = View.GONE
    }

    override fun showImprovements(improvementsViewModel: ImprovementsViewModel) {
        binding.improvementsCard.improvementsTitle.text = improvementsViewModel.title
        reasonPillsRecyclerViewAdapter.setReasonPills(improvementsViewModel.reasonPillsViewModel.reasonPills)
        binding.improvementsCard.improvementsInputLayout.hint = improvementsViewModel.improvementsTextFieldViewModel.hint
        // Replaces any existing filters with a single length cap. For example, with a limit of
        // 250, pasting 300 characters keeps only the first 250.
        binding.improvementsCard.improvementsEditText.filters = arrayOf(InputFilter.LengthFilter(improvementsViewModel.improvementsTextFieldViewModel.characterLimit))
    }

    override fun showThankYou() {
        binding.ratingCard.ratingContainer.visibility = View.GONE
    }

    override fun openIntent(intent: Intent) {
        // When no activity is found, the intent is silently not started.
        findActivity()?.startActivity(intent)
    }

    override fun showConfirmation(infoText: String, phoneNumber: String) {
        binding.improvementsCard.improvementsEditTextInfo.let {
            // The displayed text comes from underlineSpans applied to infoText with phoneNumber.
            // Tapping anywhere on this view calls onCallClicked.
            it.text = infoText.underlineSpans(phoneNumber)
            it.visibility = View.VISIBLE
            it.setOnClickListener { userFeedbackPresenter.onCallClicked() }
            it.setAccessibilityActionRes(R.string.call_action)
        }
    }

    /**
     * Selects the first two stars and locks all five.
     */
    override fun navigateBack() {
        binding.ratingCard.let {
            it.oneStarButton.isSelected = true
            it.twoStarsButton.isSelected = true
            setStarsClickable(false)
        }
    }

    override fun hideRating() {
        binding.thankYouCard.thankYouContainer.visibility = View.GONE
    }

    /**
     * Selects the first three stars and locks all five.
     */
    override fun showError() {
        binding.ratingCard.run {
            oneStarButton.isSelected = true
            twoStarsButton.isSelected = true
            threeStarsButton.isSelected = true
            setStarsClickable(false)
        }
    }

    /**
     * Clears every star and makes them clickable again; this is the only override that unlocks the
     * stars.
     */
    override fun showSuccess() {
        binding.ratingCard.run {
            oneStarButton.isSelected = false
            twoStarsButton.isSelected = false
            threeStarsButton.isSelected = false
            fourStarsButton.isSelected = false
            fiveStarsButton.isSelected = false
            setStarsClickable(true)
        }
    }

    /**
     * Selects the first four stars and locks all five.
     */
    override fun hideKeyboard() {
        binding.ratingCard.run {
            oneStarButton.isSelected = true
            twoStarsButton.isSelected = true
            threeStarsButton.isSelected = true
            fourStarsButton.isSelected = true
            setStarsClickable(false)
        }
    }

    override fun showSubmitButton() {
        binding.backgroundOverlay.visibility = View.VISIBLE
    }

    override fun dismissDialog() {
        // The text can be null, and then nothing is cleared.
        binding.improvementsCard.improvementsEditText.text?.clear()
    }

    override fun onDestroy() {
        userFeedbackPresenter.onDestroy()
    }

    override fun showReasonPills(reasonPillModels: List<ReasonPillModel>) {
        reasonPillsRecyclerViewAdapter.setReasonPills(reasonPillModels)
    }

    override fun isInputValid(): Boolean {
        // A null text compares unequal to true, so both null and empty text give false.
        return binding.improvementsCard.improvementsEditText.text?.isNotEmpty() == true
    }

    override fun getTextChangedObservable(): Observable<String> {
        // Emits changes of the improvements field, because this watcher is added to it in
        // setupListeners.
        return textWatcher.textChanges()
    }

    /**
     * Installs a focus listener that onFocusChanged removes after the first gain of focus. Each
     * call therefore yields at most one onInputFocused.
     */
    override fun dismissScreen() = binding.improvementsCard.improvementsEditText.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }

    /**
     * Focus is cleared before the soft keyboard is hidden through this view's window token.
     */
    override fun close() {
        binding.improvementsCard.improvementsEditText.clearFocus()
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * The layout becomes visible at once, but a new layout transition and state 3 are applied only
     * after 500 ms, on the main thread. The keyboard mode is switched right away, without waiting
     * for that delay.
     */
    fun showFeedback() {
        visibility = View.VISIBLE
        Single.just(Unit)
            .delay(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.userFeedbackContainer.layoutTransition = LayoutTransition()
                topSheetBehavior.setState(3)
            }
        setupKeyboardModeBasedOnAccessibility(true)
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            userFeedbackPresenter.onInputFocused()
            // Removes the listener so that losing focus and regaining it later does not notify the
            // presenter again.
            binding.improvementsCard.improvementsEditText.setOnFocusChangeListener(null)
        }
    }

    override fun View.injectView() {
        // Builds the component from the main screen component and a module holding this layout,
        // then fills the @Inject fields of this layout.
        DaggerUserFeedbackComponent.builder()
            .appComponent(getMainScreenComponent())
            .module(UserFeedbackModule(this@UserFeedbackLayout))
            .build()
            .inject(this@UserFeedbackLayout)
    }

    // The cards' views under the names this layout reads them by.
    private val FeatureUserFeedbackBinding.userFeedbackTopSheet get() = root
    private val FeatureUserFeedbackBinding.userFeedbackContainer get() = userFeedbackContainerLayout
    private val FeatureUserFeedbackBinding.backgroundOverlay get() = progressBar
    private val RatingCardBinding.ratingContainer get() = ratingCardLayout
    private val RatingCardBinding.ratingComment get() = ratingDisclaimer
    private val RatingCardBinding.ratingOrigin get() = ratingOriginText
    private val RatingCardBinding.ratingDestination get() = ratingDestinationText
    private val ThankYouBinding.thankYouContainer get() = contentLayout
    private val ImprovementsFeedbackBinding.improvementsContainer get() = scrollView
    private val ImprovementsFeedbackBinding.improvementsInputLayout get() = improvementsTextInputLayout
}
