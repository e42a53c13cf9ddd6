/*
 * Supplies the argument-free navigation action from this confirmation screen to the account
 * overview, which the fragment uses after a successful confirmation.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.confirmNewPhoneNumber.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cgc.citylink.R

class ConfirmNewPhoneNumberFragmentDirections {
    companion object {
        fun createAccountOverviewAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_confirmNewPhoneNumberFragment_to_accountOverviewFragment)
        }
    }
}
