/*
 * Declares where Dagger injects members into an EditPasswordSuccessFragment.
 */
package app.editpassword.di

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPasswordSuccess.view.EditPasswordSuccessFragment

interface EditPasswordSuccessInjector {
    fun inject(fragmentEditPasswordSuccess: EditPasswordSuccessFragment)
}
