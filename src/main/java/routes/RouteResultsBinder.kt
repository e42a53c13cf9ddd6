/*
 * Contract for attaching route results to a RouteResultsLayout.
 */
package routes

import io.dortatia.connect.mainScreen.features.routes.view.RouteResultsLayout

interface RouteResultsBinder {
    fun bind(routeResultsLayout: RouteResultsLayout)
}
