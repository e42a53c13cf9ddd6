package app.dalrobex

import io.dortatia.connect.mainScreen.features.dalroBex.view.DalroBexLayout

/**
 * Its one member takes the layout to bind and returns nothing.
 */
interface DalroBexBinder {
    fun bind(dalroBexLayout: DalroBexLayout)
}
