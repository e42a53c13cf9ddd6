/*
 * Declares the entry point that injects dependencies into a ConfirmNewPhoneNumberFragment.
 */
package app.confirmphone.inject

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view.ConfirmNewPhoneNumberFragment

interface ConfirmNewPhoneNumberInjector {

    fun inject(controller: ConfirmNewPhoneNumberFragment)
}
