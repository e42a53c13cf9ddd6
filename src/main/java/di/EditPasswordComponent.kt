/*
 * Declares the one injection entry point this component offers: filling an EditPasswordFragment.
 */
package di

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view.EditPasswordFragment

/**
 * The edit-password screen's component, a child of the account management component.
 */
interface EditPasswordComponent {
    fun inject(editPasswordFragment: EditPasswordFragment)
}
