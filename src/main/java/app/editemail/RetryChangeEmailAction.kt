/*
 * Retry callback that runs the email change request again on the given presenter.
 */
package app.editemail

class RetryChangeEmailAction(private val presenter: EditEmailPresenterImpl) : () -> Unit {
    override fun invoke() = presenter.retryChangeEmail()
}
