/*
 * Navigation directions from the phone-number edit screen to the confirm step, carrying the
 * entered number as an argument.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view

import android.os.Bundle
import androidx.navigation.NavDirections
import cgc.citylink.R

class EditPhoneNumberDirections {
    private data class ActionEditPhoneNumberFragmentToConfirmNewPhoneNumberFragment(val phoneNumber: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_editPhoneNumberFragment_to_confirmNewPhoneNumberFragment

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // The confirm destination receives the number under the key phoneNumber, so
                // renaming the key changes what it must read.
                result.putString("phoneNumber", this.phoneNumber)
                return result
            }
    }

    companion object {
        /**
         * This returns the NavDirections type, so callers never see the private action class.
         */
        fun actionToConfirmNewPhoneNumber(phoneNumber: String): NavDirections =
            ActionEditPhoneNumberFragmentToConfirmNewPhoneNumberFragment(
                phoneNumber = phoneNumber
            )
    }
}
