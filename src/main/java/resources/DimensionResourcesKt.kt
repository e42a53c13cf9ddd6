package resources

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composer

// Reads the dimension resource and converts it from pixels using the current density.
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun dimensionResource(id: Int, composer: Composer?, changed: Int): Float {
    val context = composer!!.consume(LocalContext)
    val density = composer.consume(LocalDensity)
    // getDimension returns pixels, so dividing by density gives dp: 48px at density 3 gives 16.
    return Dp(context.resources.getDimension(id) / density.density).value
}
