/*
 * Declares one method that receives an OptionsLayout to bind.
 */
package ui.options.di

import io.dortatia.connect.mainScreen.features.options.view.OptionsLayout

interface OptionsLayoutBinder {
    fun bind(layout: OptionsLayout)
}
