package resources

import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composer

// Reads the color resource with the context provided through the composer.
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun colorResource(id: Int, composer: Composer?, changed: Int): Long {
    // The composer must be non-null here; changed is never read.
    val context = composer!!.consume(LocalContext)
    return ColorResources.getColorLong(context, id)
}
