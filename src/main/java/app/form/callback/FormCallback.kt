/*
 * Hooks a form host implements for dismissal, progress display and errors.
 */
package app.form.callback

interface FormCallback {
    fun onDismiss()
    fun showProgress()
    fun hideProgress()
    fun showError(error: String?)
    fun showErrorCode(errorCode: Int)
}
