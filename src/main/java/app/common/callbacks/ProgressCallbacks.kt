package app.common.callbacks

/**
 * Lets a screen show whether analytics are enabled and react when it is dismissed.
 */
interface ProgressCallbacks {
    fun showAnalyticsEnabled(enabled: Boolean)
    fun onDismiss()
}
