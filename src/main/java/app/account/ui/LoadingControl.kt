/*
 * Screen-side hooks for toggling loading, button animation and closing.
 */
package app.account.ui

interface LoadingControl {
    fun startButtonAnimation()
    fun stopButtonAnimation()
    fun close()

    fun startLoading()
    fun stopLoading()
}
