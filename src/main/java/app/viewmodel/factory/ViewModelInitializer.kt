/*
 * Pairs a ViewModel class with the lambda that creates it from CreationExtras.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
        val modelClass: Class<T>,
        val initializer: (extras: CreationExtras) -> T
)
