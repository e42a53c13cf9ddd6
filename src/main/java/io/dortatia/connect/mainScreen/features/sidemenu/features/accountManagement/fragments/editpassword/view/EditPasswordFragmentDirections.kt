package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view

import cgc.citylink.R
import t3.a_2
import t3.w_2

/**
 * Holds only the action; the private constructor prevents instances.
 */
class EditPasswordFragmentDirections private constructor() {
    companion object {
        /**
         * Action from this screen to the password success screen.
         */
        fun toSuccessAction(): w_2 {
            return a_2(R.id.action_editPasswordFragment_to_editPasswordSuccessFragment)
        }
    }
}
