/*
 * Declares a single hook for attaching a QuariRixLayout to its binder.
 */
package app.di.quariRix

import io.dortatia.connect.mainScreen.features.quariRix.view.QuariRixLayout

interface QuariRixBinder {

    fun bindLayout(view: QuariRixLayout)

}
