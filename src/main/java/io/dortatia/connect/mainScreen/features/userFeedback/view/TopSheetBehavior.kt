/*
 * onLayoutChild lets the parent place the sheet, takes that top as the expanded position and
 * derives the collapsed one from it. It then moves the sheet to match the current state. Touches
 * inside a shown sheet go to a ViewDragHelper created on first layout. Its callback clamps
 * movement to that range, reports each step through dispatchOnSlide and picks an end on release.
 * Both a release and setState settle through SettleRunnable, which steps the animation each frame
 * and reports the final state only when it stops. state, the two offsets and the weak view
 * reference are shared by all these paths.
 */
package io.dortatia.connect.mainScreen.features.userFeedback.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * A CoordinatorLayout behavior for a sheet hanging from the top edge: expanded (3) it shows whole,
 * collapsed (4) it is pulled up so that only its peek height (none by default) shows. The user
 * drags it down to open and up to close; the callback hears each state and every slide step.
 */
class TopSheetBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    interface TopSheetCallback {
        fun onStateChanged(topSheet: View, newState: Int)

        /**
         * slideOffset runs from 0 (collapsed) to 1 (expanded); isOpening is null when the sheet
         * did not move vertically.
         */
        fun onSlide(topSheet: View, slideOffset: Float, isOpening: Boolean?)
    }

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var state = STATE_COLLAPSED
    private var peekHeight = 0
    /**
     * minOffset is the collapsed top and maxOffset the expanded top; both are worked out again on
     * every layout.
     */
    private var minOffset = 0
    private var maxOffset = 0
    /**
     * True for a gesture that began outside the sheet or while the sheet was hidden, so the rest
     * of that gesture is not taken.
     */
    private var ignoreEvents = false
    private var viewDragHelper: ViewDragHelper? = null
    /**
     * Weak so the behavior does not keep a detached view alive; null until the first layout.
     */
    private var viewRef: WeakReference<V>? = null
    private var callback: TopSheetCallback? = null

    fun setTopSheetCallback(callback: TopSheetCallback?) {
        this.callback = callback
    }

    /**
     * Before the sheet is laid out the state is only stored, and the first layout places the sheet
     * there without a callback. Afterwards the sheet slides to the state's position.
     */
    fun setState(state: Int) {
        require(state == STATE_EXPANDED || state == STATE_COLLAPSED) { "Illegal state argument: $state" }
        if (state == this.state) {
            return
        }
        val child = viewRef?.get()
        if (child == null) {
            this.state = state
            return
        }
        val top = if (state == STATE_EXPANDED) maxOffset else minOffset
        // smoothSlideViewTo returns true while movement remains, so the settle runnable takes
        // over; false means the sheet is already in place, and the state is set at once.
        if (viewDragHelper?.smoothSlideViewTo(child, child.left, top) == true) {
            setStateInternal(STATE_SETTLING)
            ViewCompat.postOnAnimation(child, SettleRunnable(child, state))
        } else {
            setStateInternal(state)
        }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.fitsSystemWindows = true
        }
        // Kept so that a relayout during a drag or settle leaves the sheet where the gesture had
        // it.
        val savedTop = child.top
        parent.onLayoutChild(child, layoutDirection)
        maxOffset = child.top
        // Example: the parent places the top at 0 and the sheet is 600 tall, so maxOffset is 0 and
        // minOffset is -600, wholly off screen; a peek of 100 would make it -500.
        minOffset = maxOffset - child.height + peekHeight
        when (state) {
            STATE_EXPANDED -> ViewCompat.offsetTopAndBottom(child, maxOffset - child.top)
            STATE_COLLAPSED -> ViewCompat.offsetTopAndBottom(child, minOffset - child.top)
            else -> ViewCompat.offsetTopAndBottom(child, savedTop - child.top)
        }
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback)
        }
        viewRef = WeakReference(child)
        return true
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        if (!child.isShown) {
            ignoreEvents = true
            return false
        }
        when (ev.actionMasked) {
            // A press outside the sheet marks the whole gesture as ignored.
            MotionEvent.ACTION_DOWN ->
                ignoreEvents = !parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (ignoreEvents) {
                ignoreEvents = false
                return false
            }
        }
        return !ignoreEvents && viewDragHelper?.shouldInterceptTouchEvent(ev) == true
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        if (!child.isShown) {
            return false
        }
        // While a drag is in progress, a further press is consumed without reaching the helper.
        if (state == STATE_DRAGGING && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            return true
        }
        viewDragHelper?.processTouchEvent(ev)
        return !ignoreEvents
    }

    private fun setStateInternal(state: Int) {
        if (this.state == state) {
            return
        }
        this.state = state
        viewRef?.get()?.let { callback?.onStateChanged(it, state) }
    }

    private fun dispatchOnSlide(top: Int, dy: Int) {
        val child = viewRef?.get() ?: return
        val range = maxOffset - minOffset
        // Example: minOffset -600, maxOffset 0 and top -150 give (-150 + 600) / 600 = 0.75; a zero
        // range reports fully open. A positive dy means the sheet moved down, which is opening.
        val offset = if (range == 0) 1f else (top - minOffset).toFloat() / range
        callback?.onSlide(child, offset, if (dy == 0) null else dy > 0)
    }

    private val dragCallback = object : ViewDragHelper.Callback() {

        // Only the sheet itself can be grabbed, and not while it is settling.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            state != STATE_SETTLING && viewRef?.get() === child

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            dispatchOnSlide(top, dy)
        }

        override fun onViewDragStateChanged(dragState: Int) {
            // Only the start of a drag is reported here; the final state comes from SettleRunnable
            // or onViewReleased.
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING)
            }
        }

        /**
         * A downward fling opens the sheet and an upward one closes it; without one the sheet goes
         * to the nearer end.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val targetState = when {
                yvel > 0 && abs(yvel) > abs(xvel) -> STATE_EXPANDED
                yvel < 0 && abs(yvel) > abs(xvel) -> STATE_COLLAPSED
                // A fling counts only when vertical speed is greater than horizontal, and a
                // positive yvel points down. Example: with minOffset -600 and maxOffset 0, a
                // release at top -250 is 350 from closed and 250 from open, so the sheet expands;
                // an exact tie collapses.
                releasedChild.top - minOffset > maxOffset - releasedChild.top -> STATE_EXPANDED
                else -> STATE_COLLAPSED
            }
            val top = if (targetState == STATE_EXPANDED) maxOffset else minOffset
            if (viewDragHelper?.settleCapturedViewAt(releasedChild.left, top) == true) {
                setStateInternal(STATE_SETTLING)
                ViewCompat.postOnAnimation(releasedChild, SettleRunnable(releasedChild, targetState))
            } else {
                setStateInternal(targetState)
            }
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            top.coerceIn(minOffset, maxOffset)

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

        // A nonzero range lets the helper start a vertical drag once the touch slop is passed.
        override fun getViewVerticalDragRange(child: View): Int = maxOffset - minOffset
    }

    private inner class SettleRunnable(private val view: View, private val targetState: Int) : Runnable {
        override fun run() {
            // continueSettling moves the animation one step and returns true until it ends, so the
            // runnable posts itself again each frame and reports the target state only at the end.
            if (viewDragHelper?.continueSettling(true) == true) {
                ViewCompat.postOnAnimation(view, this)
            } else {
                setStateInternal(targetState)
            }
        }
    }

    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4

        /**
         * The behavior set on the view's CoordinatorLayout params (in XML: app:layout_behavior).
         */
        @JvmStatic
        fun <V : View> from(view: V): TopSheetBehavior<V> {
            // Both checks throw IllegalArgumentException; the cast is unchecked because the type
            // argument is erased at run time.
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            val behavior = params.behavior as? TopSheetBehavior<*>
                ?: throw IllegalArgumentException("The view is not associated with TopSheetBehavior")
            @Suppress("UNCHECKED_CAST")
            return behavior as TopSheetBehavior<V>
        }
    }
}
