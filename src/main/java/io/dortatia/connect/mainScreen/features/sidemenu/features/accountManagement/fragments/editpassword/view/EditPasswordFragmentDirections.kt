/*
 * Supplies this screen's navigation directions; the private constructor leaves the companion's
 * toSuccessAction, an argument-free action to the success screen, as the only entry.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view

import cgc.citylink.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EditPasswordFragmentDirections private constructor() {
    companion object {
        fun toSuccessAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_editPasswordFragment_to_editPasswordSuccessFragment)
        }
    }
}
