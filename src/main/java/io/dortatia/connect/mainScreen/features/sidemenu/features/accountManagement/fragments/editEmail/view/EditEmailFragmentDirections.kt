package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view

import cgc.citylink.R
import t3.a_2
import t3.w_2

/**
 * Holds only a companion factory for this screen's navigation actions.
 */
class EditEmailFragmentDirections private constructor() {
  companion object {
    fun toSelleLix(): w_2 =
            a_2(R.id.action_editEmailFragment_to_selleLixFragment)
  }
}
