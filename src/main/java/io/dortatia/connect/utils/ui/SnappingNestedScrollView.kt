/*
 * A scroll view that, on finger release, animates its scroll offset to one of three positions
 * (collapsed, anchor or expanded) and reports each chosen state and every scroll offset through Rx
 * subjects. Touch handling records where a gesture began and whether it stayed within the slop.
 * onScrollChanged keeps the previous offset so the release handler can tell direction, and
 * ScrollAnimationListener clears one-shot threshold flags after collapse or anchor animations.
 * Input and scrollTo are ignored unless touchEnabled is set or a programmatic scroll is active;
 * scrollToAnchor and scrollToCollapsed set that flag, and a new touch-down clears it.
 */
package io.dortatia.connect.utils.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.widget.NestedScrollView
import cgc.citylink.R
import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator
import org.jetbrains.anko.dimen
import snapping.SnappingState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.math.abs

/**
 * This extension to [NestedScrollView] implements snapping to anchor points on drag.
 */
class SnappingNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : NestedScrollView(context, attrs, defStyleAttr) {

    var touchEnabled = false

    /**
     * Offset beyond which BUBBLES_SCROLL_TRIGGER is emitted, at most once until a resetting
     * animation ends.
     */
    var bubbleScrollTrigger = 0

    private var collapsedPosition = 0
    private var anchorPosition = 0
    private var expandedPosition = 0

    private var touchSlop = 0
    private var dragging = false

    /**
     * These latches make STARTED_SCROLLING_ABOVE_ANCHOR_SNAP and BUBBLES_SCROLL_TRIGGER fire once
     * each until a collapse or anchor animation finishes.
     */
    private var anchoredSnapStarted = false
    private var bubbleTriggered = false

    private var programmaticScroll = false

    /**
     * Holds the offset from before the latest scroll change, so ACTION_UP can tell whether the
     * last step decreased or increased the offset.
     */
    private var MAX_SCROLLING_Y = 0

    private var eventX = 0f
    private var eventY = 0f

    /**
     * Exposed only through hide(), so callers can observe but not emit.
     */
    private val snappingStateSubject: PublishSubject<SnappingState> = PublishSubject.create()
    private val scrollSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Whether or not the user's touch event may be considered a tap. [View.onInterceptTouchEvent] should return true
     * if the event exceeds the user's touch slop.
     */
    private var tapPending = true

    private val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    private val animatorListener = ScrollAnimationListener()

    val scrollObservable: Observable<Int>
        get() = scrollSubject.hide()

    val snappingStateObservable: Observable<SnappingState>
        get() = snappingStateSubject.hide()

    private inner class ScrollAnimationListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        // Resets the latches for the next drag. programmaticScroll is cleared here only with
        // accessibility on; otherwise it stays set until the next ACTION_DOWN.
        override fun onAnimationEnd(animation: Animator) {
            anchoredSnapStarted = false
            bubbleTriggered = false
            MAX_SCROLLING_Y = 0
            if (isAccessibilityEnabled()) {
                programmaticScroll = false
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}

    }

    private fun animateToAnchor() {
        animateTo(anchorPosition, animatorListener)
        snappingStateSubject.onNext(SnappingState.ANCHORED)
    }

    /**
     * Animates scrollY over 150 ms; animations started without a listener, such as expanding,
     * leave the latches untouched.
     */
    private fun animateTo(position: Int, listener: Animator.AnimatorListener?) {
        ViewPropertyObjectAnimator.animate(this)
            .setDuration(150L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .scrollY(position).apply {
                listener?.let { addListener(it) }
            }.start()
    }

    private fun animateToCollapsed() {
        animateTo(collapsedPosition, animatorListener)
        snappingStateSubject.onNext(SnappingState.COLLAPSED)
    }

    private fun animateToExpanded() {
        animateTo(expandedPosition, null)
        snappingStateSubject.onNext(SnappingState.EXPANDED)
    }

    private fun isAccessibilityEnabled() = accessibilityManager.isEnabled

    /**
     * True only when touch is disabled and no programmatic scroll is active; the let receiver
     * plays no part in the result.
     */
    private fun isScrollingBlocked() = false.let {
        !touchEnabled and !programmaticScroll
    }

    fun scrollToAnchor() {
        programmaticScroll = true
        animateToAnchor()
    }

    fun scrollToCollapsed() {
        programmaticScroll = true
        animateToCollapsed()
    }

    /**
     * Specify the collapsed, anchor and expanded points to which the [SnappingNestedScrollView] will snap.
     */
    fun setSnapPositions(collapsedPosition: Int, anchorPosition: Int, expandedPosition: Int) {
        this.collapsedPosition = collapsedPosition
        this.anchorPosition = anchorPosition
        this.expandedPosition = expandedPosition
        // The slop comes from a dimension resource, so it stays 0 until snap positions are set,
        // and any movement counts as past it.
        touchSlop = context.dimen(R.dimen.one_column)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isScrollingBlocked()) return false
        // Any action other than move, down or up, such as cancel, is intercepted outright.
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // Movement beyond the slop on either axis claims the gesture from children, so
                // onTouchEvent handles the drag.
                if (abs(ev.x - eventX) > touchSlop
                        || abs(ev.y - eventY) > touchSlop) {
                    return true
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // A new touch takes control back from any programmatic scroll and starts a fresh
                // tap candidate.
                dragging = true
                programmaticScroll = false
                tapPending = true
                eventX = ev.x
                eventY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                dragging = false
            }
            else -> {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        scrollSubject.onNext(y)
        MAX_SCROLLING_Y = oldy

        // Threshold events and the expanded snap-back are skipped while programmaticScroll is set.
        if (!programmaticScroll) {

            // With no finger down, a scroll that moves from at or past the expanded offset to at
            // or below it is pinned there: with expanded 800, oldy 820 and y 790, the view scrolls
            // back to 800.
            if (!dragging && expandedPosition <= oldy && y <= expandedPosition) {
                scrollTo(x, expandedPosition)
            }

            // With accessibility on, threshold events fire even when no drag is being tracked.
            val scrollConditionsSatisfied = isAccessibilityEnabled() || dragging

            if (scrollConditionsSatisfied && !anchoredSnapStarted && y > anchorPosition) {
                anchoredSnapStarted = true
                snappingStateSubject.onNext(SnappingState.STARTED_SCROLLING_ABOVE_ANCHOR_SNAP)
            }
            if (scrollConditionsSatisfied && !bubbleTriggered && y > bubbleScrollTrigger) {
                bubbleTriggered = true
                snappingStateSubject.onNext(SnappingState.BUBBLES_SCROLL_TRIGGER)
            }
        }
        super.onScrollChanged(x, y, oldx, oldy)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {

        if (isScrollingBlocked()) return false

        when (ev.action) {
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
            }
            MotionEvent.ACTION_UP -> {
                dragging = false
                // Between the collapsed and anchor snap points
                return if ((scrollY < anchorPosition)) {
                    // Compares against the offset before the last step, where a decrease heads
                    // toward collapsed. For example, with anchor 400, previous 300 and now 320,
                    // the view snaps to the anchor.
                    if (scrollY < MAX_SCROLLING_Y) {
                        animateToCollapsed()
                    } else if (scrollY == MAX_SCROLLING_Y) {
                        // A tap and a drag end with the same ACTION_UP event; a pending tap snaps to the anchor
                        if (tapPending) {
                            animateToAnchor()
                        } else {
                            animateToCollapsed()
                        }
                    } else {
                        animateToAnchor()
                    }
                    true
                    // Between the anchor and the expanded snap points
                } else if ((scrollY in anchorPosition + 1..expandedPosition)) {
                    // The same direction test picks anchor or expanded; an offset exactly at the
                    // anchor or beyond expanded is left to the default handling.
                    if (scrollY < MAX_SCROLLING_Y) {
                        animateToAnchor()
                    } else {
                        animateToExpanded()
                    }
                    true
                } else {
                    super.onTouchEvent(ev)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Only vertical movement past the slop cancels the tap, whereas interception also
                // counts horizontal movement.
                if (abs(ev.y - eventY) > touchSlop) {
                    tapPending = false
                }

            }
            else -> {
                return super.onTouchEvent(ev)
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun scrollTo(x: Int, y: Int) {
        // This also gates the snap-back call in onScrollChanged while neither touch nor a
        // programmatic scroll is enabled.
        if (!isScrollingBlocked()) {
            super.scrollTo(x, y)
        }
    }

   }
