/*
 * Holds the two haptic type codes that ViewHapticPerformer matches incoming values against.
 */
package app.haptic

// Haptic type codes
object HapticConstants {
    private val none = HapticUtils.identity(0)
    fun getNone(): Int {
        return none
    }
    private val alt = HapticUtils.identity(9)
    fun getAlt(): Int {
        return alt
    }
}
