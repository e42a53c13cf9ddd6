package app.common.callbacks

/**
 * Lets a screen report loading state and react when it is dismissed.
 */
interface ProgressCallbacks {
    fun setLoading(loading: Boolean)
    fun onDismiss()
}
