/*
 * Single callback the success presenter uses to close the host activity.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccountSuccess.view

import mvp.MvpView

interface DeleteAccountSuccessView : MvpView {
  fun closeActivity()
}
