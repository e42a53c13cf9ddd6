package app.listener

import android.view.View
import androidx.core.view.ancestors

private val listenersTagKey = ListenerTags.listeners

fun View.addListener(listener: ViewListener) {
    getOrCreateListeners().addListener(listener)
}

fun View.removeListener(listener: ViewListener) {
    getOrCreateListeners().removeListener(listener)
}

/**
 * Creates the set on first use and stores it in the view tag, so later calls share it.
 */
private fun View.getOrCreateListeners(): ListenerSet {
    return (getTag(listenersTagKey) as ListenerSet?) ?: ListenerSet().also {
        setTag(listenersTagKey, it)
    }
}

private val flagTagKey = ListenerTags.flag

fun View.getFlag(): Boolean {
    // A missing or non-Boolean tag reads as false.
    return getTag(flagTagKey) as? Boolean ?: false
}

/** Returns true if any ancestor of this [View] is a [View] whose [getFlag] is `true`,
 * otherwise false. */
fun View.hasFlaggedAncestor(): Boolean {
    return ancestors.any { it is View && it.getFlag() }
}
