/*
 * Builds a TypefaceSpan from a Typeface; that constructor needs Android API 28.
 */
package app.text.layout

import android.graphics.Typeface
import android.text.style.TypefaceSpan

internal object TypefaceSpanFactory {
    fun createTypefaceSpan(typeface: Typeface): TypefaceSpan {
        return TypefaceSpan(typeface)
    }
}
