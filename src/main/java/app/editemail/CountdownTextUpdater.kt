/*
 * Formats duration minus each tick value as elapsed time and shows it with the email; for example,
 * 30 and 5 give "00:25".
 */
package app.editemail

import android.text.format.DateUtils

class CountdownTextUpdater(
    private val duration: Long,
    private val presenter: EditEmailPresenterImpl,
    private val email: String
) : (Long) -> Unit {
    override fun invoke(secondsLeft: Long) {
        val countdownText = DateUtils.formatElapsedTime(duration - secondsLeft)
        presenter.editEmailView.showEmailSentMessage(email, countdownText)
    }
}
