/*
 * Reports keyboard visibility by comparing the window's visible frame with the root view's height
 * on each global layout pass. register returns a Releasable that detaches the listener.
 */
package layoutlistener

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches an activity's content for the soft keyboard: the keyboard counts as shown while it
 * covers more than a sixth of the content's height.
 */
object KeyboardUtils {

    private const val KEYBOARD_SHARE = 6

    @JvmStatic
    fun register(activity: Activity, listener: KeyboardVisibilityListener): Releasable {
        val content: View = activity.findViewById(android.R.id.content)
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // Starts as null so the first layout pass always reports, whichever state it finds.
            private var wasVisible: Boolean? = null

            override fun onGlobalLayout() {
                val visibleFrame = Rect()
                content.getWindowVisibleDisplayFrame(visibleFrame)
                val height = content.rootView.height
                // E.g. a root height of 1920 gives a threshold of 320, and a visible bottom at
                // 1000 leaves 920 covered, so the keyboard counts as shown. A zero height, before
                // layout, counts as hidden.
                val visible = height > 0 && height - visibleFrame.bottom > height / KEYBOARD_SHARE
                // Only changes are reported, not every layout pass.
                if (visible != wasVisible) {
                    wasVisible = visible
                    listener.onKeyboardVisibilityChanged(visible)
                }
            }
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return object : Releasable {
            override fun release() {
                content.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        }
    }
}
