/*
 * Lists the callbacks a presenter drives on the account overview screen: navigation to the delete
 * and edit screens, rendering a UserDataModel, phone row visibility and the delete-account
 * warning. AccountOverviewFragment implements each one through its binding or nav controller.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.model.UserDataModel
import mvp.MvpView

interface AccountOverviewView : MvpView {
    fun navigateToDeleteAccount()

    fun navigateToEditName()

    fun navigateToEditEmail()

    fun navigateToEditPassword()

    fun navigateToEditPhoneNumber()

    fun showUserData(userDataModel: UserDataModel)

    fun setPhoneNumberVisible(visible: Boolean)

    fun showDeleteAccountWarning()

    fun hideDeleteAccountWarning()
}
