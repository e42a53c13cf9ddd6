/*
 * Declares one method that injects dependencies into a given DeleteAccountSuccessFragment
 * instance.
 */
package deleteaccountsuccess.di

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccountSuccess.view.DeleteAccountSuccessFragment

interface DeleteAccountSuccessInjector {

    fun inject(deleteAccountSuccessFragment: DeleteAccountSuccessFragment)
}
