package telleZo

/**
 * Screen callbacks for the error, empty, retry and message states.
 */
interface MessageView {

    fun showRetry()

    fun showError(message: String)

    fun showEmpty()

    fun showMessage(message: String)

    fun hideLoading()

}
