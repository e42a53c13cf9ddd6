/*
 * Callbacks a screen implements for navigation, messages, errors, retry and clear.
 */
package view

interface ViewCallback
{
    fun closeScreen()

    fun openMainScreen()

    fun showMessage(message : String)

    fun onRetry()

    fun onClear()

    fun showError(error: String)
}
