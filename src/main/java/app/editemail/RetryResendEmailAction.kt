/*
 * Retry callback that sends the verification email again through the given presenter.
 */
package app.editemail

class RetryResendEmailAction(private val presenter: EditEmailPresenterImpl) : () -> Unit {
    override fun invoke() = presenter.resendEmail()
}
