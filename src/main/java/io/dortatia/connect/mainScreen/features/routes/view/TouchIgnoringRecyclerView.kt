/*
 * A RecyclerView that still runs its own touch handling but never reports a touch as consumed.
 */
package io.dortatia.connect.mainScreen.features.routes.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

internal class TouchIgnoringRecyclerView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : RecyclerView(context, attrs, defStyleAttr) {

    // Handles the touch but reports it as not consumed
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Scrolling and flinging are still processed before false is returned.
        super.onTouchEvent(event)
        return false
    }
}
