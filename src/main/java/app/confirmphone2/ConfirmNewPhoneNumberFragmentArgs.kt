/*
 * Holds the single navigation argument of the confirm-new-phone-number screen and rebuilds it from
 * a Bundle. Reading fails with IllegalArgumentException when the phoneNumber key is absent or
 * holds null.
 */
package app.confirmphone2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmNewPhoneNumberFragmentArgs(
    val phoneNumber: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmNewPhoneNumberFragmentArgs {
            // Sets this class's loader on the bundle before any value is read.
            bundle.classLoader = ConfirmNewPhoneNumberFragmentArgs::class.java.classLoader

            // A missing key and a key holding null fail with different messages.
            if (!bundle.containsKey("phoneNumber")) {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }

            val phoneNumber = bundle.getString("phoneNumber")
                ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")

            return ConfirmNewPhoneNumberFragmentArgs(phoneNumber)
        }
    }
}
