/*
 * Declares one inject method whose target is a DeleteAccountFragment.
 */
package app.deleteaccount

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view.DeleteAccountFragment

interface DeleteAccountFragmentInjector {

    fun inject(deleteAccountFragment: DeleteAccountFragment)
}
