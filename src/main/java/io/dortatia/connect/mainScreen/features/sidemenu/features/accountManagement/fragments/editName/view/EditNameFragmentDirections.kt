/*
 * Builds the navigation action that goes from the edit-name screen to its confirmation screen,
 * with no arguments.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cgc.citylink.R

class EditNameFragmentDirections private constructor() {
    companion object {
        fun actionEditNameFragmentToEditNameConfirmedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_editNameFragment_to_editNameConfirmedFragment)
    }
}
