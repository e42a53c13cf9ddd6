/*
 * Lists the screen updates a presenter can make on the multi-time route view: loading and
 * progress, the route search, route results or their error, checkout, the empty state and the
 * route list. Show and hide methods come in pairs, and nothing here fixes the order in which they
 * are called.
 */
package io.dortatia.connect.mainScreen.features.multiTimeOption.view

import io.dortatia.connect.mainScreen.features.routes.model.ErrorRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import mainscreen.injection.MvpView

interface MultiTimeOptionView : MvpView {

    fun showLoading()
    fun showProgress()
    fun hideProgress()

    fun showRouteSearch()
    fun hideRouteResults()

    /**
     * The default is a transparent colour resource, so callers that give no logo get nothing
     * visible in its place.
     */
    fun showRouteResultsError(errorTitle: String, errorSubtitle: String, logoResId: Int = android.R.color.transparent)
    fun showErrorRoute(errorRouteModel: ErrorRouteModel)

    /**
     * isBookable and the two texts are passed beside the checkout model rather than inside it.
     */
    fun showCheckout(
        isBookable: Boolean,
        durationText: String,
        priceText: String,
        checkout: NormalRouteModel.CheckoutComponentModel
    )
    fun showEmptyState()
    fun hideEmptyState()
    fun showRoutes(routeModels: List<RouteModel>)
    fun hideRoutes()
}
