/*
 * Has a single method, so a Kotlin lambda can be passed to register.
 */
package layoutlistener

/**
 * Told each time the soft keyboard appears or goes away.
 */
fun interface KeyboardVisibilityListener {
    fun onKeyboardVisibilityChanged(visible: Boolean)
}
