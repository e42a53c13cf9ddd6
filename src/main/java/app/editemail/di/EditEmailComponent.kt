/*
 * Declares the single injection point through which an EditEmailFragment receives its
 * dependencies.
 */
package app.editemail.di

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view.EditEmailFragment

interface EditEmailComponent {
    fun inject(editProfileActivity: EditEmailFragment)
}
