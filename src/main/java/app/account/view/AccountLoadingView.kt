/*
 * Declares the loading, retry and close callbacks that account presenters implement.
 */
package app.account.view

interface AccountLoadingView {
    fun setLoading(loading: Boolean)
    fun onRetry()
    fun onClose()
}
