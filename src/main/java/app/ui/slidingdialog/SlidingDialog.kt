/*
 * Shows a full-screen dialog that is pinned to the top of the window and filled from a
 * SlidingDialogModel. Construction sets the lazily inflated binding as content, configures the
 * window, binds the model, and then attaches a TopSheetBehavior to the container. The buttons call
 * the mutable primaryAction and secondaryAction lambdas. The close button, the sheet reaching
 * state 4, and touches when cancelOnTouch is set all cancel the dialog.
 */
package app.ui.slidingdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.SlidingDialogBinding
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.userFeedback.view.TopSheetBehavior
import io.dortatia.connect.utils.nullToVisibility
import io.dortatia.connect.utils.stringToVisibility

class SlidingDialog(
    context: Context,
    private val model: SlidingDialogModel,
    private val cancelOnTouch: Boolean = false
) : Dialog(context) {

    /**
     * Both actions default to no-ops and are read only at click time, so assigning them after
     * construction still takes effect.
     */
    var primaryAction: () -> Unit = {}
    var secondaryAction: () -> Unit = {}

    /**
     * The first access, in init's setContentView, runs BindingFactory and inflates the layout.
     */
    private val binding by lazy(BindingFactory(context))

    /**
     * bindContent and setupBehavior both read binding views, so they must run after the content is
     * set.
     */
    init {
        setContentView(binding.root)
        configureWindow()

        bindContent()
        setupBehavior()
    }

    /**
     * Swallowing back presses leaves only the close button, touch and sheet state as ways to
     * close.
     */
    override fun onBackPressed() {
        // no-op
    }

    private fun setupBehavior() {
        val behavior = TopSheetBehavior<View>()
        behavior.setTopSheetCallback(object : TopSheetBehavior.TopSheetCallback {
            override fun onStateChanged(topSheet: View, newState: Int) {
                // Any transition the behavior reports as state 4 cancels the dialog.
                if (newState == 4) {
                    cancel()
                }
            }

            override fun onSlide(topSheet: View, slideOffset: Float, value: Boolean?) {

            }
        })

        // This cast throws unless containerLayout sits directly inside a CoordinatorLayout.
        val params = binding.containerLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = behavior

        // The behavior is attached before the initial state is set, so it applies to the
        // container.
        behavior.setState(3)
    }

    private fun bindContent() {
        binding.run {
            // Positional destructuring follows the model's declaration order, so reordering its
            // properties silently swaps these values.
            val (icon, title, message, primaryButtonText, secondaryButtonText) = model

            iconImageView.visibility = nullToVisibility(icon)
            icon?.let { iconImageView.setImageResource(it) }

            titleTextView.visibility = stringToVisibility(title)
            title?.let { titleTextView.text = it }
            messageTextView.text = message

            // A null button text sets no listener, so that button can never trigger its action.
            primaryButton.visibility = stringToVisibility(primaryButtonText)
            primaryButtonText?.let {
                primaryButton.text = it
                primaryButton.setOnClickListener(::handlePrimaryClick)
            }

            secondaryButton.visibility = stringToVisibility(secondaryButtonText)
            secondaryButtonText?.let {
                secondaryButton.text = it
                secondaryButton.setOnClickListener(::handleSecondaryClick)
            }

            closeImageView.setOnClickListener(::handleCloseClick)
            touchInterceptorView.setOnTouchListener(::handleTouch)
        }
    }

    private fun handlePrimaryClick(v: View) {
        primaryAction()
    }

    private fun handleSecondaryClick(v: View) {
        secondaryAction()
    }

    private fun handleCloseClick(v: View) {
        cancel()
    }

    /**
     * Returning true consumes every touch on the interceptor, even when cancelOnTouch is false.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        if (cancelOnTouch) {
            cancel()
        }

        return true
    }

    private fun configureWindow() {
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.TOP)
            setLayout(MATCH_PARENT, MATCH_PARENT)

            setDimAmount(0.3f)

            val attr = attributes
            // The animation style is set on the window's attributes object.
            attr?.windowAnimations = R.style.SlidingDialogAnimation
        }
    }

    /**
     * This named implementation of a function type serves as lazy's initializer and inflates the
     * binding without a parent.
     */
    private class BindingFactory(private val context: Context) : () -> SlidingDialogBinding {
        override fun invoke(): SlidingDialogBinding {
            return SlidingDialogBinding.inflate(LayoutInflater.from(context))
        }
    }
}
