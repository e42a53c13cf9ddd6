/*
 * Declares the UI callbacks a presenter uses to show or hide toasts, alerts, dialogs, prompts,
 * snackbars and confirmations, toggle a loading state, and start an activity.
 */
package app.common.ui

import android.content.Intent

interface MessageView {
    fun showToast(show: Boolean, message: String)

    fun showAlert(show: Boolean, message: String)

    fun showDialog(show: Boolean, message: String)

    fun setLoading(loading: Boolean)

    fun showPrompt(show: Boolean, message: String)

    fun showSnackbar(show: Boolean, message: String)

    fun openActivity(activity: Intent)

    fun showConfirmation(show: Boolean, title: String, message: String, showConfirmButton: Boolean, showCancelButton: Boolean)
}
