/*
 * Declares what the main screen's view can be told to do: launch external intents, show errors,
 * dialogs, toasts, messages and loading, react to logout, draw routes, switch tabs and the bottom
 * navigation item, show ride details and fragments, and forward touches and scroll states.
 */
package app.mainscreen

import android.content.Intent
import android.view.MotionEvent
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.di.settings.BaseView
import app.routes.SheetState
import io.dortatia.connect.mainScreen.features.routes.model.RouteType

interface MainScreenView : BaseView {

    fun startExternalIntent(intent: Intent)

    fun showErrorMessageRes(@StringRes messageRes: Int)

    fun showDialogMessage(@StringRes messageRes: Int)

    fun showLoading()

    fun hideLoading()

    fun showToast(message: String?)

    fun showMessageRes(@StringRes messageRes: Int)

    fun onLogout()

    fun drawRoute(routeType: RouteType)

    fun closeDrawer()

    fun selectTab(index: Int)

    fun refreshRides()

    fun showRideDetails(rideId: Int)

    fun handleTouch(event: MotionEvent)

    fun setBottomNavItem(@IdRes itemId: Int)

    fun hideKeyboard()

    /**
     * The SheetState value selects which screen to show, and it is placed in the container with
     * the given view id.
     */
    fun showFragment(screenId: SheetState, @IdRes fragmentContainerId: Int)

    fun hideView(idToHide: Int)

    /**
     * The route cards' scroll state changed, one of RecyclerView's SCROLL_STATE_ values.
     */
    fun onScrollStateChanged(newState: Int)
}
