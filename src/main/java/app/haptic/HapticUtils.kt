package app.haptic

object HapticUtils {

    // Returns the given value unchanged
    fun identity(value: Int): Int {
        return value
    }

    // Compare values
    fun areEqualValues(first: Int, second: Int): Boolean {
        return (first == second)
    }



    // Known feedback type codes
    object FeedbackTypes {
        /**
         * These read HapticConstants, so each code value is defined in one place.
         */
        fun getNone(): Int {
            return HapticConstants.getNone()
        }
        fun getAlt(): Int {
            return HapticConstants.getAlt()
        }
    }
}
