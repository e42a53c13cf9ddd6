package resources

import androidx.compose.ui.platform.g0_2
import androidx.compose.ui.platform.x0_2
import d2.g_2
import app.flow.builders.i_2

// Reads the dimension resource and converts it from pixels using the current density.
fun dimensionResource(id: Int, composer: i_2?, changed: Int): Float {
    val context = composer!!.t(g0_2.g())
    val density = composer.t(x0_2.e())
    // getDimension returns pixels, so dividing by density gives dp: 48px at density 3 gives 16.
    return g_2.l(context.resources.getDimension(id) / density.density)
}
