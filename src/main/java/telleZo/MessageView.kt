package telleZo

/**
 * Screen callbacks for the loading, success, empty and error states.
 */
interface MessageView {

    fun showLoading()

    fun showSuccess(message: String)

    fun showEmpty()

    fun showError(message: String)

    fun hideLoading()

}
