/*
 * A button that slides in and out through show and hide, with a shown flag that turns repeated
 * calls into no-ops. hide starts slideOutDown with a listener that sets the view to GONE when the
 * animation ends, unless show has been called meanwhile. show sets the flag before calling
 * slideInUp.
 */
package io.dortatia.connect.utils.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import io.dortatia.connect.utils.slideInUp
import io.dortatia.connect.utils.slideOutDown

/**
 * This button has a slide animation on visibility.
 */
class SlidingAnimationButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAtt: Int = 0)
    : AppCompatButton(context, attributeSet, defStyleAtt) {

    /**
     * Starts false, so hide does nothing until show has been called once.
     */
    private var shown = false

    private val visibilityListener = VisibilityListener()

    private inner class VisibilityListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {

        }
        override fun onAnimationEnd(animator: Animator) {
            if (!shown) {
                visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationStart(animator: Animator) {

        }

    }

    fun hide() {
        if (shown) {
            slideOutDown(
                    duration = 200L,
                    animatorListener = visibilityListener)
            shown = false
        }
    }

    fun show() {
        if (!shown) {
            shown = true
            slideInUp(200L)
        }
    }

    companion object
}
