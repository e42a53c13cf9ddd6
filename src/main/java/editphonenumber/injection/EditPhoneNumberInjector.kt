/*
 * An implementation fills the given fragment's injected fields when inject is called with it.
 */
package editphonenumber.injection

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view.EditPhoneNumberFragment

/**
 * Injection entry point for the edit phone number fragment.
 */
interface EditPhoneNumberInjector {
    fun inject(editPhoneNumberFragment: EditPhoneNumberFragment)
}
