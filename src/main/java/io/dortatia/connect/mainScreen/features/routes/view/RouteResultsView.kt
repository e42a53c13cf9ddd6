/*
 * Declares what the presenter can ask of the route results screen: per-position card actions, list
 * visibility and scrolling, error display, the action button and launching intents.
 */
package io.dortatia.connect.mainScreen.features.routes.view

import android.content.Intent
import io.dortatia.connect.mainScreen.features.routes.model.RouteModel
import mainscreen.injection.MvpView

interface RouteResultsView : MvpView {

    fun pauseItemAt(position: Int)

    fun activateItemAt(position: Int)

    fun hideActionButton()

    fun highlightItemAt(position: Int)

    fun showRoutes()

    fun hideRoutes()

    fun scrollToRoute(position: Int)

    fun resetAllItems()

    fun setRouteModels(routeModelList: List<RouteModel>)

    fun releaseAllItems()

    fun openActivity(intent: Intent)

    fun hideError()

    fun showLoadError()

    fun showActionButton(buttonText: String)

    fun refreshItemAt(position: Int)

    /**
     * errorIcon defaults to a transparent color resource, so callers that pass only a title and a
     * description get no visible image.
     */
    fun showRouteResultsError(title: String, description: String, errorIcon: Int = android.R.color.transparent)

    fun smoothScrollToRoute(position: Int)
}
