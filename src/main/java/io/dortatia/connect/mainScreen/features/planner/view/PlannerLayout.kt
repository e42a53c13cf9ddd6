/*
 * Lays out an origin field, a destination field and a back button in a row, and switches between a
 * collapsed style and an expanded style while animating its own top margin inside its parent. The
 * collapsed style has a transparent background, large rounded fields and no back button; the
 * expanded style has the primary colour, small fields and a visible back button. The presenter
 * drives the view through the PlannerView overrides, and each override forwards to one or both
 * fields or to the back button. Taps and text changes flow back to the injected presenter. Margin
 * animations recompute `parentOffset` on every frame, and `fadeOutThenIn` swaps the style while
 * the view is transparent. Rx subscriptions stay live until `onDestroy`.
 */
package io.dortatia.connect.mainScreen.features.planner.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cgc.citylink.R
import app.ui.binding.FeaturePlannerBinding
import di.DaggerPlannerComponent
import app.planner.di.PlannerModule
import io.dortatia.connect.mainScreen.features.planner.plannerField.view.PlannerFieldLayout
import io.dortatia.connect.utils.animateTranslationY
import io.dortatia.connect.utils.setAccessibilityActionRes
import javax.inject.Inject
import org.jetbrains.anko.dimen
import app.view.LocationView
import androidx.preference.PreferenceManager

class PlannerLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), PlannerView {

    lateinit var originPlannerFieldLayout: PlannerFieldLayout
    lateinit var destinationPlannerFieldLayout: PlannerFieldLayout
    lateinit var plannerBackButton: ImageButton

    /**
     * Must be assigned during `attachToView` in `setUp`, because `initViewProperties` reaches
     * `applyCollapsedLayout`, which calls the presenter later in the same constructor pass;
     * reading it unassigned throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var plannerPresenter: LocationView

    /**
     * Platform animation durations in milliseconds, read once. They are declared above the `init`
     * block, so they already hold their values when `setUp` runs, since Kotlin runs property
     * initializers and `init` blocks in declaration order.
     */
    private val mediumAnimTime = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    private val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    /**
     * Declared before `init` for the same reason: `setUp` adds the text-change subscriptions to it
     * during construction.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val binding by lazy { FeaturePlannerBinding.bind(this) }

    init {
        setUp(context)
    }

    /**
     * Sets the default hints and icons first, then forwards each tap to a presenter callback. The
     * destination tap also clears a stored preference through `onDestinationClicked`.
     */
    private fun bindClickListeners() {
        showEmptyState()
        originPlannerFieldLayout.setIcon(R.drawable.icon_planner_origin)
        destinationPlannerFieldLayout.setIcon(R.drawable.icon_planner_destination)
        originPlannerFieldLayout.setOnClickListener {
            plannerPresenter.onPermissionDenied()
        }
        destinationPlannerFieldLayout.setOnClickListener { onDestinationClicked() }
        plannerBackButton.setOnClickListener { onBackButtonClicked() }
    }

    /**
     * The presenter is notified before the preference key is removed.
     */
    private fun onDestinationClicked() {
        plannerPresenter.onPermissionGranted()
        clearTariffIdPreference()
    }

    private fun onBackButtonClicked() {
        plannerPresenter.onRefresh()
    }

    /**
     * Applies the collapsed style at once and then moves the layout. With a parent 1000 px tall
     * and this layout 200 px tall, `parentOffset` is 800; a `finalYPosition` of 300 then gives a
     * top margin of 500.
     */
    fun slideUpFromBottom(finalYPosition: Int) {
        collapseAndDisableFocus()
        applyCollapsedLayout()
        // Deferred until after a layout pass, because height is 0 before the view is measured.
        // While height is still 0, the margin is left untouched.
        post {
            if (height > 0) {
                setTopMargin(parentOffset - finalYPosition)
            }
        }
    }

    /**
     * Animates the top margin from 0 toward `parentOffset - finalYPosition`. With an offset of 800
     * and a `finalYPosition` of 300, the margin is 250 halfway through. The whole block runs after
     * layout, so height and parent height are measured.
     */
    fun slideUpByOffset(finalYPosition: Int) {
        post {
            collapseAndDisableFocus()
            object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    setTopMargin(((parentOffset - finalYPosition) * interpolatedTime).toInt())
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }.startAnimationWithInterpolator()
            // With `alphaToStart = 1f`, the second half holds full opacity. The view fades to
            // transparent, then reappears at once with the collapsed style applied.
            fadeOutThenIn({
                applyCollapsedLayout()
            }, alphaToStart = 1f)
        }
    }

    fun animateToTop() {
        animateTranslationY(0f, mediumAnimTime)
    }

    /**
     * Passes minus its own height as the target, for example -200 for a layout 200 px tall.
     */
    fun animateOffscreen() {
        animateTranslationY(-height.toFloat(), mediumAnimTime)
    }

    /**
     * Lowers the margin from `parentOffset` by one peek height over 150 ms. With an offset of 800
     * and a peek of 120, it goes from 800 to 680. The float product is truncated only after the
     * subtraction.
     */
    override fun showPicker() {
        object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                setTopMargin((parentOffset - context.dimen(R.dimen.operational_hours_card_peek_height) * interpolatedTime).toInt())
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }.startAnimationWithInterpolator(duration = 150)
    }

    /**
     * The reverse of `showPicker`: the margin rises from `parentOffset` minus the peek height back
     * to `parentOffset`.
     */
    override fun openSearch() {
        object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                setTopMargin((parentOffset - context.dimen(R.dimen.operational_hours_card_peek_height) * (1 - interpolatedTime)).toInt())
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }.startAnimationWithInterpolator(duration = 150)
    }

    override fun hidePicker() {
        originPlannerFieldLayout.resumeTextWatcher()
        destinationPlannerFieldLayout.resumeTextWatcher()
    }

    override fun closeSearch() {
        originPlannerFieldLayout.hideProgress()
    }

    override fun hideDetails() {
        destinationPlannerFieldLayout.hideProgress()
    }

    override fun refresh() {
        destinationPlannerFieldLayout.disableField()
    }

    override fun showDetails() {
        destinationPlannerFieldLayout.setVisibility(View.VISIBLE)
    }

    override fun notifyChanged() {
        destinationPlannerFieldLayout.setHint(R.string.finding_address)
        destinationPlannerFieldLayout.showFindingAddress()
    }

    override fun clearRoutes() {
        originPlannerFieldLayout.showProgress()
    }

    /**
     * Descendant focus is unblocked before `requestInputFocus`, because under
     * `FOCUS_BLOCK_DESCENDANTS` (set by `hideSheet`) no child can take focus.
     */
    override fun hideLoading() {
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS)
        destinationPlannerFieldLayout.requestInputFocus()
        destinationPlannerFieldLayout.placeCursorAtEnd()
        originPlannerFieldLayout.resetField()
    }

    override fun showSheet() {
        destinationPlannerFieldLayout.showProgress()
    }

    /**
     * Blocking descendants first means neither field can take focus again as the fields are
     * cleared and reset.
     */
    override fun hideSheet() {
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        originPlannerFieldLayout.clearFocus()
        destinationPlannerFieldLayout.clearFocus()
        originPlannerFieldLayout.resetField()
        destinationPlannerFieldLayout.resetField()
    }

    override fun expandSheet() {
        originPlannerFieldLayout.moveCursorToStart()
    }

    override fun hideProgress() {
        originPlannerFieldLayout.setVisibility(View.GONE)
    }

    override fun hideKeyboard() {
        destinationPlannerFieldLayout.moveCursorToStart()
    }

    override fun collapseSheet() {
        destinationPlannerFieldLayout.setVisibility(View.GONE)
    }

    override fun showMessage(message: String) {
        destinationPlannerFieldLayout.setText(message)
    }

    override fun showDialog() {
        originPlannerFieldLayout.enableField()
    }

    override fun showPlace() {
        originPlannerFieldLayout.pauseTextWatcher()
        destinationPlannerFieldLayout.pauseTextWatcher()
    }

    override fun hidePlace() {
        destinationPlannerFieldLayout.enableField()
    }

    override fun scrollTo(iconRes: Int, labelRes: Int) {
        plannerBackButton.setImageResource(iconRes)
        plannerBackButton.contentDescription = resources.getString(labelRes)
    }

    override fun showError(message: String) {
        originPlannerFieldLayout.setText(message)
    }

    override fun showProgress() {
        originPlannerFieldLayout.setHint(R.string.finding_address)
        originPlannerFieldLayout.showFindingAddress()
    }

    override fun showRoutes() {
        originPlannerFieldLayout.disableField()
    }

    /**
     * Mirrors `hideLoading` with the roles swapped: the origin field gets focus and the
     * destination field is reset.
     */
    override fun showMap() {
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS)
        originPlannerFieldLayout.requestInputFocus()
        originPlannerFieldLayout.placeCursorAtEnd()
        destinationPlannerFieldLayout.resetField()
    }

    override fun showSearchingLayoutPlaceholder() = showPlaceholder(originPlannerFieldLayout, R.string.planner_origin)

    override fun showPlaceholder() = showPlaceholder(destinationPlannerFieldLayout, R.string.planner_destination)

    /** Empties [field] to show its [hint]; the focus then opens its address search, as a tap on it does. */
    private fun showPlaceholder(field: PlannerFieldLayout, hint: Int) {
        field.pauseTextWatcher()
        field.showPlannerField()
        field.resumeTextWatcher()
        field.setHint(hint)
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS)
        field.requestInputFocus()
    }

    override fun dismissDialog() {
        originPlannerFieldLayout.setVisibility(View.VISIBLE)
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    /**
     * The order matters. The views must exist and the presenter must be injected before styling
     * and listeners touch them, and `start` comes last, when every callback target is wired.
     */
    private fun setUp(context: Context) {
        inflateLayout(context)
        attachToView()
        originPlannerFieldLayout = findViewById(R.id.originPlannerFieldLayout)
        destinationPlannerFieldLayout = findViewById(R.id.destinationPlannerFieldLayout)
        plannerBackButton = findViewById(R.id.plannerBackButton)
        // Uses the three views just found and the presenter, so it cannot move above the
        // `findViewById` calls.
        initViewProperties()
        bindClickListeners()
        setAccessibilityLabels()
        bindOriginTextChanges()
        bindDestinationTextChanges()
        plannerPresenter.start()
    }

    private fun bindOriginTextChanges() {
        // Every text emission from the origin field triggers a presenter call. The subscription
        // lives in `disposables` until `onDestroy` disposes it.
        disposables.add(originPlannerFieldLayout.textChangedObservable.subscribe {
            plannerPresenter.onLocationDisabled()
        })
    }

    private fun bindDestinationTextChanges() {
        disposables.add(destinationPlannerFieldLayout.textChangedObservable.subscribe {
            plannerPresenter.onRetry()
        })
    }

    private fun setAccessibilityLabels() {
        plannerBackButton.setAccessibilityActionRes(R.string.go_back_action)
        originPlannerFieldLayout.contentDescription =
            resources.getString(R.string.origin_content_description)
        destinationPlannerFieldLayout.contentDescription =
            resources.getString(R.string.destination_content_description)
    }

    /**
     * Throws ClassCastException if the parent supplies layout params without margins. Reassigning
     * `layoutParams` is what makes the view request a new layout with the changed margin.
     */
    private fun setTopMargin(topMargin: Int) {
        val params = layoutParams as MarginLayoutParams
        params.topMargin = topMargin
        layoutParams = params
    }

    /**
     * Moves the margin from `parentOffset - heightInPixels` down to 0. With an offset of 800 and
     * `heightInPixels` of 300, it starts at 500, passes 250 halfway and ends at 0.
     */
    fun animateToPartialHeight(heightInPixels: Int) {
        object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                setTopMargin(((parentOffset - heightInPixels) * (1 - interpolatedTime)).toInt())
                // Runs only when `interpolatedTime` equals 1f. It re-enables the focus actions
                // that `collapseAndDisableFocus` turned off, then notifies the presenter.
                if (interpolatedTime == 1f) {
                    originPlannerFieldLayout.setFocusActionsEnabled(true)
                    destinationPlannerFieldLayout.setFocusActionsEnabled(true)
                    plannerPresenter.onDialogDismissed()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }.startAnimationWithInterpolator()
        // The default `alphaToStart` of 0 gives a real fade-in, with the expanded style applied
        // while the view is fully transparent.
        fadeOutThenIn({ applyExpandedLayout() })
    }

    /**
     * Passes a duration of 0 for a translation target of 0, and turns off focus actions on both
     * fields until `animateToPartialHeight` completes.
     */
    private fun collapseAndDisableFocus() {
        animateTranslationY(0f, 0)
        originPlannerFieldLayout.setFocusActionsEnabled(false)
        destinationPlannerFieldLayout.setFocusActionsEnabled(false)
    }

    override fun showEmptyState() {
        originPlannerFieldLayout.setHint(R.string.planner_origin)
        destinationPlannerFieldLayout.setHint(R.string.planner_destination)
    }

    /**
     * The layout starts in the collapsed style, so construction already calls the presenter
     * through `applyCollapsedLayout`.
     */
    private fun initViewProperties() {
        orientation = HORIZONTAL
        isClickable = true
        isFocusable = true
        applyCollapsedLayout()
    }

    private fun setMargins(view: View, left: Int, right: Int, top: Int, bottom: Int) {
        val lp = view.layoutParams as MarginLayoutParams
        lp.leftMargin = left
        lp.rightMargin = right
        lp.topMargin = top
        lp.bottomMargin = bottom
        view.layoutParams = lp
    }

    /**
     * Resets visibility, colour, field style, margins and elevation, so it is safe to apply over
     * either style.
     */
    private fun applyCollapsedLayout() {
        plannerBackButton.visibility = View.GONE
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_transparent))
        originPlannerFieldLayout.setBackgroundResource(R.drawable.background_rounded_semitransparent_white)
        destinationPlannerFieldLayout.setBackgroundResource(R.drawable.background_rounded_semitransparent_white)
        originPlannerFieldLayout.applyLargeStyle()
        destinationPlannerFieldLayout.applyLargeStyle()
        setMargins(originPlannerFieldLayout,
                left = context.dimen(R.dimen.three_column),
                right = context.dimen(R.dimen.three_column),
                top = context.dimen(R.dimen.zero_column),
                bottom = context.dimen(R.dimen.three_column))

        setMargins(destinationPlannerFieldLayout,
                left = context.dimen(R.dimen.three_column),
                right = context.dimen(R.dimen.three_column),
                top = context.dimen(R.dimen.zero_column),
                bottom = context.dimen(R.dimen.three_column))

        originPlannerFieldLayout.elevation = context.dimen(R.dimen.quarter_column).toFloat()
        destinationPlannerFieldLayout.elevation = context.dimen(R.dimen.quarter_column).toFloat()

        // Both style switches end with the same presenter call, so the presenter is told on every
        // change in either direction.
        plannerPresenter.onSettingsOpened()
    }

    /**
     * The expanded style and the zero margin are applied without animation, unlike
     * `animateToPartialHeight`.
     */
    fun expandLayout() {
        applyExpandedLayout()
        setTopMargin(0)
    }

    private fun applyExpandedLayout() {
        plannerBackButton.visibility = View.VISIBLE
        setBackgroundColor(ContextCompat.getColor(context, R.color.primary))
        originPlannerFieldLayout.setBackgroundResource(R.drawable.background_planner_field_top)
        destinationPlannerFieldLayout.setBackgroundResource(R.drawable.background_planner_field_top)
        originPlannerFieldLayout.applySmallStyle()
        destinationPlannerFieldLayout.applySmallStyle()
        setMargins(originPlannerFieldLayout,
                left = context.dimen(R.dimen.zero_column),
                right = context.dimen(R.dimen.three_column),
                top = context.dimen(R.dimen.three_column),
                bottom = context.dimen(R.dimen.three_quarter_column))

        setMargins(destinationPlannerFieldLayout,
                left = context.dimen(R.dimen.zero_column),
                right = context.dimen(R.dimen.three_column),
                top = context.dimen(R.dimen.three_quarter_column),
                bottom = context.dimen(R.dimen.two_column))

        originPlannerFieldLayout.elevation = context.dimen(R.dimen.zero_column).toFloat()
        destinationPlannerFieldLayout.elevation = context.dimen(R.dimen.zero_column).toFloat()

        plannerPresenter.onSettingsOpened()
    }

    /**
     * Builds the Dagger component from the main-screen component, gives the module this layout,
     * and passes this layout to `bindLayout`.
     */
    override fun View.attachToView() {
        DaggerPlannerComponent.builder()
                .mainScreenComponent(getMainScreenComponent())
                .plannerModule(PlannerModule(this@PlannerLayout))
                .build()
                .bindLayout(this@PlannerLayout)
    }

    override fun View.getLayoutResId(): Int {
        return R.layout.feature_planner
    }

    /**
     * Removes a single key from the default shared preferences. `apply()` commits asynchronously,
     * and removing a key that is absent changes nothing.
     */
    fun clearTariffIdPreference() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .remove("tariffId_info").apply()
    }

    /**
     * Difference between the parent's height and this layout's height.
     */
    private val parentOffset: Int
        get() = ((parent as View).height) - height

    /**
     * Reacts only to animation start. Inside `fadeOutThenIn`, that start is the moment the
     * fade-out has ended.
     */
    private class AnimationStartListener(
            private val actionToRunOnStart: () -> Unit
    ) : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) = Unit

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationStart(animation: Animator) {
            actionToRunOnStart()
        }
    }

    /**
     * Always starts from alpha 1, whatever the current alpha is.
     */
    private fun View.createFadeOutAnimator(): Animator {
        val alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA,
                1f,
                0f)
        alphaAnimator.duration = shortAnimTime
        return alphaAnimator
    }

    private fun View.createFadeInAnimator(
            actionToRunOnStart: () -> Unit,
            alphaToStart: Float
    ): Animator {
        val alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA,
                alphaToStart,
                1f)
        alphaAnimator.duration = shortAnimTime
        alphaAnimator.addListener(AnimationStartListener(actionToRunOnStart))
        return alphaAnimator
    }

    /**
     * Plays the fade-out and then the fade-in, for about twice `shortAnimTime` in total. The
     * action runs between the two, when the first animator ends and the second starts.
     */
    private fun View.fadeOutThenIn(
            actionToRunOnStart: () -> Unit = {},
            alphaToStart: Float = 0f
    ) {
        val animationSet = AnimatorSet()
        val fadeOutAlphaAnimator = createFadeOutAnimator()
        val fadeInAlphaAnimator = createFadeInAnimator(actionToRunOnStart, alphaToStart)
        animationSet.playSequentially(fadeOutAlphaAnimator, fadeInAlphaAnimator)
        animationSet.start()
    }

    /**
     * Applies a duration (default `mediumAnimTime`) and an ease-in/ease-out interpolator to any
     * margin animation.
     */
    private fun Animation.startAnimationWithInterpolator(duration: Long = mediumAnimTime) {
        setDuration(duration)
        interpolator = AccelerateDecelerateInterpolator()
        // Resolves to this layout's `View.startAnimation`, which replaces any animation already
        // set on it.
        startAnimation(this)
    }
}
