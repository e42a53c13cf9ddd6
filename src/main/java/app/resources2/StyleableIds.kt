package app.resources2

import cgc.citylink.R

/**
 * The attribute sets that the app's own views read.
 */
object StyleableIds {
    /** The form field's attributes; index 0 is required. */
    @JvmField
    val UserAccountFormStyleable: IntArray = R.styleable.UserAccountFormTextInputLayout
}
