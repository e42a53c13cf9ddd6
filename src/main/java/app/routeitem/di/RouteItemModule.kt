/*
 * Supplies route item objects: the view it was built with, a NormalRoutePresenter under
 * RoutesView, and a new CalendarDateMapper per call.
 */
package app.routeitem.di

import app.di.config.CalendarDateMapper
import app.mainscreen.routes.NormalRoutePresenter
import app.mainscreen.routes.RoutesView
import app.timepicker2.CalendarMapper
import io.dortatia.connect.mainScreen.features.routeitem.view.RouteItemView

class RouteItemModule(private val routeItemView: RouteItemView) {

    fun provideView(): RouteItemView {
        return routeItemView
    }

    /**
     * Returns the same presenter unchanged; only its declared type narrows to RoutesView.
     */
    fun providePresenter(routeItemPresenter: NormalRoutePresenter): RoutesView {
        return routeItemPresenter
    }

    fun provideStringMapper(): CalendarMapper<String> {
        return CalendarDateMapper()
    }

}
