/*
 * Declares the view operations a main screen adds to BaseView: progress, content, empty and error
 * states, navigation and state restoration.
 */
package app.di.settings

import android.os.Bundle

interface MainScreenView : BaseView {

    fun hideProgress()
    fun showProgress()

    fun close()

    fun showDialog()
    fun showContent()

    fun setLoading(loading: Boolean)

    fun showEmptyState()

    fun showError(throwable: Throwable)

    fun onBackPressed()

    fun navigateToLogin()

    fun restoreState(savedState: Bundle)
}
