package resources

import androidx.compose.ui.platform.g0_2
import app.flow.builders.i_2

// Reads the color resource with the context provided through the composer.
fun colorResource(id: Int, composer: i_2?, changed: Int): Long {
    // The composer must be non-null here; changed is never read.
    val context = composer!!.t(g0_2.g())
    return ColorResources.getColorLong(context, id)
}
