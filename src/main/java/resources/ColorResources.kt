package resources

import android.content.Context
import v0.c2_2

internal object ColorResources {

    fun getColorLong(context: Context, id: Int): Long {
        // getColor returns packed ARGB; passing the theme lets theme-dependent colors resolve.
        val color = context.resources.getColor(id, context.theme)
        return c2_2.b(color)
    }

}
