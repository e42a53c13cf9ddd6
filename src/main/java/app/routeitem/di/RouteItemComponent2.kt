/*
 * Declares a single injection entry point that takes a RouteItemLayout.
 */
package app.routeitem.di

import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemLayout

interface RouteItemComponent2 {
    fun inject(fragment: RouteItemLayout)
}
