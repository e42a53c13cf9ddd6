/*
 * Callbacks the delete-account presenter uses to drive the screen: loading, password error,
 * disclaimer and navigation.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view

import mvp.MvpView

interface DeleteAccountView : MvpView {
  fun showLoading()
  fun clearPasswordError()
  fun hideLoading()
  fun showPasswordError()
  fun navigateToSuccess()
  fun showDeletionDisclaimer(userEmail: String)
}
