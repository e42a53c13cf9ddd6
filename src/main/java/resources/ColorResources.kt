/*
 * Resolves a color resource against the context's theme and returns the packed value of the
 * Compose Color as a Long.
 */
package resources

import android.content.Context
import androidx.compose.ui.graphics.Color

internal object ColorResources {

    fun getColorLong(context: Context, id: Int): Long {
        val color = context.resources.getColor(id, context.theme)
        return Color(color).value.toLong()
    }

}
