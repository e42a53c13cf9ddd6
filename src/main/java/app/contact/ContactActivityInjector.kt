/*
 * Declares one method that injects dependencies into a given ContactActivity.
 */
package app.contact

import io.dortatia.connect.mainScreen.features.sidemenu.features.contact.view.ContactActivity

interface ContactActivityInjector {
    fun inject(contactActivity: ContactActivity)
}
