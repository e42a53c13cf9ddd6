/*
 * Declares the single entry point that fills an EditNameSuccessFragment's dependencies.
 */
package app.editname.di

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editNameSuccess.view.EditNameSuccessFragment

interface EditNameSuccessFragmentInjector {

    fun inject(fragment: EditNameSuccessFragment)
}
