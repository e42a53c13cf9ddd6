/*
 * Declares the callbacks a routes sheet sends to its presenter, covering navigation, search
 * control, route errors, and touch and sheet-state forwarding; it extends BaseView.
 */
package app.routes.inject

import android.view.MotionEvent
import app.di.settings.BaseView
import app.routes.SheetState
import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.mainScreen.features.routes.model.RouteType

interface RoutesActions : BaseView {

    fun closeSheet()
    fun selectTime(ticketTypeId: Int)
    fun resetSearch()
    /**
     * A null routeId makes RoutesPresenter pick the first public transport route.
     */
    fun scrollToRoute(routeId: String?)
    fun openCheckout(itemData: NormalRouteModel)
    fun openTimeOption(id: Int)

    fun showRouteError(routeType: RouteType)

    fun onTouch(event: MotionEvent)
    fun dismissError()
    fun retrySearch()

    fun navigateBack()
    fun onStateChanged(state: SheetState, position: Int)
}
