/*
 * Extends the AppCompat alert dialog builder so that each dialog built through create() colors its
 * positive, negative and neutral buttons with the app's primary color. The parent builds the
 * dialog, and a show listener then applies the color, because an AlertDialog's buttons are only
 * available once it is shown.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cgc.citylink.R

class ColoredAlertDialogBuilder(
    private val activity: Activity,
) : AlertDialog.Builder(activity) {

    /**
     * Colors the positive, negative, and neutral buttons once the dialog is shown.
     */
    private fun setupButtonColors(alertDialog: AlertDialog) {
        alertDialog.setOnShowListener { di ->
            applyButtonColors(alertDialog, this, di)
        }
    }

    /**
     * Applies the primary color to the AlertDialog buttons.
     */
    private fun applyButtonColors(alertDialog: AlertDialog, builder: ColoredAlertDialogBuilder, di: DialogInterface) {
        val buttonPositive: TextView = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val buttonNegative: TextView = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        val buttonNeutral: TextView = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)

        // Resolved through the builder's activity, so the color comes from that activity's
        // resources at show time.
        val color = ContextCompat.getColor(builder.activity, R.color.primary)
        buttonPositive.setTextColor(color)
        buttonNeutral.setTextColor(color)
        buttonNegative.setTextColor(color)
    }

    override fun create(): AlertDialog {
        val alertDialog: AlertDialog = super.create()

        setupButtonColors(alertDialog)

        return alertDialog
    }
}
