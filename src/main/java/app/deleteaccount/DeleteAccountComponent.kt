/*
 * Injects the dependencies of a DeleteAccountFragment; callers get a builder through builder() and
 * then call inject() with the fragment.
 */
package app.deleteaccount

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view.DeleteAccountFragment

/**
 * The delete-account screen's component, built by [DaggerDeleteAccountComponent] from a
 * [DeleteAccountModule] and the account management component.
 */
interface DeleteAccountComponent {

    fun inject(fragment: DeleteAccountFragment)

    companion object {
        // Lets callers reach the builder through the interface, without naming the implementing
        // class.
        fun builder(): DaggerDeleteAccountComponent.Builder = DaggerDeleteAccountComponent.builder()
    }
}
