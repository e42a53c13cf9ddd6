/*
 * Keeps ViewListeners in a list; duplicate adds are stored twice, and each removal drops only the
 * first match.
 */
package app.listener

internal class ListenerSet {
    private val listeners = mutableListOf<ViewListener>()
    fun addListener(listener: ViewListener) {
        listeners += listener
    }

    fun removeListener(listener: ViewListener) {
        listeners -= listener
    }
}
