/*
 * Resolves a ViewModel from Compose code, using the ViewModelStoreOwner from
 * ViewModelStoreOwnerLocal unless an owner is passed in. Both entry points derive creation extras
 * from the owner and hand everything to createViewModel. createViewModel picks a provider and
 * returns the stored instance, creating it on the first request. Calling either function with no
 * owner in scope throws through error().
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The extras default is evaluated after viewModelStoreOwner, so it uses the owner actually passed,
 * which may differ from the ambient one.
 */
@Composable
fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = ViewModelStoreOwnerLocal.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    },
): VM = createViewModel(viewModelStoreOwner, modelClass, key, factory, extras)

/**
 * Performs the same lookup as viewModel, but is typed to the base ViewModel class. Its extras
 * always come from the owner and cannot be passed in.
 */
@Composable
fun viewModelDefault(
    modelClass: Class<ViewModel>,
    viewModelStoreOwner: ViewModelStoreOwner = ViewModelStoreOwnerLocal.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
): ViewModel {
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    return createViewModel(viewModelStoreOwner, modelClass, key, factory, extras)
}

private fun <VM : ViewModel> createViewModel(
    viewModelStoreOwner: ViewModelStoreOwner,
    modelClass: Class<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    // Provider choice order: an explicit factory wins, then the owner's default factory, then the
    // plain owner constructor. Only that last branch ignores the computed extras.
    val provider =
        if (factory != null) {
            ViewModelProvider(viewModelStoreOwner.viewModelStore, factory, extras)
        } else if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                viewModelStoreOwner.defaultViewModelProviderFactory,
                extras,
            )
        } else {
            ViewModelProvider(viewModelStoreOwner)
        }
    // A non-null key stores the instance under that key, so the same class requested with two
    // different keys yields two separate instances.
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}
