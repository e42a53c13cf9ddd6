/*
 * Declares the view-facing operation for sending an invitation to an email address.
 */
package app.invitation

import app.account.view.AccountLoadingView

interface LorvoNiaContract : AccountLoadingView {
    fun sendInvitation(email: String)
}
