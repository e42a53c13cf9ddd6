/*
 * A single-method callback, so a Kotlin lambda can stand in for it.
 */
package app.listener

/**
 * A listener kept on a view through [addListener]; called back when the view's holder releases it.
 */
fun interface ViewListener {
    fun onRelease()
}
