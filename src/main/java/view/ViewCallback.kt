package view

/**
 * Contract a view implements to receive lifecycle, retry, clear, message and error events.
 */
interface ViewCallback
{
    fun onCreate2()

    fun onDestroy2()

    fun showMessage(message : String)

    fun onRetry()

    fun onClear()

    fun showError(error: String)
}
