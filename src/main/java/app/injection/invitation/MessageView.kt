/*
 * A loading-aware view that shows text messages and hides progress.
 */
package app.injection.invitation

import app.account.ui.LoadingControl

interface MessageView : LoadingControl {
    fun showMessage(message: String)
    fun hideProgress()
}
