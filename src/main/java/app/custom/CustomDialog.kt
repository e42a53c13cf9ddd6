/*
 * Configures everything in its init block, so the dialog is ready for show() as soon as it is
 * constructed and needs no layout resource.
 */
package app.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * Busy indicator shown while a request runs: a spinner on a transparent window that the user
 * cannot cancel; the caller dismisses it when the request ends.
 */
class CustomDialog(context: Context) : Dialog(context) {

    init {
        // Must come before setContentView(), because Android throws if a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context).apply { isIndeterminate = true })
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
