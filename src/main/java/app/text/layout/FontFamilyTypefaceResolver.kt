package app.text.layout

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Typeface as PlatformFontResolver

/**
 * Provides a platform [Typeface] for the given font attributes.
 */
interface FontFamilyTypefaceResolver : PlatformFontResolver {

    /**
     * Returns a [Typeface] for the given [weight], [style] and [synthesis].
     */
    fun resolve(
        weight: FontWeight,
        style: Int,
        synthesis: Int
    ): Typeface
}
