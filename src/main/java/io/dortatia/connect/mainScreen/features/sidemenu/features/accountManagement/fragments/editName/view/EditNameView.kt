/*
 * The calls the edit-name presenter uses to drive the screen.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view

import mvp.MvpView

interface EditNameView : MvpView {
    fun openConfirmedScreen()
    fun clearPasswordError()
    fun dismissKeyboard()
    fun showPasswordError(errorMessage: String)
    fun setConfirmEnabled(enabled: Boolean)
}
