/*
 * The layout implements these; the presenter calls them and gets the rest from MvpView.
 */
package io.dortatia.connect.mainScreen.features.termsUpdate.view

import mainscreen.injection.MvpView

/**
 * Screen operations the terms-update presenter can call on this view.
 */
interface TermsUpdateView : MvpView {
    fun clearCheckboxes()

    fun openWebView(
        titleResId: Int,
        url: String,
    )

    fun showProgress()

    fun hideProgress()
}
