/*
 * A binding interface whose implementation receives a MultiTimeOptionLayout to fill in.
 */
package app.multitimeoption

import io.dortatia.connect.mainScreen.features.multiTimeOption.view.MultiTimeOptionLayout

/**
 * Its one member takes the layout to bind and returns nothing.
 */
interface MultiTimeOptionBinder {
    fun bind(multiTimeOptionLayout: MultiTimeOptionLayout)
}
