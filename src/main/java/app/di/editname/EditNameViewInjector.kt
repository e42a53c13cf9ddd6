/*
 * Declares the injection point through which an EditNameFragment receives its dependencies.
 */
package app.di.editname

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view.EditNameFragment

interface EditNameViewInjector {
    fun inject(editNameFragment: EditNameFragment)
}
