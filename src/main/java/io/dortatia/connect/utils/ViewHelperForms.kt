/*
 * Thin forwarders that offer the visibility, accessibility, animation and span helpers in both
 * receiver and free-function forms, each passing its arguments straight through to the other form.
 */
package io.dortatia.connect.utils

import android.text.SpannableString
import android.text.style.ImageSpan
import android.content.Context
import android.view.View
import io.dortatia.connect.utils.ui.SnappingNestedScrollView

/*
 * The helpers of ExtensionFunctions.kt in the forms the route screens call them.
 */

fun Boolean?.booleanToVisibility(): Int = booleanToVisibility(this)

/**
 * The call passes one argument, so it cannot bind to this zero-parameter extension and reaches the
 * one-argument form instead.
 */
fun String?.stringToVisibility(): Int = stringToVisibility(this)

fun Any?.nullToVisibility(): Int = nullToVisibility(this)

/** VISIBLE when any of the values is there, GONE when none is. */
fun nullToVisibility(vararg values: Any?): Int = booleanToVisibility(values.any { it != null })

fun prependImageSpan(text: String, span: ImageSpan, imageSpacing: Int): SpannableString =
    text.prependImageSpan(span, imageSpacing)

fun setAccessibilityAction(view: View, actionString: String) = view.setAccessibilityAction(actionString)

fun removeClickAction(view: View) = view.removeClickAction()

fun setAccessibilityActionRes(view: View, actionStringResourceId: Int) =
    view.setAccessibilityActionRes(actionStringResourceId)

fun rotateBy(view: View, degree: Float, duration: Long) = view.rotateBy(degree, duration)

fun getAvailableHeight(context: Context, vararg resIds: Int): Int = context.getAvailableHeight(*resIds)

fun SnappingNestedScrollView.setTouchEnabled(enabled: Boolean) {
    touchEnabled = enabled
}
