/*
 * A ViewModelProvider.Factory that builds a ViewModel by matching the requested class against the
 * registered initializers. It then calls the matching lambda with the creation extras.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
        private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {


    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null

        // Every initializer is checked; the last one registered for the class wins
        initializers.forEach { initializer ->
            if (initializer.modelClass == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? ViewModel
            }
        }

        // Throws when no registered class equals modelClass exactly. A registration for a subclass
        // does not serve a request for its superclass.
        return viewModel as? T
                ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
