/*
 * Collapses and expands a view by changing its layout height between 0 and a fixed pixel height,
 * acting as the click listener for a clickable area. The constructor applies the initial state at
 * once, without animation. Each click rotates the icon, animates from the current height to the
 * other one, flips the expanded flag and switches the accessibility action text between showing
 * and hiding intermediate stops.
 */
package app.routes

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import cgc.citylink.R
import io.dortatia.connect.utils.rotateBy
import io.dortatia.connect.utils.setAccessibilityActionRes

class ExpandableSection(
    private val clickableAreaLayout: View,
    private val viewToExpand: View,
    private val expandedHeight: Int,
    private val expandIcon: ImageView,
    expandedInitially: Boolean
) : View.OnClickListener {

    private var expanded = false

    init {
        if (expandedInitially) {
            expand(viewToExpand)
        } else {
            collapse(viewToExpand)
        }
    }

    private fun collapse(view: View) {
        expanded = false
        view.layoutParams = view.layoutParams.apply { height = 0 }

        updateLabel()
    }

    private fun expand(view: View) {
        expanded = true
        view.layoutParams = view.layoutParams.apply { height = expandedHeight }

        updateLabel()
    }

    private fun updateLabel() {
        if (expanded) {
            clickableAreaLayout.setAccessibilityActionRes(R.string.hide_intermediate_stops)
        } else {
            clickableAreaLayout.setAccessibilityActionRes(R.string.show_intermediate_stops)
        }
    }

    /**
     * Reads expanded before onClick flips it. With an expandedHeight of 240, an expanded section
     * animates from 240 to 0 over 300 ms, and a collapsed one from 0 to 240.
     */
    private fun animateToggle() {
        val start = if (expanded) expandedHeight else 0
        val end = if (expanded) 0 else expandedHeight

        ValueAnimator.ofInt(start, end)
            .apply {
                addUpdateListener(::applyAnimatedHeight)
                duration = 300
            }
            .start()
    }

    /**
     * Runs on every animation frame and writes the interpolated value back as the view's layout
     * height.
     */
    private fun applyAnimatedHeight(animator: ValueAnimator) {
        val newHeight = animator.animatedValue as Int
        viewToExpand.layoutParams = viewToExpand.layoutParams.apply { height = newHeight }
    }

    /**
     * The icon turn gets the same 300 that is used as the animation duration, so the icon and the
     * height change together.
     */
    override fun onClick(view: View) {
        when {
            expanded -> rotateBy(expandIcon, 180f, 300)
            !expanded -> rotateBy(expandIcon, -180f, 300)
        }
        animateToggle()
        expanded = !expanded
        updateLabel()
    }

    companion object
}
