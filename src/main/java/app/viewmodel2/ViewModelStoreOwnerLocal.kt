/*
 * Supplies the ViewModelStoreOwner that the viewModel helpers read. It wraps a private composition
 * local, so callers can only provide or read the owner.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner

object ViewModelStoreOwnerLocal {
    /**
     * The default is null, so reading with nothing provided falls through to the view-tree lookup
     * in current.
     */
    private val localViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> =
        compositionLocalOf { null }

    // Falls back to the owner attached to the current view tree.
    val current: ViewModelStoreOwner?
        @Composable
        get() = localViewModelStoreOwner.current
            ?: ViewTreeViewModelStoreOwner.get(LocalView.current)

    infix fun provides(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> {
        return localViewModelStoreOwner.provides(viewModelStoreOwner)
    }
}
