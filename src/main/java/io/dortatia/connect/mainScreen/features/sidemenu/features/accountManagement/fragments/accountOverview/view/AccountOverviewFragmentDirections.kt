/*
 * Wraps each account-overview edit action id in a NavDirections that carries no arguments, so that
 * the fragment's navigate calls take a typed object instead of a raw id. Every call builds a new
 * ActionOnlyNavDirections, and the companion object lets callers use these functions without
 * creating an instance.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cgc.citylink.R

class AccountOverviewFragmentDirections {
  companion object {
    fun editPhoneNumberAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountOverviewFragment_to_editPhoneNumberFragment)

    fun editEmailAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountOverviewFragment_to_editEmailFragment)

    fun editPasswordAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountOverviewFragment_to_editPasswordFragment)

    fun editNameAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountOverviewFragment_to_editNameFragment)
  }
}
