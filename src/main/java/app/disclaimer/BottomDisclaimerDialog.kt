/*
 * Shows a BottomDisclaimerModel as a full-window dialog anchored to the bottom of the screen, with
 * an optional icon, a title, a subtitle and two buttons. The constructor inflates the binding,
 * installs it as content, styles the window and then binds the model, so callers only assign
 * positiveAction and negativeAction before showing it. Button clicks go to those callbacks, and
 * any touch on the interceptor view cancels the dialog.
 */
package app.disclaimer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.ui.binding.BottomDisclaimerBinding
import cgc.citylink.R
import io.dortatia.connect.utils.nullToVisibility
import io.dortatia.connect.utils.setAccessibilityAction

class BottomDisclaimerDialog(model: BottomDisclaimerModel, context: Context) :
    Dialog(context) {
    private val binding: BottomDisclaimerBinding = BottomDisclaimerBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Both callbacks start as no-op objects, so a click before the caller assigns one does nothing
     * instead of failing.
     */
    var positiveAction: () -> Unit = EmptyPositiveCallback

    var negativeAction: () -> Unit = EmptyNegativeCallback

    private object EmptyNegativeCallback : () -> Unit {
        override fun invoke() {}
    }

    private object EmptyPositiveCallback : () -> Unit {
        override fun invoke() {}
    }

    private val model = model

    init {
        setContentView(binding.root)
        configureWindow()
        bindContent()
    }

    private fun bindContent() {
        val iconRes = model.icon
        binding.bottomDisclaimerIconView.visibility = nullToVisibility(iconRes)
        // The image is set only when an id is present, because setImageResource takes a non-null
        // Int.
        if (iconRes != null) {
            binding.bottomDisclaimerIconView.setImageResource(iconRes)
        }
        binding.bottomDisclaimerTitleView.text = model.title
        binding.bottomDisclaimerSubtitleView.text = model.subtitle
        // SPANNABLE keeps the spans of the SpannableStringBuilder texts on the buttons.
        binding.bottomDisclaimerPositiveButton.setText(
            model.positiveButtonText,
            TextView.BufferType.SPANNABLE
        )
        binding.bottomDisclaimerNegativeButton.setText(
            model.negativeButtonText,
            TextView.BufferType.SPANNABLE
        )
        binding.bottomDisclaimerPositiveButton.setOnClickListener(::onPositiveClick)
        binding.bottomDisclaimerNegativeButton.setOnClickListener(::onNegativeClick)
        binding.bottomDisclaimerTouchInterceptorView.setOnTouchListener(::onOutsideTouch)
        binding.bottomDisclaimerPositiveButton.setAccessibilityAction(
            actionString = model.positiveButtonClickAction
        )
    }

    /**
     * Click handlers only run the callback and never dismiss the dialog, so a callback must do
     * that itself if needed.
     */
    private fun onPositiveClick(view: View) {
        positiveAction()
    }

    private fun onNegativeClick(view: View) {
        negativeAction()
    }

    /**
     * Every motion event on the interceptor, not only a completed tap, cancels the dialog, and
     * returning true consumes the event.
     */
    private fun onOutsideTouch(view: View, event: MotionEvent): Boolean {
        cancel()
        return true
    }

    private fun configureWindow() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            // MATCH_PARENT in both directions makes the window fill the screen, so touches outside
            // the content land on the interceptor view, while the transparent background and 0.3
            // dim keep the screen behind visible.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setDimAmount(0.3f)
            attributes?.windowAnimations = R.style.BottomDisclaimerDialogAnimation
        }
    }
}
