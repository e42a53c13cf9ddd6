package app.mainscreen.routes

import android.content.Intent
import android.view.MotionEvent
import app.di.settings.BaseView
import app.routes.SheetState
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel

/**
 * Interface that covers view-related methods.
 */

interface RoutesView: BaseView {
    /**
     * Method that registers that routes checker should be triggered.
     */
    fun triggerRouteChecker()

    /**
     *  Methods that clear routes or show loading in bottom sheet or refreshes bottom sheet views.
     */
    fun showLoadingState(sheetState: SheetState)
    /**
     * Unlike clearRoutes, this keeps the current routes and only redraws the bottom sheet views.
     */
    fun refreshRoutes()
    fun clearRoutes()

    /**
     * Method that scrolls bottom sheet to the indicated view.
     */
    fun scrollToRoute(position: Int)

    /**
     * Method that hides the bottom sheet.
     */
    fun hideBottomSheet()

    /**
     * This is for showing the route details when user clicks on card header
     */
    fun showRouteDetails(route: NormalRouteModel)

    /**
     * Method for launching intent.
     */
    fun launchIntent(intent: Intent)

    /**
     * Method for provide touch events.
     */
    fun handleTouchEvent(event: MotionEvent)
}
