package renmerix.di

import io.dortatia.connect.mainScreen.features.renmeRix.view.RenmeRixLayout

/**
 * Lets RenmeRixLayout receive its dependencies from outside instead of building them.
 */
interface RenmeRixLayoutInjector {

    fun inject(layout: RenmeRixLayout)
}
