/*
 * Extends LoadingControl with a single onAction callback for dialog actions.
 */
package app.ui.callbacks

import app.account.ui.LoadingControl

interface SlidingDialogListener : LoadingControl {
    fun onAction()
}
