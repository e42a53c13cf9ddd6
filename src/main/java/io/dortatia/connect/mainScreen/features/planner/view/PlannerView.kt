package io.dortatia.connect.mainScreen.features.planner.view

import android.view.View
import mainscreen.injection.MvpView

/**
 * Commands a presenter issues to the planner screen. Most states toggle through paired calls, such
 * as showSheet and hideSheet or showPicker and hidePicker.
 */
interface PlannerView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun showSheet()
    fun hideSheet()
    fun showDetails()
    fun hideDetails()
    fun showPlace()
    fun hidePlace()
    fun refresh()
    fun showMessage(message: String)
    fun showDialog()
    fun dismissDialog()
    fun scrollTo(x: Int, y: Int)
    fun showPicker()
    fun hidePicker()
    fun notifyChanged()
    fun closeSearch()
    fun showMap()
    fun clearRoutes()
    fun showRoutes()
    fun hideKeyboard()
    fun expandSheet()
    fun collapseSheet()
    fun showEmptyState()
    fun hideLoading()
    fun showError(reason: String)
    fun openSearch()

    /** The origin field emptied, with its hint, and focused: ready for a new address. */
    fun showSearchingLayoutPlaceholder()

    /** The destination field emptied, with its hint, and focused: ready for a new address. */
    fun showPlaceholder()

    /** Builds the feature's component on getMainScreenComponent() and injects this view. */
    fun View.attachToView()

    override fun View.injectDependencies() = attachToView()
}
