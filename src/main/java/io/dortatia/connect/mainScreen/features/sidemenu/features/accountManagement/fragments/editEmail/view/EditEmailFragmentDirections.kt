/*
 * Supplies the one navigation action from the edit-email screen onward, as a NavDirections value
 * that carries no arguments.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view

import cgc.citylink.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EditEmailFragmentDirections private constructor() {
  companion object {
    fun toSelleLix(): NavDirections =
            ActionOnlyNavDirections(R.id.action_editEmailFragment_to_selleLixFragment)
  }
}
